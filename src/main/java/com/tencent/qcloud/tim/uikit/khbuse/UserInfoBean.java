/*
 * Carries a user's profile as plain fields, each with a getter and a setter, plus one nested
 * CompanyListBean for company data. It has no logic or checks, so whatever a setter gets, null
 * included, is what the matching getter returns. Each field of the outer class is a String except
 * company_list.
 */
package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * Fields and accessors are named in snake_case, like company_serial and getCompany_serial.
 * Renaming a field changes the name that any name-based mapping would look for.
 */
public class UserInfoBean {
    /**
     * Every String field starts as null, so callers must handle null until a value is set.
     */
    private String uid;
    private String mobile;
    private String nickname;
    private String username;
    private String email;
    private String avatar;
    private String self_conf;
    private String live_conf;
    private String live_conf_url;
    private String live_conf_name;
    private String intercom_conf;
    private String intercom_conf_name;
    private String conf_name;
    private String position;
    private String company_serial;
    private String userSig;
    /**
     * Despite its name, this holds a single CompanyListBean, not a collection; it stays null until
     * set.
     */
    private CompanyListBean company_list;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSelf_conf() {
        return self_conf;
    }

    public void setSelf_conf(String self_conf) {
        this.self_conf = self_conf;
    }

    public String getLive_conf() {
        return live_conf;
    }

    public void setLive_conf(String live_conf) {
        this.live_conf = live_conf;
    }

    public String getLive_conf_url() {
        return live_conf_url;
    }

    public void setLive_conf_url(String live_conf_url) {
        this.live_conf_url = live_conf_url;
    }

    public String getLive_conf_name() {
        return live_conf_name;
    }

    public void setLive_conf_name(String live_conf_name) {
        this.live_conf_name = live_conf_name;
    }

    public String getIntercom_conf() {
        return intercom_conf;
    }

    public void setIntercom_conf(String intercom_conf) {
        this.intercom_conf = intercom_conf;
    }

    public String getIntercom_conf_name() {
        return intercom_conf_name;
    }

    public void setIntercom_conf_name(String intercom_conf_name) {
        this.intercom_conf_name = intercom_conf_name;
    }

    public String getConf_name() {
        return conf_name;
    }

    public void setConf_name(String conf_name) {
        this.conf_name = conf_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany_serial() {
        return company_serial;
    }

    public void setCompany_serial(String company_serial) {
        this.company_serial = company_serial;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    /**
     * Returns the object itself, so changes made through it show up in this user too.
     */
    public CompanyListBean getCompany_list() {
        return company_list;
    }

    public void setCompany_list(CompanyListBean company_list) {
        this.company_list = company_list;
    }

    /**
     * A static nested class, so it can be created and filled without an outer UserInfoBean.
     */
    public static class CompanyListBean {
        private String normal_password;
        private String company_id;
        private String company_name;
        private String role;
        private String company_conf;
        /**
         * is_pay is kept as text while is_owner is an int, so the two flags are tested
         * differently: one with a string comparison, the other numerically.
         */
        private String is_pay;
        /**
         * An unset is_owner reads as 0, the same as an explicit 0, whereas an unset is_pay reads
         * as null.
         */
        private int is_owner;

        public String getNormal_password() {
            return normal_password;
        }

        public void setNormal_password(String normal_password) {
            this.normal_password = normal_password;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCompany_conf() {
            return company_conf;
        }

        public void setCompany_conf(String company_conf) {
            this.company_conf = company_conf;
        }

        /**
         * Returns null when no value was set, so comparing by calling equals on the result needs a
         * null check first.
         */
        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        /**
         * There is no way to tell from this getter whether the value was ever set.
         */
        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }
    }
}

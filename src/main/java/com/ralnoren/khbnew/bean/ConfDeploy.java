/*
 * Holds a nested response: ConfDeploy wraps one DataBean, DataBean holds strings, int and boolean
 * settings, a long and an EnteryDataBean, and EnteryDataBean holds prompt strings plus a list of
 * ButtonsBean pairs of type and text. Every class is a plain holder with a getter and setter per
 * field and no checks, so nothing is validated on the way in or out. FreePlanBean reuses
 * EnteryDataBean, so changing that class changes both responses.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class ConfDeploy extends BaseBean {
    /**
     * Null until setData is called; callers must check it before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without a ConfDeploy instance and named from other beans.
     */
    public static class DataBean {
        private String address;
        private String name;
        private String entery_msg;
        private String vrurl;
        private String freemeetingtip;
        private String enter_time;
        private String webUrl;
        /**
         * These five settings are ints rather than booleans; when never set they read 0, and
         * nothing here limits them to any range.
         */
        private int participantVideo;
        private int iswait;
        private int isCreateUser;
        private int lock;
        private int neednormalPassword;
        /**
         * A primitive boolean, so an unset value reads false rather than null.
         */
        private boolean isfree;
        /**
         * Kept as a long, so unlike the int fields it can hold values past Integer.MAX_VALUE;
         * unset it reads 0.
         */
        private long freemeetingduration;
        private int sharetype;
        /**
         * Null when absent; this same type is also the payload of FreePlanBean.DataBean.
         */
        private EnteryDataBean entery_data;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEntery_msg() {
            return entery_msg;
        }

        public void setEntery_msg(String entery_msg) {
            this.entery_msg = entery_msg;
        }

        public String getVrurl() {
            return vrurl;
        }

        public void setVrurl(String vrurl) {
            this.vrurl = vrurl;
        }

        public String getFreemeetingtip() {
            return freemeetingtip;
        }

        public void setFreemeetingtip(String freemeetingtip) {
            this.freemeetingtip = freemeetingtip;
        }

        public String getEnter_time() {
            return enter_time;
        }

        public void setEnter_time(String enter_time) {
            this.enter_time = enter_time;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public int getParticipantVideo() {
            return participantVideo;
        }

        public void setParticipantVideo(int participantVideo) {
            this.participantVideo = participantVideo;
        }

        public int getIswait() {
            return iswait;
        }

        public void setIswait(int iswait) {
            this.iswait = iswait;
        }

        public int getIsCreateUser() {
            return isCreateUser;
        }

        public void setIsCreateUser(int isCreateUser) {
            this.isCreateUser = isCreateUser;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public int getNeednormalPassword() {
            return neednormalPassword;
        }

        public void setNeednormalPassword(int neednormalPassword) {
            this.neednormalPassword = neednormalPassword;
        }

        /**
         * Uses the boolean is prefix put before the field name isfree, which gives isIsfree.
         */
        public boolean isIsfree() {
            return isfree;
        }

        public void setIsfree(boolean isfree) {
            this.isfree = isfree;
        }

        public long getFreemeetingduration() {
            return freemeetingduration;
        }

        public void setFreemeetingduration(long freemeetingduration) {
            this.freemeetingduration = freemeetingduration;
        }

        public int getSharetype() {
            return sharetype;
        }

        public void setSharetype(int sharetype) {
            this.sharetype = sharetype;
        }

        public EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public void setEntery_data(EnteryDataBean entery_data) {
            this.entery_data = entery_data;
        }

        /**
         * Static and nested two levels deep, which lets FreePlanBean refer to it as
         * ConfDeploy.DataBean.EnteryDataBean.
         */
        public static class EnteryDataBean {
            private String prompt_title;
            private String prompt_text;
            private String illustration;
            /**
             * May be null or empty; getButtons returns this same list, so adding to it through the
             * getter changes the bean.
             */
            private List<ButtonsBean> buttons;

            public String getPrompt_title() {
                return prompt_title;
            }

            public void setPrompt_title(String prompt_title) {
                this.prompt_title = prompt_title;
            }

            public String getPrompt_text() {
                return prompt_text;
            }

            public void setPrompt_text(String prompt_text) {
                this.prompt_text = prompt_text;
            }

            public String getIllustration() {
                return illustration;
            }

            public void setIllustration(String illustration) {
                this.illustration = illustration;
            }

            public List<ButtonsBean> getButtons() {
                return buttons;
            }

            public void setButtons(List<ButtonsBean> buttons) {
                this.buttons = buttons;
            }

            /**
             * Each entry pairs a button_type string with a button_text string; the list's own
             * order is the only order between entries.
             */
            public static class ButtonsBean {
                private String button_type;
                private String button_text;

                public String getButton_type() {
                    return button_type;
                }

                public void setButton_type(String button_type) {
                    this.button_type = button_type;
                }

                public String getButton_text() {
                    return button_text;
                }

                public void setButton_text(String button_text) {
                    this.button_text = button_text;
                }
            }
        }
    }
}

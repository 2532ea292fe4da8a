/*
 * Holds the backend's cloud-configuration reply on top of BaseBean's code, msg and time, with the
 * payload in data: four strings, the ads number, two lists of HomeBean entries, a SwitchesBean of
 * flags and strings, and a ConfModeSwitchesBean of mode flags. SwitchesBean nests two more flag
 * groups, AddressbookShowBean and InvitationBean. Each class is a plain holder of private fields
 * with one getter and one setter per field. No method checks a value or ties one field to another,
 * so nothing here enforces which flags go together.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import java.util.List;

public class CloudVersionBean extends BaseBean {
    /**
     * Stays null when the reply had no payload or setData was never called, so callers check
     * isSuccess and then null before going through getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it keeps no hidden reference to an outer CloudVersionBean and can be built
     * on its own. A reflective mapper needs that to create it, and the same holds for every nested
     * class below.
     */
    public static class DataBean {
        /**
         * The four strings are kept and returned exactly as given, with no parsing, trimming or
         * default. Each is null when absent, and version stays a plain string, so this class never
         * compares it with anything.
         */
        private String version;
        private String recharge_explain;
        private String open_explain;
        /**
         * webFileUrl is camelCase while its neighbours are snake_case. Under name-based mapping
         * such as Gson's default, the field name is the key, so renaming it to match the others
         * would stop it being filled.
         */
        private String webFileUrl;
        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int ads;
        /**
         * These lists have the same element type as those that KHBApplication.setIndexConfList and
         * setServerConfList take, so the result of getIndex_conf or getService_conf can be passed
         * straight in. Both are null, not empty, when the reply has no such list.
         */
        private List<HomeBean> index_conf;
        private List<HomeBean> service_conf;
        /**
         * Both nested objects are null when absent. A chain such as getData().getSwitches().isIm()
         * therefore throws a NullPointerException unless each step is checked first.
         */
        private SwitchesBean switches;
        private ConfModeSwitchesBean confModeSwitches;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getRecharge_explain() {
            return recharge_explain;
        }

        public void setRecharge_explain(String recharge_explain) {
            this.recharge_explain = recharge_explain;
        }

        public String getOpen_explain() {
            return open_explain;
        }

        public void setOpen_explain(String open_explain) {
            this.open_explain = open_explain;
        }

        public String getWebFileUrl() {
            return webFileUrl;
        }

        public void setWebFileUrl(String webFileUrl) {
            this.webFileUrl = webFileUrl;
        }

        public int getAds() {
            return ads;
        }

        public void setAds(int ads) {
            this.ads = ads;
        }

        /**
         * Returns the held list itself, not a copy, so a change made through it shows in this bean
         * and in anything else that holds the same list, such as KHBApplication after
         * setIndexConfList.
         */
        public List<HomeBean> getIndex_conf() {
            return index_conf;
        }

        /**
         * Stores the given reference as it is. A later change to the caller's list shows here too,
         * and passing null clears the field.
         */
        public void setIndex_conf(List<HomeBean> index_conf) {
            this.index_conf = index_conf;
        }

        public List<HomeBean> getService_conf() {
            return service_conf;
        }

        public void setService_conf(List<HomeBean> service_conf) {
            this.service_conf = service_conf;
        }

        public SwitchesBean getSwitches() {
            return switches;
        }

        public void setSwitches(SwitchesBean switches) {
            this.switches = switches;
        }

        public ConfModeSwitchesBean getConfModeSwitches() {
            return confModeSwitches;
        }

        public void setConfModeSwitches(ConfModeSwitchesBean confModeSwitches) {
            this.confModeSwitches = confModeSwitches;
        }

        /**
         * Holds forty-four primitive boolean flags, eight strings, one int and two nested flag
         * groups. A primitive boolean cannot be null, so a flag missing from the reply reads
         * false, the same as one sent as false.
         */
        public static class SwitchesBean {
            private boolean join_meeting;
            private boolean online_experience;
            private boolean register;
            /**
             * captcha_login, third_login, forget_password and the later password_login are
             * separate flags with nothing in this class linking them. A reply can turn all of them
             * false, or all true, and each getter reports only its own field.
             */
            private boolean captcha_login;
            private boolean third_login;
            private boolean forget_password;
            private boolean change_company;
            /**
             * A worked case, read with Gson. A switches object holding only an im key set to true
             * gives isIm true and the other forty-three flags false. The eight strings come out
             * null, ads_time 0, and addressbook_show and invitation null.
             */
            private boolean im;
            private boolean start_meeting;
            private boolean arrange_meeting;
            private boolean map_position;
            private boolean plan;
            private boolean address_book;
            private boolean about;
            private boolean shareDocument;
            private boolean start_img;
            private boolean find;
            private boolean shorthand;
            private boolean password_login;
            private boolean many_languages;
            private boolean cloud_server;
            /**
             * The show and update flags form three pairs: nickname, avatar and companyname. Each
             * is an independent field, so a reply can set an update flag true while its show flag
             * is false, and nothing here stops that.
             */
            private boolean nickname_show;
            private boolean nickname_update;
            private boolean avatar_show;
            private boolean avatar_update;
            private boolean companyname_show;
            private boolean companyname_update;
            private boolean update_password;
            private boolean cloud_space;
            private boolean feedback;
            /**
             * recommend_show and homeurl_show sit apart from the strings recommend_content and
             * homeurl further down, and nothing ties a flag to its string. A flag can be true
             * while the matching string is null.
             */
            private boolean recommend_show;
            private boolean homeurl_show;
            /**
             * special_note keeps an underscore that specialnote_content and specialnote_link do
             * not have. Under name-based mapping each field name is its own key, so all three must
             * keep their current spelling to be filled.
             */
            private boolean special_note;
            private boolean teaching_model;
            private boolean telemedicine;
            private boolean field_operation;
            private boolean video_home;
            private boolean video_playback;
            /**
             * Five flags carry the android_ prefix: index, mail, my, process and pay, with
             * learning_center placed between process and pay. The prefix is part of each field
             * name, so under name-based mapping it is part of each key as well.
             */
            private boolean android_index;
            private boolean android_mail;
            private boolean android_my;
            private boolean android_process;
            private boolean learning_center;
            private boolean android_pay;
            /**
             * These eight strings start as null and are returned as stored, with no default text.
             * A caller that shows username_prompt, recommend_content or the specialnote strings
             * has to handle null itself.
             */
            private String username_prompt;
            private String recommend_content;
            private String homeurl;
            /**
             * defaultConfMode is camelCase among snake_case neighbours. It is a free String, and
             * nothing here checks it against the ten flags of ConfModeSwitchesBean.
             */
            private String defaultConfMode;
            private String privacy_path;
            private String terms_path;
            private String specialnote_content;
            private String specialnote_link;
            /**
             * Also a primitive int, so it reads 0 when absent. It lives in SwitchesBean, while ads
             * lives one level up, so the two are read by different paths:
             * getData().getSwitches().getAds_time() and getData().getAds().
             */
            private int ads_time;
            /**
             * Unlike nickname_show and the other _show fields, this is not a boolean but an
             * AddressbookShowBean holding three flags. It is null when absent, so isContacts and
             * its siblings need a null check on getAddressbook_show() first.
             */
            private AddressbookShowBean addressbook_show;
            /**
             * Groups four flags: wechat, email, message and copy. Like addressbook_show it is null
             * when the reply has no such object.
             */
            private InvitationBean invitation;

            /**
             * Boolean getters use the is prefix with the field name kept as spelled, so
             * join_meeting gets isJoin_meeting and setJoin_meeting. JavaBean introspection
             * therefore sees the property join_meeting, not joinMeeting.
             */
            public boolean isJoin_meeting() {
                return join_meeting;
            }

            /**
             * Every setter here assigns with no check and returns nothing. A bean can be built by
             * hand by calling setters such as setJoin_meeting(true) one at a time, and each unset
             * flag stays false.
             */
            public void setJoin_meeting(boolean join_meeting) {
                this.join_meeting = join_meeting;
            }

            public boolean isOnline_experience() {
                return online_experience;
            }

            public void setOnline_experience(boolean online_experience) {
                this.online_experience = online_experience;
            }

            public boolean isRegister() {
                return register;
            }

            public void setRegister(boolean register) {
                this.register = register;
            }

            public boolean isCaptcha_login() {
                return captcha_login;
            }

            public void setCaptcha_login(boolean captcha_login) {
                this.captcha_login = captcha_login;
            }

            public boolean isThird_login() {
                return third_login;
            }

            public void setThird_login(boolean third_login) {
                this.third_login = third_login;
            }

            public boolean isForget_password() {
                return forget_password;
            }

            public void setForget_password(boolean forget_password) {
                this.forget_password = forget_password;
            }

            public boolean isChange_company() {
                return change_company;
            }

            public void setChange_company(boolean change_company) {
                this.change_company = change_company;
            }

            public boolean isIm() {
                return im;
            }

            public void setIm(boolean im) {
                this.im = im;
            }

            public boolean isStart_meeting() {
                return start_meeting;
            }

            public void setStart_meeting(boolean start_meeting) {
                this.start_meeting = start_meeting;
            }

            public boolean isArrange_meeting() {
                return arrange_meeting;
            }

            public void setArrange_meeting(boolean arrange_meeting) {
                this.arrange_meeting = arrange_meeting;
            }

            public boolean isMap_position() {
                return map_position;
            }

            public void setMap_position(boolean map_position) {
                this.map_position = map_position;
            }

            public boolean isPlan() {
                return plan;
            }

            public void setPlan(boolean plan) {
                this.plan = plan;
            }

            public boolean isAddress_book() {
                return address_book;
            }

            public void setAddress_book(boolean address_book) {
                this.address_book = address_book;
            }

            public boolean isAbout() {
                return about;
            }

            public void setAbout(boolean about) {
                this.about = about;
            }

            public boolean isShareDocument() {
                return shareDocument;
            }

            public void setShareDocument(boolean shareDocument) {
                this.shareDocument = shareDocument;
            }

            public boolean isStart_img() {
                return start_img;
            }

            public void setStart_img(boolean start_img) {
                this.start_img = start_img;
            }

            public boolean isFind() {
                return find;
            }

            public void setFind(boolean find) {
                this.find = find;
            }

            public boolean isShorthand() {
                return shorthand;
            }

            public void setShorthand(boolean shorthand) {
                this.shorthand = shorthand;
            }

            public boolean isPassword_login() {
                return password_login;
            }

            public void setPassword_login(boolean password_login) {
                this.password_login = password_login;
            }

            public boolean isMany_languages() {
                return many_languages;
            }

            public void setMany_languages(boolean many_languages) {
                this.many_languages = many_languages;
            }

            public boolean isCloud_server() {
                return cloud_server;
            }

            public void setCloud_server(boolean cloud_server) {
                this.cloud_server = cloud_server;
            }

            public boolean isNickname_show() {
                return nickname_show;
            }

            public void setNickname_show(boolean nickname_show) {
                this.nickname_show = nickname_show;
            }

            public boolean isNickname_update() {
                return nickname_update;
            }

            public void setNickname_update(boolean nickname_update) {
                this.nickname_update = nickname_update;
            }

            public boolean isAvatar_show() {
                return avatar_show;
            }

            public void setAvatar_show(boolean avatar_show) {
                this.avatar_show = avatar_show;
            }

            public boolean isAvatar_update() {
                return avatar_update;
            }

            public void setAvatar_update(boolean avatar_update) {
                this.avatar_update = avatar_update;
            }

            public boolean isCompanyname_show() {
                return companyname_show;
            }

            public void setCompanyname_show(boolean companyname_show) {
                this.companyname_show = companyname_show;
            }

            public boolean isCompanyname_update() {
                return companyname_update;
            }

            public void setCompanyname_update(boolean companyname_update) {
                this.companyname_update = companyname_update;
            }

            public boolean isUpdate_password() {
                return update_password;
            }

            public void setUpdate_password(boolean update_password) {
                this.update_password = update_password;
            }

            public boolean isCloud_space() {
                return cloud_space;
            }

            public void setCloud_space(boolean cloud_space) {
                this.cloud_space = cloud_space;
            }

            public boolean isFeedback() {
                return feedback;
            }

            public void setFeedback(boolean feedback) {
                this.feedback = feedback;
            }

            public boolean isRecommend_show() {
                return recommend_show;
            }

            public void setRecommend_show(boolean recommend_show) {
                this.recommend_show = recommend_show;
            }

            public boolean isHomeurl_show() {
                return homeurl_show;
            }

            public void setHomeurl_show(boolean homeurl_show) {
                this.homeurl_show = homeurl_show;
            }

            public boolean isSpecial_note() {
                return special_note;
            }

            public void setSpecial_note(boolean special_note) {
                this.special_note = special_note;
            }

            public boolean isTeaching_model() {
                return teaching_model;
            }

            public void setTeaching_model(boolean teaching_model) {
                this.teaching_model = teaching_model;
            }

            public boolean isTelemedicine() {
                return telemedicine;
            }

            public void setTelemedicine(boolean telemedicine) {
                this.telemedicine = telemedicine;
            }

            public boolean isField_operation() {
                return field_operation;
            }

            public void setField_operation(boolean field_operation) {
                this.field_operation = field_operation;
            }

            public boolean isVideo_home() {
                return video_home;
            }

            public void setVideo_home(boolean video_home) {
                this.video_home = video_home;
            }

            public boolean isVideo_playback() {
                return video_playback;
            }

            public void setVideo_playback(boolean video_playback) {
                this.video_playback = video_playback;
            }

            public boolean isAndroid_index() {
                return android_index;
            }

            public void setAndroid_index(boolean android_index) {
                this.android_index = android_index;
            }

            public boolean isAndroid_mail() {
                return android_mail;
            }

            public void setAndroid_mail(boolean android_mail) {
                this.android_mail = android_mail;
            }

            public boolean isAndroid_my() {
                return android_my;
            }

            public void setAndroid_my(boolean android_my) {
                this.android_my = android_my;
            }

            public boolean isAndroid_process() {
                return android_process;
            }

            public void setAndroid_process(boolean android_process) {
                this.android_process = android_process;
            }

            public boolean isLearning_center() {
                return learning_center;
            }

            public void setLearning_center(boolean learning_center) {
                this.learning_center = learning_center;
            }

            public boolean isAndroid_pay() {
                return android_pay;
            }

            public void setAndroid_pay(boolean android_pay) {
                this.android_pay = android_pay;
            }

            public String getUsername_prompt() {
                return username_prompt;
            }

            public void setUsername_prompt(String username_prompt) {
                this.username_prompt = username_prompt;
            }

            public String getRecommend_content() {
                return recommend_content;
            }

            public void setRecommend_content(String recommend_content) {
                this.recommend_content = recommend_content;
            }

            public String getHomeurl() {
                return homeurl;
            }

            public void setHomeurl(String homeurl) {
                this.homeurl = homeurl;
            }

            public String getDefaultConfMode() {
                return defaultConfMode;
            }

            public void setDefaultConfMode(String defaultConfMode) {
                this.defaultConfMode = defaultConfMode;
            }

            public String getPrivacy_path() {
                return privacy_path;
            }

            public void setPrivacy_path(String privacy_path) {
                this.privacy_path = privacy_path;
            }

            public String getTerms_path() {
                return terms_path;
            }

            public void setTerms_path(String terms_path) {
                this.terms_path = terms_path;
            }

            public String getSpecialnote_content() {
                return specialnote_content;
            }

            public void setSpecialnote_content(String specialnote_content) {
                this.specialnote_content = specialnote_content;
            }

            public String getSpecialnote_link() {
                return specialnote_link;
            }

            public void setSpecialnote_link(String specialnote_link) {
                this.specialnote_link = specialnote_link;
            }

            public int getAds_time() {
                return ads_time;
            }

            public void setAds_time(int ads_time) {
                this.ads_time = ads_time;
            }

            public AddressbookShowBean getAddressbook_show() {
                return addressbook_show;
            }

            public void setAddressbook_show(AddressbookShowBean addressbook_show) {
                this.addressbook_show = addressbook_show;
            }

            public InvitationBean getInvitation() {
                return invitation;
            }

            public void setInvitation(InvitationBean invitation) {
                this.invitation = invitation;
            }

            /**
             * Its full name is CloudVersionBean.DataBean.SwitchesBean.AddressbookShowBean. Its
             * three primitive flags read false when absent, even when the object itself is
             * present.
             */
            public static class AddressbookShowBean {
                private boolean contacts;
                private boolean invite;
                private boolean myfriend;

                public boolean isContacts() {
                    return contacts;
                }

                public void setContacts(boolean contacts) {
                    this.contacts = contacts;
                }

                public boolean isInvite() {
                    return invite;
                }

                public void setInvite(boolean invite) {
                    this.invite = invite;
                }

                public boolean isMyfriend() {
                    return myfriend;
                }

                public void setMyfriend(boolean myfriend) {
                    this.myfriend = myfriend;
                }
            }

            /**
             * Four primitive flags, each false unless set. For example, an object given only
             * setWechat(true) reports isWechat true while isEmail, isMessage and isCopy report
             * false.
             */
            public static class InvitationBean {
                private boolean wechat;
                private boolean email;
                private boolean message;
                private boolean copy;

                public boolean isWechat() {
                    return wechat;
                }

                public void setWechat(boolean wechat) {
                    this.wechat = wechat;
                }

                public boolean isEmail() {
                    return email;
                }

                public void setEmail(boolean email) {
                    this.email = email;
                }

                public boolean isMessage() {
                    return message;
                }

                public void setMessage(boolean message) {
                    this.message = message;
                }

                public boolean isCopy() {
                    return copy;
                }

                public void setCopy(boolean copy) {
                    this.copy = copy;
                }
            }
        }

        /**
         * Ten primitive mode flags that read false when absent, like those of SwitchesBean.
         * Nothing here limits how many can be true at once, so a reply may turn on several modes
         * or none.
         */
        public static class ConfModeSwitchesBean {
            private boolean freeCamera;
            private boolean mainBroadcast;
            private boolean mainCamera;
            private boolean intercom;
            /**
             * This field starts with three capitals. Its accessors are isEHSfieldOperation and
             * setEHSfieldOperation, and JavaBean introspection keeps the name EHSfieldOperation
             * because its first two letters are capitals. With Gson's default naming the key must
             * be spelled exactly EHSfieldOperation.
             */
            private boolean EHSfieldOperation;
            private boolean voiceSeminar;
            private boolean trainingConference;
            private boolean multilingualTranslation;
            /**
             * videomarketing is all lower case, while neighbours such as voiceSeminar and
             * trainingConference are camelCase. Under name-based mapping the key follows the field
             * name, so its case must match the reply for the flag to be set.
             */
            private boolean videomarketing;
            private boolean live;

            public boolean isFreeCamera() {
                return freeCamera;
            }

            public void setFreeCamera(boolean freeCamera) {
                this.freeCamera = freeCamera;
            }

            public boolean isMainBroadcast() {
                return mainBroadcast;
            }

            public void setMainBroadcast(boolean mainBroadcast) {
                this.mainBroadcast = mainBroadcast;
            }

            public boolean isMainCamera() {
                return mainCamera;
            }

            public void setMainCamera(boolean mainCamera) {
                this.mainCamera = mainCamera;
            }

            public boolean isIntercom() {
                return intercom;
            }

            public void setIntercom(boolean intercom) {
                this.intercom = intercom;
            }

            public boolean isEHSfieldOperation() {
                return EHSfieldOperation;
            }

            public void setEHSfieldOperation(boolean EHSfieldOperation) {
                this.EHSfieldOperation = EHSfieldOperation;
            }

            public boolean isVoiceSeminar() {
                return voiceSeminar;
            }

            public void setVoiceSeminar(boolean voiceSeminar) {
                this.voiceSeminar = voiceSeminar;
            }

            public boolean isTrainingConference() {
                return trainingConference;
            }

            public void setTrainingConference(boolean trainingConference) {
                this.trainingConference = trainingConference;
            }

            public boolean isMultilingualTranslation() {
                return multilingualTranslation;
            }

            public void setMultilingualTranslation(boolean multilingualTranslation) {
                this.multilingualTranslation = multilingualTranslation;
            }

            public boolean isVideomarketing() {
                return videomarketing;
            }

            public void setVideomarketing(boolean videomarketing) {
                this.videomarketing = videomarketing;
            }

            public boolean isLive() {
                return live;
            }

            public void setLive(boolean live) {
                this.live = live;
            }
        }
    }
}

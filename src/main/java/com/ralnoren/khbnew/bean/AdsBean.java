/*
 * Holds a backend reply that adds a data object to BaseBean's code, msg and time. DataBean carries
 * entery_msg and an EnteryDataBean with three strings and a list of buttons. The button type is
 * borrowed from ConfDeploy's nested EnteryDataBean.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class AdsBean extends BaseBean {
    /**
     * Null until set, so read it only after isSuccess and a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String entery_msg;
        private EnteryDataBean entery_data;

        public String getEntery_msg() {
            return entery_msg;
        }

        public void setEntery_msg(String entery_msg) {
            this.entery_msg = entery_msg;
        }

        public EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public void setEntery_data(EnteryDataBean entery_data) {
            this.entery_data = entery_data;
        }
    }

    /**
     * A sibling of DataBean rather than nested in it, so its full name is AdsBean.EnteryDataBean.
     */
    public static class EnteryDataBean {
        private String illustration;
        private String prompt_title;
        private String prompt_text;
        /**
         * The elements are ConfDeploy.DataBean.EnteryDataBean.ButtonsBean, so a change to that
         * class changes what this list holds. The list is null, not empty, when none was set.
         */
        private List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> buttons;

        public String getIllustration() {
            return illustration;
        }

        public void setIllustration(String illustration) {
            this.illustration = illustration;
        }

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

        public List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> buttons) {
            this.buttons = buttons;
        }
    }
}

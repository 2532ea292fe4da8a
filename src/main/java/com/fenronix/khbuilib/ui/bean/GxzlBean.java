/*
 * Holds one response made of an int code, a message and a data section. The data section carries a
 * list of buttons, each with a text and a type, plus two int time values, an int pay value, a
 * switch flag and its own message. The types are plain getters and setters with no logic.
 */
package com.fenronix.khbuilib.ui.bean;

import java.util.List;

public class GxzlBean {

    /**
     * A zero value is indistinguishable from an unset one, because the field is a primitive int.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called.
     */
    private databean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public databean getData() {
        return data;
    }

    public void setData(databean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing GxzlBean instance.
     */
    public class databean {

        private List<btnBean> buttons;
        private int time;
        private int downtime;
        private int ispay;
        /**
         * The getter for this boolean is named isIsswitch, following the is-prefix rule applied to
         * the field name.
         */
        private boolean isswitch;
        private String msg;

        public List<btnBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<btnBean> buttons) {
            this.buttons = buttons;
        }

        public int getTime() {
            return time;
        }

        public int getDowntime() {
            return downtime;
        }

        public void setDowntime(int downtime) {
            this.downtime = downtime;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public boolean isIsswitch() {
            return isswitch;
        }

        public void setIsswitch(boolean isswitch) {
            this.isswitch = isswitch;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Also non-static, so each instance needs an enclosing databean.
         */
        public class btnBean{

            private String button_text;
            private String button_type;

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

            public String getButton_type() {
                return button_type;
            }

            public void setButton_type(String button_type) {
                this.button_type = button_type;
            }
        }

    }
}

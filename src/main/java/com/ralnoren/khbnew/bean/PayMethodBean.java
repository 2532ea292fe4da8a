/*
 * Holds a list of payment-method entries, each with int id, group and def and string name, remark,
 * bindId and icon, plus BaseBean's status and message.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class PayMethodBean extends BaseBean {
    /**
     * Null until set; getData returns this same list, so sorting or filtering it in place changes
     * the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unset int fields read 0, so an entry with id 0 can't be told apart from one whose id was
         * never filled.
         */
        private int id;
        private String name;
        private String remark;
        private String bindId;
        private String icon;
        /**
         * group and def are plain ints with no range enforced here.
         */
        private int group;
        private int def;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBindId() {
            return bindId;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getDef() {
            return def;
        }

        public void setDef(int def) {
            this.def = def;
        }
    }
}

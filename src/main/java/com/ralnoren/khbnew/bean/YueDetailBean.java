/*
 * Nests the payload one level deeper than most beans: data is a ListData, and ListData holds the
 * List of DataBean entries, each with title, money and createtime strings.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class YueDetailBean extends BaseBean {
    private ListData data;

    public ListData getData() {
        return data;
    }

    public void setData(ListData data) {
        this.data = data;
    }

    /**
     * Either data or its list may be null, so callers need two checks before iterating.
     */
    public static class ListData {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    public static class DataBean {
        private String title;
        /**
         * money and createtime stay strings; any number or time parsing happens in callers.
         */
        private String money;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}

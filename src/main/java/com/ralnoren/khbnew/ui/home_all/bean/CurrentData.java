/*
 * Wraps one DataBean that pairs a plan name and an end time with three int values; the nested
 * class is reached through getData().
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class CurrentData extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String planName;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String endTime;
        /**
         * These three ints default to 0, so a key missing from the source and a real value of 0
         * read the same.
         */
        private int plan_type;
        private int participant;
        private int main;

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPlan_type() {
            return plan_type;
        }

        public void setPlan_type(int plan_type) {
            this.plan_type = plan_type;
        }

        public int getParticipant() {
            return participant;
        }

        public void setParticipant(int participant) {
            this.participant = participant;
        }

        public int getMain() {
            return main;
        }

        public void setMain(int main) {
            this.main = main;
        }
    }
}

/*
 * Holds a list of plan purchase bills. Each DataBean row mixes plan details (name, description, an
 * image string) with order data (number, two amounts, payment type and status, start and end
 * times, an admin name) and two counts. Every value except the two counts is a String, so times
 * and amounts arrive as text and need parsing before use. getData() is null until setData is
 * called, so a caller must check it before iterating.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class PlanBuyBillListData extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String payImg;
        private String planName;
        private String description;
        private String admin_name;
        private String orderNum;
        /**
         * Start and end are separate strings with no parsing or ordering check here, so nothing
         * guarantees the start comes before the end.
         */
        private String startTime;
        private String endTime;
        private String payType;
        /**
         * A string code; this class gives its values no meaning, so each screen that reads it
         * decides how to interpret it.
         */
        private String payStatus;
        /**
         * An int, unlike the text fields around it, so an unset value reads as 0 rather than null.
         */
        private int conferenceRoom;
        /**
         * Also an int that defaults to 0. It is independent of conferenceRoom; nothing here ties
         * one count to the other.
         */
        private int participant;
        /**
         * orderAmount and amount are two separate string amounts. Nothing here relates one to the
         * other, so a caller must choose which one it shows or compares.
         */
        private String orderAmount;
        private String amount;

        public String getPayImg() {
            return payImg;
        }

        public void setPayImg(String payImg) {
            this.payImg = payImg;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public int getConferenceRoom() {
            return conferenceRoom;
        }

        public void setConferenceRoom(int conferenceRoom) {
            this.conferenceRoom = conferenceRoom;
        }

        public int getParticipant() {
            return participant;
        }

        public void setParticipant(int participant) {
            this.participant = participant;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}

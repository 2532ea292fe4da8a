/*
 * Holds one DataBean that carries text, prices kept as Strings, several ints and three lists. info
 * and info_array share DataBean.InfoBean, while optionList holds OptionListBean items whose own
 * info list uses a smaller nested InfoBean. Values pass through getters and setters unchanged, so
 * every sum, comparison or date reading happens in the caller. Fields missing from the source stay
 * null for objects, 0 for ints and false for booleans.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.google.gson.annotations.SerializedName;
import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class PlanDetailData extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any of the three lists may be null when its key is absent.
     */
    public static class DataBean {
        private String name;
        private String description;
        private String detail;
        private String image;
        /**
         * Unit labels are kept apart from the amounts; the caller decides how to combine them.
         */
        private String price_unit;
        private String time_unit;
        /**
         * The same two JSON keys also appear on every OptionListBean; those are separate fields,
         * so setting one here leaves the option copies unchanged.
         */
        private String discountsPrice;
        private String optionKey;
        private String special_remark;
        /**
         * These five ints read 0 when absent, so 0 cannot be told apart from a missing value;
         * index is a plain int with no range check against optionList.
         */
        private int serviceType;
        private int main;
        private int index;
        private int conferenceRoom;
        private int participant;
        /**
         * info and info_array have the same element type but are filled from different keys and
         * are independent lists; either may be null while the other is set.
         */
        private List<InfoBean> info;
        private List<InfoBean> info_array;
        /**
         * Each element is an OptionListBean, whose info list uses not this class's InfoBean but
         * its own three-field one.
         */
        private List<OptionListBean> optionList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getTime_unit() {
            return time_unit;
        }

        public void setTime_unit(String time_unit) {
            this.time_unit = time_unit;
        }

        public String getDiscountsPrice() {
            return discountsPrice;
        }

        public void setDiscountsPrice(String discountsPrice) {
            this.discountsPrice = discountsPrice;
        }

        public String getOptionKey() {
            return optionKey;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey;
        }

        public String getSpecial_remark() {
            return special_remark;
        }

        public void setSpecial_remark(String special_remark) {
            this.special_remark = special_remark;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public int getMain() {
            return main;
        }

        public void setMain(int main) {
            this.main = main;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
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

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public List<InfoBean> getInfo_array() {
            return info_array;
        }

        public void setInfo_array(List<InfoBean> info_array) {
            this.info_array = info_array;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        /**
         * Price lines with start and end times: amounts stay Strings, so "99.00" minus "10.00"
         * must be parsed before it can give 89.00, and startTime and endTime are never turned into
         * dates here.
         */
        public static class InfoBean {
            private String totalMoney;
            private String payMoney;
            private String price;
            private String discountsPrice;
            private String price_unit;
            private String time_unit;
            private String startTime;
            private String endTime;
            /**
             * False when absent or never set; setClick changes only this element, so nothing here
             * unsets the other items in the same list.
             */
            private boolean click;

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiscountsPrice() {
                return discountsPrice;
            }

            public void setDiscountsPrice(String discountsPrice) {
                this.discountsPrice = discountsPrice;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public String getTime_unit() {
                return time_unit;
            }

            public void setTime_unit(String time_unit) {
                this.time_unit = time_unit;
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

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }

        public static class OptionListBean {
            /**
             * One int per option; nothing checks it against the option's position in optionList.
             */
            @SerializedName("index")
            private int indexX;
            @SerializedName("discountsPrice")
            private String discountsPriceX;
            @SerializedName("optionKey")
            private String optionKeyX;
            /**
             * Inside OptionListBean the name InfoBean means the nested class declared below, which
             * shadows DataBean.InfoBean; elements here hold only totalMoney, payMoney and price,
             * and Gson drops any other keys such as startTime.
             */
            @SerializedName("info")
            private List<InfoBean> infoX;

            public int getIndexX() {
                return indexX;
            }

            public void setIndexX(int indexX) {
                this.indexX = indexX;
            }

            public String getDiscountsPriceX() {
                return discountsPriceX;
            }

            public void setDiscountsPriceX(String discountsPriceX) {
                this.discountsPriceX = discountsPriceX;
            }

            public String getOptionKeyX() {
                return optionKeyX;
            }

            public void setOptionKeyX(String optionKeyX) {
                this.optionKeyX = optionKeyX;
            }

            public List<InfoBean> getInfoX() {
                return infoX;
            }

            public void setInfoX(List<InfoBean> infoX) {
                this.infoX = infoX;
            }

            /**
             * Three amounts only, with no units, times or click flag; it is unrelated to
             * DataBean.InfoBean, so code written for one does not accept the other.
             */
            public static class InfoBean {
                private String totalMoney;
                private String payMoney;
                private String price;

                public String getTotalMoney() {
                    return totalMoney;
                }

                public void setTotalMoney(String totalMoney) {
                    this.totalMoney = totalMoney;
                }

                public String getPayMoney() {
                    return payMoney;
                }

                public void setPayMoney(String payMoney) {
                    this.payMoney = payMoney;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}

/*
 * Holds a terminal-list response: BaseBean plus data.list, with one DataBean per terminal. Each
 * DataBean carries nine strings (id, name, image, detail, introduction, a price and month, quarter
 * and year prices). Through Parcelable it can travel in an Intent or Bundle: writeToParcel writes
 * it, and CREATOR rebuilds it with the Parcel constructor.
 */
package com.ralnoren.khbnew.ui.yingjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class TerminalListBean extends BaseBean {
    /**
     * getData() and getList() return null when the response lacks them; nothing here substitutes
     * an empty list.
     */
    private ListData data;

    public ListData getData() {
        return data;
    }

    public void setData(ListData data) {
        this.data = data;
    }

    public static class ListData {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String image;
        private String detail;
        private String introduction;
        /**
         * Prices are kept as strings, and ZhiNengAdapter shows them without conversion; any
         * arithmetic needs parsing first.
         */
        private String price;
        private String monthPrice;
        private String quarterPrice;
        private String yearPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMonthPrice() {
            return monthPrice;
        }

        public void setMonthPrice(String monthPrice) {
            this.monthPrice = monthPrice;
        }

        public String getQuarterPrice() {
            return quarterPrice;
        }

        public void setQuarterPrice(String quarterPrice) {
            this.quarterPrice = quarterPrice;
        }

        public String getYearPrice() {
            return yearPrice;
        }

        public void setYearPrice(String yearPrice) {
            this.yearPrice = yearPrice;
        }

        /**
         * Kept alongside the Parcel constructor so a bean can still be created empty and filled
         * through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them. A field added,
         * removed or moved in one method must change the other the same way, or every later field
         * is read from the wrong slot. Null strings survive the round trip.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            image = in.readString();
            detail = in.readString();
            introduction = in.readString();
            price = in.readString();
            monthPrice = in.readString();
            quarterPrice = in.readString();
            yearPrice = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to unparcel a DataBean; newArray only
         * allocates the array.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(detail);
            dest.writeString(introduction);
            dest.writeString(price);
            dest.writeString(monthPrice);
            dest.writeString(quarterPrice);
            dest.writeString(yearPrice);
        }
    }
}

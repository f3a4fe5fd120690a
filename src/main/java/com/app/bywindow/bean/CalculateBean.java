/*
 * Holds one calculator as ShuiboBean, made Parcelable so a picked item can travel whole to another
 * screen; the outer class only groups it.
 */
package com.app.bywindow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calculator list holder. ShuiboBean is one calculator of a category (Bbedu/calc_list), handed to
 * ZhengShuiBoActivity as the Parcelable extra "shuibo".
 */
public class CalculateBean extends BaseBean {

    /**
     * Besides being parsed from replies, it is written to and rebuilt from a Parcel, so every
     * field added here must be handled in both the Parcel constructor and writeToParcel.
     */
    public static class ShuiboBean extends BaseBean implements Parcelable {
        private String calc_id;
        private String calc_type;
        private String name;
        private String picture;
        /**
         * level has a setter but no getter; it still travels through the Parcel.
         */
        private String level;
        private String limit_name;
        private int limit_status;

        public String getCalc_id() {
            return calc_id;
        }

        public void setCalc_id(String calc_id) {
            this.calc_id = calc_id;
        }

        public String getCalc_type() {
            return calc_type;
        }

        public void setCalc_type(String calc_type) {
            this.calc_type = calc_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLimit_name() {
            return limit_name;
        }

        public void setLimit_name(String limit_name) {
            this.limit_name = limit_name;
        }

        public int getLimit_status() {
            return limit_status;
        }

        public ShuiboBean() {
        }

        /**
         * Reads six strings then one int, in exactly the order writeToParcel writes them; a
         * mismatch shifts every later value, e.g. swapping name and picture would show a picture
         * address as the title.
         */
        protected ShuiboBean(Parcel in) {
            calc_id = in.readString();
            calc_type = in.readString();
            name = in.readString();
            picture = in.readString();
            level = in.readString();
            limit_name = in.readString();
            limit_status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(calc_id);
            dest.writeString(calc_type);
            dest.writeString(name);
            dest.writeString(picture);
            dest.writeString(level);
            dest.writeString(limit_name);
            dest.writeInt(limit_status);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR; getParcelableExtra uses it to call the Parcel
         * constructor, and newArray supports arrays of beans.
         */
        public static final Creator<ShuiboBean> CREATOR = new Creator<ShuiboBean>() {
            @Override
            public ShuiboBean createFromParcel(Parcel in) {
                return new ShuiboBean(in);
            }

            @Override
            public ShuiboBean[] newArray(int size) {
                return new ShuiboBean[size];
            }
        };
    }
}

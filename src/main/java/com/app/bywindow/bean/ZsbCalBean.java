/*
 * Holds one calculation reply: a calc_id string and a nested CalcResultBean whose every result is
 * a String, mapped from JSON by Gson, whose SerializedName annotation it uses. Getters and setters
 * store and return values unchanged, with no parsing, rounding or defaults. A key missing from the
 * JSON therefore leaves its field null, and numeric use needs parsing and handling of bad text at
 * the call site.
 */
package com.app.bywindow.bean;

import com.google.gson.annotations.SerializedName;

public class ZsbCalBean extends BaseBean {

    private String calc_id;
    /**
     * A single nested object rather than a list; when the reply has no calc_result key,
     * getCalc_result returns null, so callers must check it before reading any result.
     */
    private CalcResultBean calc_result;

    public String getCalc_id() {
        return calc_id;
    }

    public void setCalc_id(String calc_id) {
        this.calc_id = calc_id;
    }

    public CalcResultBean getCalc_result() {
        return calc_result;
    }

    public void setCalc_result(CalcResultBean calc_result) {
        this.calc_result = calc_result;
    }

    /**
     * All 23 results are kept as Strings with one getter and one setter each, so a reply value
     * such as "12.5" stays text until a caller parses it, and nothing here rejects non-numeric
     * text.
     */
    public static class CalcResultBean {
        private String arc_differ;
        private String out_arc_half;
        private String out_arc_all;
        private String nums;
        private String cut_height;
        private String cut_width;
        private String average;
        private String ave_len;
        private String distance_top;
        private String dish;
        private String half_hill;
        private String dish_d;
        private String distance_bottom;
        private String shoulder;
        private String car_distance;
        /**
         * The JSON key is "const", a reserved word in Java, so the field is named constX and Gson
         * maps the key onto it through this annotation; the field may be renamed without changing
         * the mapping, but without the annotation Gson would look for a key "constX" and leave the
         * value null.
         */
        @SerializedName("const")
        private String constX;
        /**
         * const_top_right, const_bottom_right, const_top_left and const_left_top are four separate
         * keys; const_top_left and const_left_top differ only in word order and are not merged, so
         * each getter returns only its own key's value.
         */
        private String const_top_right;
        private String const_bottom_right;
        private String const_top_left;
        private String wave_width;
        private String center_dot_move;
        private String wave_sd;
        private String const_left_top;

        public String getWave_width() {
            return wave_width;
        }

        public void setWave_width(String wave_width) {
            this.wave_width = wave_width;
        }

        public String getCenter_dot_move() {
            return center_dot_move;
        }

        public void setCenter_dot_move(String center_dot_move) {
            this.center_dot_move = center_dot_move;
        }

        public String getWave_sd() {
            return wave_sd;
        }

        public void setWave_sd(String wave_sd) {
            this.wave_sd = wave_sd;
        }

        public String getConst_top_left() {
            return const_top_left;
        }

        public void setConst_top_left(String const_top_left) {
            this.const_top_left = const_top_left;
        }

        public String getConst_bottom_right() {
            return const_bottom_right;
        }

        public void setConst_bottom_right(String const_bottom_right) {
            this.const_bottom_right = const_bottom_right;
        }

        public String getConst_top_right() {
            return const_top_right;
        }

        public void setConst_top_right(String const_top_right) {
            this.const_top_right = const_top_right;
        }

        /**
         * Returns const_left_top, not const_top_left from the pair above; the two names are easy
         * to swap when adding or reading results.
         */
        public String getConst_left_top() {
            return const_left_top;
        }

        public void setConst_left_top(String const_left_top) {
            this.const_left_top = const_left_top;
        }

        public String getHalf_hill() {
            return half_hill;
        }

        public void setHalf_hill(String half_hill) {
            this.half_hill = half_hill;
        }

        /**
         * Accessor for the "const" key; its name follows the Java field constX, not the JSON key.
         */
        public String getConstX() {
            return constX;
        }

        public void setConstX(String constX) {
            this.constX = constX;
        }

        public String getArc_differ() {
            return arc_differ;
        }

        public void setArc_differ(String arc_differ) {
            this.arc_differ = arc_differ;
        }

        public String getOut_arc_half() {
            return out_arc_half;
        }

        public void setOut_arc_half(String out_arc_half) {
            this.out_arc_half = out_arc_half;
        }

        public String getOut_arc_all() {
            return out_arc_all;
        }

        public void setOut_arc_all(String out_arc_all) {
            this.out_arc_all = out_arc_all;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getCut_height() {
            return cut_height;
        }

        public void setCut_height(String cut_height) {
            this.cut_height = cut_height;
        }

        public String getCut_width() {
            return cut_width;
        }

        public void setCut_width(String cut_width) {
            this.cut_width = cut_width;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getAve_len() {
            return ave_len;
        }

        public void setAve_len(String ave_len) {
            this.ave_len = ave_len;
        }

        public String getDistance_top() {
            return distance_top;
        }

        public void setDistance_top(String distance_top) {
            this.distance_top = distance_top;
        }

        public String getDish() {
            return dish;
        }

        public void setDish(String dish) {
            this.dish = dish;
        }

        public String getDish_d() {
            return dish_d;
        }

        public void setDish_d(String dish_d) {
            this.dish_d = dish_d;
        }

        public String getDistance_bottom() {
            return distance_bottom;
        }

        public void setDistance_bottom(String distance_bottom) {
            this.distance_bottom = distance_bottom;
        }

        public String getShoulder() {
            return shoulder;
        }

        public void setShoulder(String shoulder) {
            this.shoulder = shoulder;
        }

        /**
         * Like every getter here, returns null when the key was absent from the reply and the raw
         * text otherwise.
         */
        public String getCar_distance() {
            return car_distance;
        }

        public void setCar_distance(String car_distance) {
            this.car_distance = car_distance;
        }
    }
}

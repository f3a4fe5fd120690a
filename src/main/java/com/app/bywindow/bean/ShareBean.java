package com.app.bywindow.bean;

import java.util.List;

/**
 * Lessons shared on one date (My shares).
 */
public class ShareBean extends BaseBean {
    private String date_name;
    private List<DataBean> data;

    public String getDate_name() {
        return date_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String lesson_id;
        private String title;
        private int play_nums;
        private String limit_name;
        private int limit_status;

        public String getLesson_id() {
            return lesson_id;
        }

        public String getTitle() {
            return title;
        }

        public int getPlay_nums() {
            return play_nums;
        }

        public String getLimit_name() {
            return limit_name;
        }

        public int getLimit_status() {
            return limit_status;
        }
    }
}

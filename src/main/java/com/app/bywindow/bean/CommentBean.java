/*
 * Groups the user's comments under one date heading: date_name labels the group and data holds
 * each comment with its lesson id, title, text, play count and lesson level.
 */
package com.app.bywindow.bean;

import java.util.List;

/**
 * The user's comments of one date (My comments).
 */
public class CommentBean extends BaseBean {
    private String date_name;
    private List<DataBean> data;

    public String getDate_name() {
        return date_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Nested entry type; unlike the other beans it does not extend BaseBean, and play_nums is an
     * int while the rest are strings.
     */
    public static class DataBean {
        private String lesson_id;
        private String title;
        private String message;
        private int play_nums;
        private String lesson_level;

        public String getLesson_id() {
            return lesson_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getPlay_nums() {
            return play_nums;
        }

        public String getLesson_level() {
            return lesson_level;
        }
    }
}

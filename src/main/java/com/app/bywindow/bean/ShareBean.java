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

    /**
     * A shared lesson (lesson_id, title, play_nums, limit_name, limit_status).
     */
    public static class DataBean extends CourseBean {
    }
}

package com.app.bywindow.bean;

import java.util.List;

/**
 * Lessons of one date (My study / collection / likes).
 */
public class StudyBean extends BaseBean {
    private String date_name;
    private List<CourseBean> data;

    public String getDate_name() {
        return date_name;
    }

    public List<CourseBean> getData() {
        return data;
    }
}

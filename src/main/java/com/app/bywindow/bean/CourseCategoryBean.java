package com.app.bywindow.bean;

/**
 * Lesson category (Bbedu/lesson_type); name is the tab title.
 */
public class CourseCategoryBean extends BaseBean {
    private String name;
    private String lesson_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLesson_type() {
        return lesson_type;
    }
}

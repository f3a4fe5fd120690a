/*
 * Describes one lesson for grids and lists: title, picture, play count, the member level it is
 * tied to, and a limit label with its numeric status. ShareBean.DataBean reuses it unchanged by
 * subclassing.
 */
package com.app.bywindow.bean;

/**
 * One lesson in a course grid or list. limit_status 2: the lesson must be bought first.
 */
public class CourseBean extends BaseBean {
    private String lesson_id;
    private String title;
    private String picture;
    private int play_nums;
    private String member_level;
    private String limit_name;
    private int limit_status;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public int getPlay_nums() {
        return play_nums;
    }

    public String getMember_level() {
        return member_level;
    }

    public String getLimit_name() {
        return limit_name;
    }

    public int getLimit_status() {
        return limit_status;
    }
}

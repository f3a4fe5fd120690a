/*
 * Holds a message list reply: an unread count and a list of DataBean entries, each with push_id,
 * title, push_demo, push_intro, reg_time, is_read and push_url. Each accessor stores or returns
 * its value as given, with no checks or copies, so an unset list reads null.
 */
package com.app.bywindow.bean;

import java.util.List;

public class MessageBean extends BaseBean {
    /**
     * An int that reads 0 when never set; nothing in this class ties it to the is_read values in
     * data, so the two are not kept in step here.
     */
    private int noread;
    private List<DataBean> data;

    public int getNoread() {
        return noread;
    }

    public void setNoread(int noread) {
        this.noread = noread;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String push_id;
        private String title;
        private String push_demo;
        private String push_intro;
        private String reg_time;
        /**
         * is_read is an int, not a boolean; an entry whose value was never set reads 0.
         */
        private int is_read;
        private String push_url;
        public String getPush_id() {
            return push_id;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPush_demo() {
            return push_demo;
        }

        public void setPush_demo(String push_demo) {
            this.push_demo = push_demo;
        }

        public String getPush_intro() {
            return push_intro;
        }

        public void setPush_intro(String push_intro) {
            this.push_intro = push_intro;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }
    }
}

/*
 * Carries one question and its reply, each with its poster's name, image and time as strings.
 * There are no setters, so values arrive only by parsing the reply's info into the private fields;
 * each field name must equal its reply key.
 */
package com.app.bywindow.bean;

/**
 * One feedback question and its answer (Bbedu/question_list).
 */
public class AskBean extends BaseBean {
    private String ask;
    private String ask_name;
    private String ask_image;
    private String ask_time;
    private String answer;
    private String answer_name;
    private String answer_image;
    private String answer_time;

    public String getAsk() {
        return ask;
    }

    public String getAsk_name() {
        return ask_name;
    }

    public String getAsk_image() {
        return ask_image;
    }

    public String getAsk_time() {
        return ask_time;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public String getAnswer_time() {
        return answer_time;
    }
}

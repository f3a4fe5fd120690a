/*
 * Holds a reply's status number and its info and msg strings as public fields.
 */
package com.app.bywindow.bean;

public class ResponseBean {

    public int status;
    public String info;
    public String msg;
}

package com.app.bywindow.bean;

/**
 * Calculator main category (Bbedu/calc_type). The fields are public and read directly.
 */
public class CaluMainCategoryBean extends BaseBean {
    public String type_no;
    public String type_name;
}

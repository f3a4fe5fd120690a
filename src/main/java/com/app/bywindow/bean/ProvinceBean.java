/*
 * Pairs a province code with its display name; ProvinceAdapter shows only the name.
 */
package com.app.bywindow.bean;

/**
 * Province (Bbedu/province): id and name.
 */
public class ProvinceBean extends BaseBean {
    private String province;
    private String province_name;

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }
}

package com.app.bywindow.bean;

/**
 * City of a province (Bbedu/city).
 */
public class CityBean extends BaseBean {
    private String city_name;

    public String getCity_name() {
        return city_name;
    }
}

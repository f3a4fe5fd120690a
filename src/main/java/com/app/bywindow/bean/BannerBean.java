/*
 * Holds only the slide picture address; other banner keys are ignored.
 */
package com.app.bywindow.bean;

/**
 * Home banner slide.
 */
public class BannerBean extends BaseBean {
    private String picture;

    public String getPicture() {
        return picture;
    }
}

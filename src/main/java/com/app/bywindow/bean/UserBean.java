/*
 * Holds the logged-in member's credentials, profile and store details as strings. login_mid and
 * login_secret have getters only, while profile fields such as point, level, head image, audit
 * state, region and address have setters so one object can be updated in place. A setter changes
 * only this object; the stored copy changes only when it is put again.
 */
package com.app.bywindow.bean;

/**
 * Logged-in member, stored by AppPreferences.putObject under this class's name.
 */
public class UserBean extends BaseBean {
    /**
     * Credential pair; neither has a setter, so it changes only when a new UserBean is parsed.
     */
    private String login_mid;
    private String login_secret;
    private String mobile;
    private String member_name;
    private String point;
    private String member_level;
    private String head_image;
    private String member_audit;
    private String province_name;
    private String city_name;
    /**
     * area_name and area have setters but no getters, so nothing here reads them back; they still
     * stay in the object's state.
     */
    private String area_name;
    private String area;
    private String address;
    /**
     * store_name and store_image are read-only and come only from parsing.
     */
    private String store_name;
    private String store_image;

    public String getLogin_mid() {
        return login_mid;
    }

    public String getLogin_secret() {
        return login_secret;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getMember_audit() {
        return member_audit;
    }

    public void setMember_audit(String member_audit) {
        this.member_audit = member_audit;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_image() {
        return store_image;
    }
}

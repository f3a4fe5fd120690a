/*
 * Reads and writes the app's stored flags and login data through AppPreferences, as static
 * helpers. Login state rests on the stored member id: the user counts as logged in once setMid
 * stores a non-empty value, and stops counting after clearLoginInfo. Methods without a Context
 * parameter use ContextUtil.mContext, so ContextUtil.initContext must run before them. The flag
 * getters default to true until their setter writes false.
 */
package com.app.bywindow.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.bywindow.bean.UserBean;
import com.app.bywindow.ui.GuidePageActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;

public class DataManageUtil {

    /**
     * True only when the stored bb_mid is non-empty; the boolean written by setLogin is not read
     * here.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(AppPreferences.instance(ContextUtil.mContext).getString("bb_mid"));
    }

    public static void setLogin() {
        AppPreferences.instance(ContextUtil.mContext).putBoolean(LoginActivity.class.getSimpleName(), true);
    }

    /**
     * Defaults to true, so the guide page counts as visible until setGuidePageInVisible stores
     * false.
     */
    public static boolean isGuidePageVisible(Context mContext) {
        return AppPreferences.instance(mContext).getBoolean(GuidePageActivity.class.getSimpleName(), true);
    }

    public static void setGuidePageInVisible(Context mContext) {
        AppPreferences.instance(mContext).putBoolean(GuidePageActivity.class.getSimpleName(), false);
    }

    public static boolean isLayerVisible(Context mContext) {
        return AppPreferences.instance(mContext).getBoolean("xylc_layer", true);
    }

    public static void setLayerInvisible(Context mContext) {
        AppPreferences.instance(mContext).putBoolean("xylc_layer", false);
    }

    public static boolean isVersionCheck(Context mContext) {
        return AppPreferences.instance(mContext).getBoolean("xylc_version", true);
    }

    /**
     * Unlike the other flag setters, this one can store either value.
     */
    public static void setVersionCheck(Context mContext,boolean enabled) {
        AppPreferences.instance(mContext).putBoolean("xylc_version", enabled);
    }
    public static void setMid(String mid) {
        AppPreferences.instance(ContextUtil.mContext).putString("bb_mid", mid);
    }

    public static String getMid() {
        return AppPreferences.instance(ContextUtil.mContext).getString("bb_mid");
    }

    public static void setSecret(String secret) {
        AppPreferences.instance(ContextUtil.mContext).putString("bb_secret", secret);
    }

    public static String getSecret() {
        return AppPreferences.instance(ContextUtil.mContext).getString("bb_secret");
    }

    //获取用户信息
    public static UserBean getUserInfo() {
        return AppPreferences.instance(ContextUtil.mContext).getObject(UserBean.class);
    }

    //设置用户信息
    public static void setUserInfo(UserBean userBean) {
        AppPreferences.instance(ContextUtil.mContext).putObject(userBean);
    }

    /**
     * Removes the mid, the secret and the entry keyed by UserBean's fully qualified class name;
     * after this, isLogin returns false.
     */
    public static void clearLoginInfo() {
        AppPreferences.instance(ContextUtil.mContext).remove("bb_mid");
        AppPreferences.instance(ContextUtil.mContext).remove("bb_secret");
        AppPreferences.instance(ContextUtil.mContext).remove(UserBean.class.getName());
    }

    public static void setVersionContent(String versionContent) {
        AppPreferences.instance(ContextUtil.mContext).putString("bb_version_content", versionContent);
    }

    public static String getVersionContent() {
        return AppPreferences.instance(ContextUtil.mContext).getString("bb_version_content");
    }

    public static void clearVersionContent() {
        AppPreferences.instance(ContextUtil.mContext).remove("bb_version_content");
    }
}

package com.app.bywindow.bean;

/**
 * Base of the beans filled from the info of a reply (BaibuActivity/BaibuFragment.commenDataParse).
 */
public class BaseBean {
}

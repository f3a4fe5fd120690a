package com.app.bywindow.bean;

/**
 * Row of CollectionAdapter; it shows placeholder courses only.
 */
public class CollectBean extends BaseBean {
}

/*
 * Holds one bought item with its price, purchase time and limit time, all kept as strings exactly
 * as the reply gives them.
 */
package com.app.bywindow.bean;

/**
 * One paid order (Bbedus/buy_list).
 */
public class PayRecordBean extends BaseBean {
    private String name;
    private String money;
    private String buy_time;
    private String limit_time;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getLimit_time() {
        return limit_time;
    }
}

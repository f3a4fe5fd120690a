package com.app.bywindow.entity;

/**
 * 示例列表的一行（JiFenDetailActivity、MyCollectActivity、MyPingJiaActivity 的示例数据）
 */
public class Status {
}

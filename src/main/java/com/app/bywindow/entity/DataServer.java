/*
 * Builds lists of empty Status rows.
 */
package com.app.bywindow.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例数据
 */
public class DataServer {

    /**
     * n 行示例数据
     */
    public static List<Status> getSampleData(int n) {
        // Returns a new mutable list of n empty Status objects; n of zero or less gives an empty
        // list.
        List<Status> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new Status());
        }
        return list;
    }
}

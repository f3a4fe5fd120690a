/*
 * Lists city names for a picker: only getCity_name of each CityBean is kept, in list order, and
 * ArrayAdapter writes each one into city_name_tv.
 */
package com.app.bywindow.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.app.bywindow.R;
import com.app.bywindow.bean.CityBean;

import java.util.List;

/**
 * 城市名称列表；请求失败时列表为 null，不显示
 */
public class CityAdapter extends ArrayAdapter<String> {

    public CityAdapter(Context context, List<CityBean> list) {
        super(context, R.layout.item_city, R.id.city_name_tv);
        if (list != null) {
            for (CityBean bean : list) {
                add(bean.getCity_name());
            }
        }
    }
}

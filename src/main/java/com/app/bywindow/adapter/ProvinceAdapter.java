/*
 * Lists province names in source order; the province code from getProvince is not kept here, so a
 * picked position must be mapped back to the original ProvinceBean list to get it.
 */
package com.app.bywindow.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.app.bywindow.R;
import com.app.bywindow.bean.ProvinceBean;

import java.util.List;

/**
 * 省份名称列表；请求失败时列表为 null，不显示
 */
public class ProvinceAdapter extends ArrayAdapter<String> {

    public ProvinceAdapter(Context context, List<ProvinceBean> list) {
        super(context, R.layout.item_province, R.id.province_name_tv);
        if (list != null) {
            for (ProvinceBean bean : list) {
                add(bean.getProvince_name());
            }
        }
    }
}

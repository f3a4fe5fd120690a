package com.app.bywindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.ProvinceBean;

import java.util.List;

/**
 * 名称列表；请求失败时列表为 null，不显示
 */
public class ProvinceAdapter extends BaseAdapter {
    private List<ProvinceBean> list;
    private LayoutInflater inflater;

    public ProvinceAdapter(Context context, List<ProvinceBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_province, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.province_name_tv)).setText(list.get(position).getProvince_name());
        return convertView;
    }
}

/*
 * Backs a calculator grid: each row inflates item_calcuate once, and every getView call fills its
 * name, limit label and picture from the ShuiboBean at that position. The items are copied into
 * the adapter's own list at construction, so later changes to the caller's list are not seen.
 */
package com.app.bywindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.CalculateBean;
import com.app.library.application.BaseApplication;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 计算器网格：图片、名称、限制；列表为 null 时不显示
 */
public class CalcuateAdapter extends ArrayAdapter<CalculateBean.ShuiboBean> {

    public CalcuateAdapter(Context context, List<CalculateBean.ShuiboBean> list) {
        super(context, R.layout.item_calcuate);
        if (list != null) {
            addAll(list);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; all three views are overwritten below, so no name or
        // picture from an earlier item stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_calcuate, parent, false);
        }
        CalculateBean.ShuiboBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.calu_name_tv)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.calu_limit_tv)).setText(bean.getLimit_name());
        Glide.with(getContext()).load(BaseApplication.rewriteUrl(bean.getPicture())).into((ImageView) convertView.findViewById(R.id.calu_pic_iv));
        return convertView;
    }
}

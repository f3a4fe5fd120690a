/*
 * Lists purchase records: each PayRecordBean row shows money, buy time, name and limit time, using
 * item_payrecord unless another layout id is passed.
 */
package com.app.bywindow.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.app.bywindow.R;
import com.app.bywindow.bean.PayRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordBean, BaseViewHolder> {


    public PayRecordAdapter(List<PayRecordBean> datas) {
        this(R.layout.item_payrecord,datas);
    }

    public PayRecordAdapter(@LayoutRes int layoutResId, @Nullable List<PayRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordBean item) {
        // Money, buy time and limit time are prefixed with an empty string so setText always
        // receives text, whatever type each getter returns.
        helper.setText(R.id.tv_money,""+item.getMoney());
        helper.setText(R.id.tv_buytime,""+item.getBuy_time());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_limittime,""+item.getLimit_time());
    }


}

/*
 * Binds push messages to item_message rows through BaseQuickAdapter, which calls convert once per
 * bound row with that row's DataBean; the title, time and intro text are written straight from its
 * getters.
 */
package com.app.bywindow.adapter;

import com.app.bywindow.R;
import com.app.bywindow.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推送消息
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {
    public MessageAdapter(List<MessageBean.DataBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {
        helper.setText(R.id.msg_title_tv, item.getTitle());
        helper.setText(R.id.msg_time_tv, item.getReg_time());
        helper.setText(R.id.msg_intro_tv, item.getPush_intro());
    }
}

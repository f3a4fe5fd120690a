/*
 * Lists the user's messages and opens each one in a web page. dataOnline requests the messages,
 * and handleMessage parses the reply into a MessageBean. When the bean holds at least one entry, a
 * new adapter is built over those entries and the bean is kept for item clicks. A click passes
 * that entry's title and push URL to WebActivity. The left title, set to "消息", also acts as the
 * back button.
 */
package com.app.bywindow.ui.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.adapter.MessageAdapter;
import com.app.bywindow.bean.MessageBean;
import com.app.bywindow.request.HomeRequest;
import com.app.bywindow.ui.WebActivity;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 消息
 */
public class MessageActivity extends BaibuActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_msg)
    RecyclerView mRecycleView;
    @Bind(R.id.left_title)
    TextView tvTitle;

    private MessageAdapter adapter;
    /**
     * Holds the last non-empty reply; onItemClick reads positions from it, and they line up with
     * the rows because the adapter was built on the same data list.
     */
    private MessageBean messageBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText("消息");
        tvTitle.setVisibility(View.VISIBLE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();

        HomeRequest.getInstance(getApplicationContext()).messageDataRequest(mHandler);
    }

    @Override
    @OnClick({R.id.left_title})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_title:  //返回
                finish();
                break;
        }

    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            MessageBean message = commenDataParse(msg, MessageBean.class);
            // An empty or unparsable reply keeps the previous adapter, or no adapter on the first
            // load, in which case the list shows nothing.
            if (message != null && message.getData() != null && message.getData().size() > 0) {
                messageBean = message;
                adapter = new MessageAdapter(messageBean.getData());
                mRecycleView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Title and URL are taken from the stored bean at the clicked position and passed to
        // WebActivity under the "title" and "url" keys.
        Bundle bundle = new Bundle();
        bundle.putString("title", messageBean.getData().get(position).getTitle());
        bundle.putString("url", messageBean.getData().get(position).getPush_url());
        readyGo(WebActivity.class, bundle);
    }
}

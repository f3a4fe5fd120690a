/*
 * Screen that lists records of data_type share. dataOnline requests page 1 with up to 1000 entries
 * and names mHandler as the reply target. handleMessage parses the reply into ShareBean items and
 * shows them through a ShareAdapter using the item_share layout. The layout manager is attached in
 * initView, before any adapter is set.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.ShareAdapter;
import com.app.bywindow.bean.ShareBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShareActivity extends BaibuActivity {

    private List<ShareBean> datas;

    @Bind(R.id.comments_recycle)
    RecyclerView recyclerView;

    private ShareAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a layout manager the list would show nothing once handleMessage sets its
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        Map<String, String> map = new HashMap<>();
        map.put("page","1");
        // This page size is ten times the 100 used by the study and like screens, so one page here
        // can hold up to 1000 entries.
        map.put("page_size","1000");
        map.put("data_type","share");
        UserRequest.getInstance(getApplicationContext()).mydataRequest(map, mHandler);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message != null) {
            // The parsed list is kept in the datas field, so it stays reachable after the adapter
            // is built.
            datas = commenDataParse(message, new TypeToken<List<ShareBean>>() {
            });
            // A null or empty result keeps whatever adapter was set before.
            if (datas != null && datas.size() > 0) {
                adapter = new ShareAdapter(this, R.layout.item_share, datas);
                recyclerView.setAdapter(adapter);
            }
        }
        return super.handleMessage(message);
    }
}

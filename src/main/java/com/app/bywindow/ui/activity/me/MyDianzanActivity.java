/*
 * Screen that requests records of data_type like and lists them. dataOnline asks for page 1 with
 * up to 100 entries and passes mHandler as the reply target. handleMessage parses the reply into
 * StudyBean items and puts a StudyAdapter on the list bound to comments_recycle. initView sets the
 * layout manager before any reply can arrive.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.StudyAdapter;
import com.app.bywindow.bean.StudyBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDianzanActivity extends BaibuActivity {

    private List<StudyBean> datas;

    @Bind(R.id.comments_recycle)
    RecyclerView recyclerView;

    private StudyAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_study;
    }

    /**
     * A RecyclerView without a layout manager draws nothing, so one is attached here, ahead of the
     * adapter that handleMessage sets later.
     */
    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        setCenterTitle("我的点赞");
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        // The reply comes back through mHandler and is handled in handleMessage below.
        Map<String, String> map = new HashMap<>();
        map.put("page","1");
        map.put("page_size","100");
        map.put("data_type","like");
        UserRequest.getInstance(getApplicationContext()).mydataRequest(map, mHandler);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message != null) {
            List<StudyBean> beans = commenDataParse(message, new TypeToken<List<StudyBean>>() {
            });
            // A null or empty result leaves any adapter already on the list unchanged. The message
            // still goes to the superclass below.
            if (beans != null && beans.size() > 0) {
                adapter = new StudyAdapter(this, R.layout.item_study, beans);
                recyclerView.setAdapter(adapter);
            }
        }
        return super.handleMessage(message);
    }
}

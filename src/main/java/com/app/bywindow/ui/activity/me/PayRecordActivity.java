/*
 * Screen that lists payment records. dataOnline sends payRecordRequest with mHandler as the reply
 * target. handleMessage parses the reply into PayRecordBean items and sets a PayRecordAdapter,
 * built from the item_payrecord layout and that list, on the list bound to record_recycle.
 * initView supplies the layout manager the list needs before it can show that adapter.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.PayRecordAdapter;
import com.app.bywindow.bean.PayRecordBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayRecordActivity extends BaibuActivity {

    @Bind(R.id.record_recycle)
    RecyclerView recyclerView;

    private PayRecordAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void dataOnline() {
        super.dataOnline();
        // The request map is left empty, so no page or page size is sent with this request.
        Map<String, String> map = new HashMap<>();
        UserRequest.getInstance(getApplicationContext()).payRecordRequest(map, mHandler);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message != null) {
            List<PayRecordBean> datas = commenDataParse(message, new TypeToken<List<PayRecordBean>>() {
            });
            // A null or empty result keeps the previous adapter, if any.
            if (datas != null && datas.size() > 0) {
                // Unlike the other screens' adapters, this one is built without the activity as a
                // constructor argument.
                adapter = new PayRecordAdapter(R.layout.item_payrecord, datas);
                recyclerView.setAdapter(adapter);
            }
        }
        return super.handleMessage(message);
    }

}

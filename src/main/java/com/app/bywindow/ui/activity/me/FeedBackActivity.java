/*
 * Shows a feedback screen: on start it requests the feedback list, the send button posts the typed
 * text, and replies come back through mHandler to handleMessage, keyed by arg2. A reply with arg2
 * 1 reloads the list and clears the input when its status is 2, and toasts its message otherwise.
 * A reply with arg2 2 parses info into AskBean items and shows them through FeedBackAdapter.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.FeedBackAdapter;
import com.app.bywindow.bean.AskBean;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供意见反馈
 */
public class FeedBackActivity extends BaibuActivity {

    @Bind(R.id.ed_content)
    EditText feedContentET;

    @Bind(R.id.listView)
    ListView listView;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        feedbackList();
        showLoading();
    }

    private void feedbackList()
    {
        Map<String, String> map = new HashMap<>();
        map.put("ask", feedContentET.getText().toString());
        map.put("page", "1");
        // Page 1 with a page size of 10000 asks for the entries in one page; the ask value is
        // whatever the input holds, which is empty on first start.
        map.put("page_size", "10000");
        UserRequest.getInstance(getApplicationContext()).feebackList(map, mHandler);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_send_message)
        {
            // Empty text is stopped here with a toast, so no request is sent.
            if (TextUtils.isEmpty(feedContentET.getText().toString())) {
                showShortToast("反馈内容不能为空");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("ask", feedContentET.getText().toString());
            UserRequest.getInstance(getApplicationContext()).sendFeedback(map, mHandler);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg2)
        {
            case 1:
                if (msg.obj != null) {
                    ResponseBean bean = (ResponseBean) msg.obj;
                    if (bean.status == 2) {
                        feedbackList();
                        feedContentET.setText("");
                    }else {
                        showShortToast(bean.msg);
                    }
                }
                break;
            case 2:
                ResponseBean bean = (ResponseBean) msg.obj;


                if (!TextUtils.isEmpty(bean.info)) {
                    List<AskBean> lists = commenDataParse(msg, new TypeToken<List<AskBean>>() {});
                    // A null or empty list leaves the current adapter in place rather than
                    // clearing the view.
                    if (lists != null && lists.size() != 0) {
                        FeedBackAdapter adapter = new FeedBackAdapter(this,lists);
                        listView.setAdapter(adapter);
                    }
                }

                break;
        }
        return super.handleMessage(msg);
    }
}

/*
 * Lets the user type a comment on a lesson and submit it, and handles the server's reply. Any
 * click passed to onClick starts the submission, which sends the intent's "lesson_id" extra with
 * the typed text. The reply arrives through handleMessage, and a status of 2 returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.app.bywindow.ui.activity.course;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.ui.activity.BaibuActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的评论
 */
public class CommentsInputActivity extends BaibuActivity {
    @Bind(R.id.comment_et)
    EditText commentET;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comments_input;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Every click leads to a submit attempt, whatever view was clicked, after the base class
        // has handled it.
        submitMyComment();
    }

    /**
     * 提交评论
     */
    private void submitMyComment() {
        // TextUtils.isEmpty only rejects null or zero-length text, so a whitespace-only comment is
        // still sent.
        if (TextUtils.isEmpty(commentET.getText().toString())) {
            showShortToast("请输入你的评论");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("lesson_id", getIntent().getStringExtra("lesson_id"));
            map.put("message", commentET.getText().toString());
            CourseRequest.getInstance(getApplicationContext()).submitMyCommentRequest(map, mHandler);
            showLoading();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            ResponseBean responseBean = (ResponseBean) msg.obj;
            // Any other status keeps the screen open with the typed text still in place.
            if (responseBean.status == 2) {
                showShortToast(responseBean.msg);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        return super.handleMessage(msg);
    }
}

/*
 * Shows a list screen with a title bar. initView sets the left title text and the right button
 * label, makes both visible, and fills a vertical RecyclerView with five sample entries from
 * DataServer. The left title closes the screen, and the right button opens JiFenGuiZeActivity.
 */
package com.app.bywindow.ui.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.adapter.JiFenDetailAdapter;
import com.app.bywindow.entity.DataServer;
import com.app.library.ui.activity.BaseFragmentActivity;

public class JiFenDetailActivity extends BaseFragmentActivity {
    private JiFenDetailAdapter adapter;
    @Bind(R.id.left_title)
    TextView tvTitle;

    @Bind(R.id.right_button)
    TextView tvRight;
    @Bind(R.id.rv_jifen)
    RecyclerView mRecycleView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ji_fen_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("积分详情");
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setText("积分规则");
        tvRight.setVisibility(View.VISIBLE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given five sample items, so the list does not wait on any network reply.
        adapter = new JiFenDetailAdapter(DataServer.getSampleData(5));
        mRecycleView.setAdapter(adapter);

    }

    @OnClick({R.id.left_title,R.id.right_button})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title:
                finish();
                break;
            case R.id.right_button:
                readyGo(JiFenGuiZeActivity.class);
                break;
            default:
                break;
        }
    }
}

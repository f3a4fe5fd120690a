/*
 * Calculator screen that lists ZongheBean rows and shows their combined total. initData starts
 * with one empty row and attaches ZongheAdapter to the datas list. The title bar's right button
 * adds another row. The adapter calls refreshMoney through OnRefreshMoney to sum every row into
 * the total label. datas is the same list the adapter holds, so rows are added to it before
 * notifying.
 */
package com.app.bywindow.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.adapter.ZongheAdapter;
import com.app.bywindow.bean.ZongheBean;

import java.util.ArrayList;
import java.util.List;

public class ZongHeCaculateActivity extends BaibuActivity implements ZongheAdapter.OnRefreshMoney {

    @Bind(R.id.left_title)
    TextView tvTitle;
    @Bind(R.id.totalMoney)
    TextView totalMoney;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    private List<ZongheBean> datas = new ArrayList<>();
    private ZongheAdapter zongheAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zong_he_caculate;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, which binds the top bar; this sets and shows the text of the
        // left_title view.
        tvTitle.setText("综合计算器");
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The screen opens with one blank row for input.
        datas.add(new ZongheBean());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        zongheAdapter = new ZongheAdapter(R.layout.layout_item_zonghe,datas);
        zongheAdapter.setOnRefreshMoney(this);
        recyclerView.setAdapter(zongheAdapter);
    }

    /**
     * Wired by the view binder as well as by the override, and left_title finishes the activity
     * just as in BaibuActivity.
     */
    @OnClick(R.id.left_title)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Appends to the list the adapter holds, then redraws it; the total changes only when the
        // adapter next calls refreshMoney.
        datas.add(new ZongheBean());
        zongheAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMoney() {
        // Sums totalMoney over every row, empty ones included, rounded to the cent; rows of 12.5 and
        // 30 show ￥42.5, 0.1 and 10.2 show ￥10.3, and a whole sum of 10 shows ￥10.0.
        double total = 0;
        for (int i = 0; i < datas.size(); i++) {
            ZongheBean zongheBean = datas.get(i);
            total += zongheBean.totalMoney;
        }
        totalMoney.setText("￥"+String.valueOf(Math.round(total * 100) / 100.0));
    }
}

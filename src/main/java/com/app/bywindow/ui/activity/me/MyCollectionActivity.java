/*
 * Loads the user's collected items from the server and lists them with StudyAdapter. initView sets
 * a vertical layout manager. dataOnline sends one request for page 1 with up to 100 entries of
 * type collect, and handleMessage turns the reply into StudyBean items.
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

public class MyCollectionActivity extends BaibuActivity {

	@Bind(R.id.comments_recycle)
	RecyclerView recyclerView;
	private StudyAdapter adapter;
	private List<StudyBean> datas;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_study;
	}

	@Override
	protected void initView() {
		super.initView();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

	}

	@Override
	protected void initData() {
		super.initData();
		setCenterTitle("我的收藏");
	}

	@Override
	protected void dataOnline() {
		super.dataOnline();
		Map<String, String> map = new HashMap<>();
		map.put("page", "1");
		map.put("page_size", "100");
		map.put("data_type", "collect");
		UserRequest.getInstance(getApplicationContext()).mydataRequest(map, mHandler);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg != null) {
			// The anonymous TypeToken subclass keeps the generic List<StudyBean> type, so Gson can
			// build the list's elements.
			List<StudyBean> beans = commenDataParse(msg, new TypeToken<List<StudyBean>>() {
			});
			// A null or empty result sets no adapter and shows no message.
			if (beans != null && beans.size() > 0) {
				adapter = new StudyAdapter(this, R.layout.item_study, beans);
				recyclerView.setAdapter(adapter);
			}
		}

		return super.handleMessage(msg);
	}
}

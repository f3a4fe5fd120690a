/*
 * Fetches the user's comments with one request of up to 1000 entries and shows them with
 * CommentAdapter in a vertical list. dataOnline sends the request with mHandler, and handleMessage
 * parses the reply into CommentBean items kept in datas.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CommentAdapter;
import com.app.bywindow.bean.CommentBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentsActivity extends BaibuActivity {

	@Bind(R.id.comments_recycle)
	RecyclerView recyclerView;

	private CommentAdapter adapter;
	private List<CommentBean> datas;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_comments;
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
		Map<String, String> map = new HashMap<>();
		map.put("page", "1");
		map.put("page_size", "1000");
		map.put("data_type", "comment");
		// Uses myMessageRequest with data_type comment, while the collection screen uses
		// mydataRequest. The reply still reaches handleMessage through mHandler.
		UserRequest.getInstance(getApplicationContext()).myMessageRequest(map, mHandler);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg != null) {
			datas = commenDataParse(msg, new TypeToken<List<CommentBean>>() {
			});
			// A null or empty result shows a toast saying there are no comments and sets no
			// adapter.
			if (datas != null && datas.size() > 0) {
				adapter = new CommentAdapter(R.layout.item_comments, datas);
				recyclerView.setAdapter(adapter);
			} else {
				showShortToast("暂无评论记录");
			}
		}
		return super.handleMessage(msg);
	}
}

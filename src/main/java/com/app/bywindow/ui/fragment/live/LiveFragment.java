/*
 * Shows the live tab as a fragment. The base fragment inflates the layout returned by
 * getContentViewLayoutID and passes its root view to initView, which hides the left title view and
 * sets the center title text.
 */
package com.app.bywindow.ui.fragment.live;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

public class LiveFragment extends BaibuFragment implements ChromeClientCallbackManager.ReceivedTitleCallback {
	private WebView webView;
	public AgentWeb mAgentWeb;

	private TextView tvTitle;

	public static LiveFragment newInstance() {
		LiveFragment fragment = new LiveFragment();
		return fragment;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_live;
	}

	@Override
	protected void initView(View mView) {
		// Hides the left title view by id, so this tab shows no left-side control.
		mView.findViewById(R.id.left_title).setVisibility(View.GONE);
		tvTitle= (TextView) mView.findViewById(R.id.center_title);
		tvTitle.setText("直播");
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {//接受网页标题
		Log.e("","");
	}
}

/*
 * Shows a page in a WebView: initView sets the title and configures the view, then dataOnline
 * loads the address taken from the intent after rewriteUrl.
 */
package com.app.bywindow.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.bywindow.R;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.library.application.BaseApplication;

/**
 * 网页：extras "title"（标题）和 "url"（地址，经 api.base 改写后加载）
 */
public class WebActivity extends BaibuActivity {

    private WebView webView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        setCenterTitle(getIntent().getStringExtra("title"));
        webView = findViewByIdJ(R.id.web_view);
        // JavaScript is off in a WebView by default, so pages that need scripts require this.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        // Needs initView to have run first, since webView is assigned there.
        webView.loadUrl(BaseApplication.rewriteUrl(getIntent().getStringExtra("url")));
    }
}

// Stand-in for Justson's AgentWeb (com.just.library): a WebView holder whose back key goes back
// in the page history.
package com.just.library;

import android.view.KeyEvent;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView webView;

    public AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}

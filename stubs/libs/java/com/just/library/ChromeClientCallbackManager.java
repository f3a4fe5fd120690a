// Stand-in for Justson's AgentWeb ChromeClientCallbackManager (com.just.library): only the
// page-title callback type.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}

// Stand-in for Justson's AgentWeb (com.just.library): the app only holds a field of this type,
// never set, and passes it the back key; nothing here builds one.
package com.just.library;

import android.view.KeyEvent;

public abstract class AgentWeb {
    public abstract boolean handleKeyEvent(int keyCode, KeyEvent keyEvent);
}

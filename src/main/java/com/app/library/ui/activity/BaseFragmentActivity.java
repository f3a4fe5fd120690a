/*
 * Gives each activity a fixed start-up sequence and a shared pipeline for network changes. A
 * connectivity broadcast receiver compares the new state with isConnected and forwards only real
 * changes, through the observer, to the overridable hooks. mHandler routes messages to
 * handleMessage on the main thread, and each activity registers itself with ActivityManager for
 * its lifetime.
 */
package com.app.library.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.app.library.network.NetChangeObserver;
import com.app.library.network.NetUtils;
import com.app.library.ui.ActivityManager;

import butterknife.ButterKnife;

/**
 * 所有Activity的基类：设置布局、绑定ButterKnife，依次调用initView、initData，
 * 有网络时调用dataOnline，否则dataOffline；网络变化通过NetChangeObserver回调。
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements Handler.Callback {

    /** 当前是否联网，网络变化时更新 */
    protected boolean isConnected;
    /** 消息交给handleMessage处理 */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Adapts the observer callbacks to the two overridable hooks below.
     */
    private NetChangeObserver netChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(NetUtils.NetType type) {
            onNetworkConnected(type);
        }

        @Override
        public void onNetDisConnect() {
            onNetworkDisConnected();
        }
    };

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = NetUtils.isNetworkConnected(context);
            // 只在连接状态改变时回调
            if (connected == isConnected) {
                return;
            }
            // The stored state is updated before the hook runs, so a hook that reads isConnected
            // sees the new value.
            isConnected = connected;
            if (connected) {
                // The network type is read only once a connection is present, so it reflects a
                // real network.
                netChangeObserver.onNetConnected(NetUtils.getAPNType(context));
            } else {
                netChangeObserver.onNetDisConnect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(getContentViewLayoutID());
        // Binding must follow setContentView so that the views to bind exist.
        ButterKnife.bind(this);
        // Set before the receiver is registered, so a broadcast reporting an unchanged state
        // produces no callback.
        isConnected = NetUtils.isNetworkConnected(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initView();
        initData();
        // The online or offline choice is made once, here. Later changes reach only
        // onNetworkConnected and onNetworkDisConnected, not dataOnline or dataOffline again.
        if (isConnected) {
            dataOnline();
        } else {
            dataOffline();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, since each activity owns its
        // own receiver instance.
        unregisterReceiver(netReceiver);
        ActivityManager.getInstance().removeActivity(this);
    }

    /** 布局id */
    protected abstract int getContentViewLayoutID();

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected void initData() {
    }

    /** 有网络时加载数据 */
    protected void dataOnline() {
    }

    /** 无网络时调用 */
    protected void dataOffline() {
    }

    /** 网络连上 */
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    /** 网络断开 */
    protected void onNetworkDisConnected() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler the message was not consumed. Subclasses return this
        // value from their own overrides.
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByIdJ(int id) {
        // This is an unchecked cast, so a view of another type fails with ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }
}

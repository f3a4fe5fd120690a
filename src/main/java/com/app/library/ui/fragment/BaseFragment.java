/*
 * Base fragment lifecycle: onAttach keeps the context, onCreateView inflates the subclass layout
 * into mView and binds ButterKnife to it, and onViewCreated samples connectivity, then calls
 * initView, initData and then exactly one of dataOnline or dataOffline. Subclasses supply the
 * layout id and override only the hooks they need, which always run in that order after each view
 * creation. mHandler delivers main-looper messages to handleMessage, which by default leaves them
 * unhandled.
 */
package com.app.library.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.network.NetUtils;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：加载布局到mView并绑定ButterKnife，依次调用initView、initData，
 * 有网络时调用dataOnline，否则dataOffline。
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback {

    protected Context context;
    protected View mView;
    /** 创建视图时是否联网 */
    protected boolean isConnected;
    /** 消息交给handleMessage处理 */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still lets the layout root's LayoutParams be
        // resolved.
        mView = inflater.inflate(getContentViewLayoutID(), container, false);
        // Binding must follow inflation, so ButterKnife fields are usable from initView onward.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This class sets isConnected only here, so it reflects the network at view creation and
        // not later changes.
        isConnected = NetUtils.isNetworkConnected(getActivity());
        initView(mView);
        initData();
        if (isConnected) {
            dataOnline();
        } else {
            dataOffline();
        }
    }

    /** 布局id */
    protected abstract int getContentViewLayoutID();

    /** 初始化控件 */
    protected void initView(View mView) {
    }

    /** 初始化数据 */
    protected void initData() {
    }

    /** 有网络时加载数据 */
    protected void dataOnline() {
    }

    /** 无网络时调用 */
    protected void dataOffline() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler the message was not consumed; subclasses override this
        // to handle their own messages.
        return false;
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // With a null bundle the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}

package com.app.library.network;

/**
 * 网络状态改变观察者
 */
public class NetChangeObserver {
    /**
     * 网络链接时的回调
     */
    public void onNetConnected(NetUtils.NetType type) {

    }

    /**
     * 网络断开时的回调
     */
    public void onNetDisConnect() {

    }
}

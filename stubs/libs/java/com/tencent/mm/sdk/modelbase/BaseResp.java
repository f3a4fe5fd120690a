// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): WeChat's answer to a
// request, as IWXAPIEventHandler.onResp receives it.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}

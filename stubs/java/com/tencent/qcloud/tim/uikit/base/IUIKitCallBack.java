package com.tencent.qcloud.tim.uikit.base;

/**
 * Stand-in for the Tencent IM UI kit's result callback: success with a value, or failure with the
 * failing module, a code and a description.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}

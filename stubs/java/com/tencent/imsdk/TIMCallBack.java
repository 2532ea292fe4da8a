package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's plain result callback (the SDK is not served by a public
 * registry): a call either succeeds or fails with a code and a description.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}

package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's callback that hands back a value on success.
 */
public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}

package com.ralnoren.khbnew.presenter;

/**
 * Callback from a model to its presenter for one request family.
 */
public interface CommonInterface<T> {

    /**
     * error is either the server's message or a throwable's toString.
     */
    void onError(String error);

    void onNext(T data);

    void onCompleted();
}

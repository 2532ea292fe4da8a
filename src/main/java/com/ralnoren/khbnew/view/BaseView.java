package com.ralnoren.khbnew.view;

/**
 * Root of the MVP view callbacks: every request can fail with a message.
 */
public interface BaseView {

    /**
     * Called with the failure's message when a request does not succeed.
     */
    void onError(String msg);
}

/*
 * onFeedBackSuccess signals success without data; failures go to onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;

public interface FeedBackRegisterView extends BaseView {

    void onFeedBackSuccess();
}

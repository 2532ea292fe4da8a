/*
 * The success callback carries no data; a failure message arrives through onError instead.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;

public interface EditConfView extends BaseView {

    void onEditConfSuccess();
}

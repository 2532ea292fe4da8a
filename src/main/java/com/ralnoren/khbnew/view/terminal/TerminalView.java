/*
 * getTerminalList is the success callback with a TerminalListBean; failures use onError.
 */
package com.ralnoren.khbnew.view.terminal;

import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface TerminalView extends BaseView {

    void getTerminalList(TerminalListBean bean);
}

/*
 * Forwards terminal-list requests to TerminalModel and relays the TerminalListBean or an error
 * back to the screen. The relay fires only when the screen implements TerminalView.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.TerminalModel;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.terminal.TerminalView;

public class TerminalPresent {


    private TerminalModel terminalModel;


    private TerminalView terminalView;


    /**
     * iGetTerminalList is declared below, but its initializer runs before this body, so it is
     * non-null when passed to TerminalModel.
     */
    public TerminalPresent(Context context, BaseView baseView){
        if (baseView instanceof TerminalView) {
            this.terminalView = (TerminalView) baseView;
        }
        terminalModel = new TerminalModel(context, iGetTerminalList);
    }

    /**
     * 获取终端列表
     */
    public void getTerminalList(String user_id, String login_errcnt) {
        // Forwards both values unchanged. The result arrives later through iGetTerminalList.
        terminalModel.getTerminalList(user_id, login_errcnt);
    }

    private IGetTerminalList iGetTerminalList = new IGetTerminalList() {
        @Override
        public void onError(String error) {
            if (terminalView != null) {
                terminalView.onError(error);
            }
        }

        @Override
        public void onNext(TerminalListBean data) {
            if (terminalView != null) {
                terminalView.getTerminalList(data);
            }
        }

        @Override
        public void onCompleted() {

        }
    };


    /**
     * Fixes the payload type of CommonInterface to TerminalListBean.
     */
    public interface IGetTerminalList extends CommonInterface<TerminalListBean> {

    }
}

/*
 * Fetches a user's terminal list through ApiManager on an io thread and delivers the result on the
 * Android main thread to the presenter's IGetTerminalList callback. A bean whose isSuccess() is
 * false becomes onError with the server's message, and transport failures arrive as the
 * exception's toString().
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TerminalModel {
    private Context context;
    private TerminalPresent.IGetTerminalList iGetTerminalList;

    public TerminalModel(Context context, TerminalPresent.IGetTerminalList iGetTerminalList) {
        this.context = context;
        this.iGetTerminalList = iGetTerminalList;
    }

    public void getTerminalList(String token, String userId){
        ApiManager.getInstance().getTerminalList(token,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TerminalListBean>() {
            @Override
            public void onCompleted() {
                iGetTerminalList.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                iGetTerminalList.onError(e.toString());
            }

            @Override
            public void onNext(TerminalListBean bean) {
                // If the stream completes after a rejected bean, the callback can receive both
                // onError and onCompleted.
                if (bean.isSuccess()){
                    iGetTerminalList.onNext(bean);
                }else {
                    iGetTerminalList.onError(bean.getMsg());
                }
            }
        });

    }
}

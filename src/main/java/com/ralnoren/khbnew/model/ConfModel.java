package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a meeting room's details; the answer reaches the presenter on the main thread.
 */
public class ConfModel {

    private ConfPresenter.InfoInterface infoInterface;

    public ConfModel(ConfPresenter.InfoInterface infoInterface) {
        this.infoInterface = infoInterface;
    }

    public void info(String token, String cid) {
        ApiManager.getInstance().info(token, cid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ConfDetailBean>() {
            @Override
            public void onCompleted() {
                infoInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                infoInterface.onError(e.toString());
            }

            @Override
            public void onNext(ConfDetailBean bean) {
                if (bean.isSuccess()) {
                    infoInterface.onNext(bean);
                } else {
                    infoInterface.onError(bean.getMsg());
                }
            }
        });
    }
}

/*
 * Wraps one ApiManager call in an RxJava 1 subscriber and maps its outcomes onto
 * CommonPresenter.UpdateInterface. A reply whose isSuccess() is false is turned into onError with
 * the server's message, so the presenter handles refusals and transport failures through one
 * callback.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.presenter.CommonPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server whether a newer version of the app exists; the answer reaches the presenter on
 * the main thread.
 */
public class CommonModel {

    /**
     * Receives all callbacks of every update call.
     */
    private CommonPresenter.UpdateInterface updateInterface;

    public CommonModel(CommonPresenter.UpdateInterface updateInterface) {
        this.updateInterface = updateInterface;
    }

    public void update(String versionCode, String packageName) {
        ApiManager.getInstance().update(versionCode, packageName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UpdateAppBean>() {
            @Override
            public void onCompleted() {
                updateInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parse failures arrive as the exception's toString text; RxJava ends
                // the stream here, so onCompleted is not called after it.
                updateInterface.onError(e.toString());
            }

            @Override
            public void onNext(UpdateAppBean bean) {
                if (bean.isSuccess()) {
                    updateInterface.onNext(bean);
                } else {
                    updateInterface.onError(bean.getMsg());
                }
            }
        });
    }
}

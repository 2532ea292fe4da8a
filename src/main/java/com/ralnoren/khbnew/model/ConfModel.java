/*
 * Each call runs on the io scheduler and reports to its own presenter interface, so info, create
 * and edit never share callbacks. In every onNext a reply whose isSuccess() is false is rerouted
 * to that interface's onError with the server message; if the source then completes, onCompleted
 * follows that onError.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a meeting room's details, schedules a conference and edits a room; each answer reaches the
 * presenter on the main thread.
 */
public class ConfModel {

    private ConfPresenter.InfoInterface infoInterface;
    private ConfPresenter.CreateInterface createInterface;
    private ConfPresenter.EditInterface editInterface;

    /**
     * A call whose interface was passed as null fails at its first callback, so each interface
     * used must be non-null.
     */
    public ConfModel(ConfPresenter.InfoInterface infoInterface, ConfPresenter.CreateInterface createInterface, ConfPresenter.EditInterface editInterface) {
        this.infoInterface = infoInterface;
        this.createInterface = createInterface;
        this.editInterface = editInterface;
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
                // Transport failures come through as the exception's toString text, and RxJava
                // calls no onCompleted after it.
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

    /**
     * Forwards all thirteen parameters in the same order and appends an empty string as the final
     * argument to ApiManager.create.
     */
    public void create(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode) {
        ApiManager.getInstance().create(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, confMode, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CidBean>() {
            @Override
            public void onCompleted() {
                createInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                createInterface.onError(e.toString());
            }

            @Override
            public void onNext(CidBean bean) {
                // Only in this branch does the presenter receive a CidBean.
                if (bean.isSuccess()) {
                    createInterface.onNext(bean);
                } else {
                    createInterface.onError(bean.getMsg());
                }
            }
        });
    }

    /**
     * Argument order differs from this method's own: cid goes ninth to ApiManager.edit, after
     * token, name, detail, two empty strings, both passwords and one more empty string, with six
     * empty strings after it, fifteen arguments in all.
     */
    public void edit(String token, String cid, String name, String detail, String normalPassword, String mainPassword) {
        ApiManager.getInstance().edit(token, name, detail, "", "", normalPassword, mainPassword, "", cid, "", "", "", "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                editInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                editInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                // The reply is a bare BaseBean, so the presenter receives only status and message.
                if (bean.isSuccess()) {
                    editInterface.onNext(bean);
                } else {
                    editInterface.onError(bean.getMsg());
                }
            }
        });
    }
}

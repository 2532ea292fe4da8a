/*
 * Seven request methods each take an Observable from ApiManager and hand it, with the caller's
 * callback, to one private helper. The helper does the threading and splits each answer by
 * isSuccess, so a callback sees either a finished bean in onNext or a message string in onError.
 * The model keeps no fields, so one instance can serve any number of requests at once.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.CommonInterface;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The file pages' requests: the conferences with documents or recordings and their files, the
 * cloud disk and the cloud space. Each answers its callback on the main thread, an answer that is
 * not a success as an error with its message.
 */
public class FileModel {

    /**
     * Page and size go to the server unchanged; the model adds no paging of its own.
     */
    public void getConfdocList(String token, int page, int size, CommonInterface<ConfrecordListBean> callback) {
        request(ApiManager.getInstance().getConfdocList(token, page, size), callback);
    }

    /**
     * appId picks the conference whose documents are listed.
     */
    public void getConffileIndexList(String token, int page, int size, String appId, CommonInterface<ConfFileListBean> callback) {
        request(ApiManager.getInstance().getConffileIndexList(token, page, size, appId), callback);
    }

    public void getConfrecordIndexList(String token, int page, int size, CommonInterface<ConfrecordListBean> callback) {
        request(ApiManager.getInstance().getConfrecordIndexList(token, page, size), callback);
    }

    public void getConfrecordList(String token, int page, int size, String appId, CommonInterface<ConfVideoListBean> callback) {
        request(ApiManager.getInstance().getConfrecordList(token, page, size, appId), callback);
    }

    /**
     * status is passed through as is; its meaning rests with the server.
     */
    public void getCloudList(String token, int page, int size, int status, CommonInterface<ConfFileListBean> callback) {
        request(ApiManager.getInstance().getCloudList(token, page, size, status), callback);
    }

    public void spaceclass(String token, CommonInterface<SpaceclassBean> callback) {
        request(ApiManager.getInstance().spaceclass(token), callback);
    }

    public void spacelist(String token, String spaceclassId, CommonInterface<SpacelistBean> callback) {
        request(ApiManager.getInstance().spacelist(token, spaceclassId), callback);
    }

    /**
     * The bound on BaseBean is what lets onNext call isSuccess and getMsg on any of the seven
     * answer types.
     */
    private static <T extends BaseBean> void request(Observable<T> observable, CommonInterface<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure reaches the callback as the throwable's
                        // toString, its class name followed by any message.
                        callback.onError(e.toString());
                    }

                    @Override
                    public void onNext(T bean) {
                        // onCompleted is forwarded separately, so a callback may get onError here
                        // and then onCompleted if the stream completes.
                        if (bean.isSuccess()) {
                            callback.onNext(bean);
                        } else {
                            callback.onError(bean.getMsg());
                        }
                    }
                });
    }
}

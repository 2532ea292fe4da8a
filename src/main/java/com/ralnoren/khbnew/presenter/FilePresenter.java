/*
 * Unlike the other presenters it keeps no callback fields: each request builds a fresh
 * ViewInterface whose onNext casts the stored view to that request's list interface when the
 * answer arrives. A view thus needs to implement only the interfaces of the requests it makes, but
 * a request whose interface the view lacks throws ClassCastException on delivery. Errors from
 * every request take one path, BaseView.onError.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.FileModel;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.file.ConfListView;
import com.ralnoren.khbnew.view.file.FileListView;
import com.ralnoren.khbnew.view.file.SpaceclassView;
import com.ralnoren.khbnew.view.file.SpacelistView;
import com.ralnoren.khbnew.view.file.VideoListView;

/**
 * Presenter for the file pages (conference files, recordings, cloud disk, cloud space); each
 * request's result reaches the view interface of that list, which the requesting view implements.
 */
public class FilePresenter {

    /**
     * FileModel holds no state, so one instance serves every request of this presenter.
     */
    private final FileModel fileModel = new FileModel();
    /**
     * Kept untyped; each request casts it only when its result comes back.
     */
    private final BaseView baseView;

    public FilePresenter(Context context, BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * 会议文件: the conferences with documents
     */
    public void getConfdocList(String token, int page, int size) {
        // This method and getConfrecordIndexList both answer through onConfListSuccess, so a view
        // making both cannot tell the answers apart.
        fileModel.getConfdocList(token, page, size, new ViewInterface<ConfrecordListBean>() {
            @Override
            public void onNext(ConfrecordListBean data) {
                ((ConfListView) baseView).onConfListSuccess(data);
            }
        });
    }

    /**
     * the documents of the conference appId
     */
    public void getConffileIndexList(String token, int page, int size, String appId) {
        // getCloudList also answers through onFileListSuccess with the same bean type.
        fileModel.getConffileIndexList(token, page, size, appId, new ViewInterface<ConfFileListBean>() {
            @Override
            public void onNext(ConfFileListBean data) {
                ((FileListView) baseView).onFileListSuccess(data);
            }
        });
    }

    /**
     * 录制文件: the conferences with recordings
     */
    public void getConfrecordIndexList(String token, int page, int size) {
        fileModel.getConfrecordIndexList(token, page, size, new ViewInterface<ConfrecordListBean>() {
            @Override
            public void onNext(ConfrecordListBean data) {
                ((ConfListView) baseView).onConfListSuccess(data);
            }
        });
    }

    /**
     * the recordings of the conference appId
     */
    public void getConfrecordList(String token, int page, int size, String appId) {
        // Recordings come as ConfVideoListBean and need VideoListView, not FileListView.
        fileModel.getConfrecordList(token, page, size, appId, new ViewInterface<ConfVideoListBean>() {
            @Override
            public void onNext(ConfVideoListBean data) {
                ((VideoListView) baseView).onVideoListSuccess(data);
            }
        });
    }

    /**
     * 网盘: the files of the cloud disk
     */
    public void getCloudList(String token, int page, int size, int status) {
        fileModel.getCloudList(token, page, size, status, new ViewInterface<ConfFileListBean>() {
            @Override
            public void onNext(ConfFileListBean data) {
                ((FileListView) baseView).onFileListSuccess(data);
            }
        });
    }

    /**
     * 云空间: its classes
     */
    public void spaceclass(String token) {
        // spaceclass and spacelist each need their own view interface, SpaceclassView and
        // SpacelistView.
        fileModel.spaceclass(token, new ViewInterface<SpaceclassBean>() {
            @Override
            public void onNext(SpaceclassBean data) {
                ((SpaceclassView) baseView).onSpaceclassSuccess(data);
            }
        });
    }

    /**
     * 云空间: the items of a class
     */
    public void spacelist(String token, String spaceclassId) {
        fileModel.spacelist(token, spaceclassId, new ViewInterface<SpacelistBean>() {
            @Override
            public void onNext(SpacelistBean data) {
                ((SpacelistView) baseView).onSpacelistSuccess(data);
            }
        });
    }

    /** A request's callback: an error goes to the view, completion needs nothing. */
    private abstract class ViewInterface<T> implements CommonInterface<T> {
        /**
         * Errors use BaseView.onError, which every view has, so this path needs no cast.
         */
        @Override
        public void onError(String error) {
            baseView.onError(error);
        }

        /**
         * Nothing is done on completion; the view hears only through onNext or onError.
         */
        @Override
        public void onCompleted() {
        }
    }
}

/*
 * Routes three request families from one ConfModel to one view. The constructor tests the view
 * against each of the three view interfaces separately, so a view may receive any combination of
 * results; the callbacks for the interfaces it lacks stay silent. The three callback objects are
 * built by field initializers and handed to ConfModel once, so the results of every later info,
 * create or edit call flow through them.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.model.ConfModel;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;

/**
 * Presenter for a meeting room's details, scheduling a conference and editing a room; results
 * reach the view through whichever of GetConfInfoView, CreateConfView and EditConfView it
 * implements.
 */
public class ConfPresenter {

    private ConfModel confModel;
    private GetConfInfoView getConfInfoView;
    private CreateConfView createConfView;
    private EditConfView editConfView;

    public ConfPresenter(Context context, BaseView baseView) {
        if (baseView instanceof GetConfInfoView) {
            this.getConfInfoView = (GetConfInfoView) baseView;
        }
        if (baseView instanceof CreateConfView) {
            this.createConfView = (CreateConfView) baseView;
        }
        if (baseView instanceof EditConfView) {
            this.editConfView = (EditConfView) baseView;
        }
        // The three callback fields are initialised before this body runs, so ConfModel receives
        // them non-null; the view fields assigned just above are read only when a result arrives.
        confModel = new ConfModel(infoInterface, createInterface, editInterface);
    }

    /**
     * 会议室详情 of the room confId
     */
    public void info(String token, String confId) {
        confModel.info(token, confId);
    }

    /**
     * 会议日程创建
     */
    public void create(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode) {
        // All thirteen values go to the model unchanged as strings; the presenter checks none of
        // them.
        confModel.create(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, confMode);
    }

    /**
     * 编辑会议室 cid: its name, detail and passwords
     */
    public void edit(String token, String cid, String name, String detail, String normalPassword, String mainPassword) {
        confModel.edit(token, cid, name, detail, normalPassword, mainPassword);
    }

    /**
     * Delivers room details to GetConfInfoView. Errors go to the same view, not to BaseView, so a
     * view without this interface sees neither.
     */
    private InfoInterface infoInterface = new InfoInterface() {
        @Override
        public void onError(String error) {
            if (getConfInfoView != null) {
                getConfInfoView.onError(error);
            }
        }

        @Override
        public void onNext(ConfDetailBean data) {
            if (getConfInfoView != null) {
                getConfInfoView.onGetConfInfoSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private CreateInterface createInterface = new CreateInterface() {
        @Override
        public void onError(String error) {
            if (createConfView != null) {
                createConfView.onError(error);
            }
        }

        @Override
        public void onNext(CidBean data) {
            if (createConfView != null) {
                createConfView.onCreateConfSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private EditInterface editInterface = new EditInterface() {
        @Override
        public void onError(String error) {
            if (editConfView != null) {
                editConfView.onError(error);
            }
        }

        // The BaseBean body is dropped: an edit only tells the view that it succeeded, since
        // failures have already gone to onError.
        @Override
        public void onNext(BaseBean data) {
            if (editConfView != null) {
                editConfView.onEditConfSuccess();
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * These empty sub-interfaces only fix the type argument, giving each callback family a name of
     * its own.
     */
    public interface InfoInterface extends CommonInterface<ConfDetailBean> {

    }

    public interface CreateInterface extends CommonInterface<CidBean> {

    }

    public interface EditInterface extends CommonInterface<BaseBean> {

    }
}

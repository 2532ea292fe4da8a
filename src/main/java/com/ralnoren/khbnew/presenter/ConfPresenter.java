package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.ConfModel;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;

/**
 * Presenter for a meeting room's details; results reach the view when it implements
 * GetConfInfoView.
 */
public class ConfPresenter {

    private ConfModel confModel;
    private GetConfInfoView getConfInfoView;

    public ConfPresenter(Context context, BaseView baseView) {
        if (baseView instanceof GetConfInfoView) {
            this.getConfInfoView = (GetConfInfoView) baseView;
        }
        confModel = new ConfModel(infoInterface);
    }

    /**
     * 会议室详情 of the room confId
     */
    public void info(String token, String confId) {
        confModel.info(token, confId);
    }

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

    public interface InfoInterface extends CommonInterface<ConfDetailBean> {

    }
}

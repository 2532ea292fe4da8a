/*
 * Wires a CommonModel to the view. The constructor keeps the view only if it can take update
 * results, and update passes the version and process name straight to the model.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.model.CommonModel;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;

/**
 * Presenter for the update check; results reach the view when it implements GetCheckVersionView.
 */
public class CommonPresenter {

    private CommonModel commonModel;
    private GetCheckVersionView getCheckVersionView;

    public CommonPresenter(Context context, BaseView baseView) {
        // A view without GetCheckVersionView leaves this null, and every callback then does
        // nothing.
        if (baseView instanceof GetCheckVersionView) {
            this.getCheckVersionView = (GetCheckVersionView) baseView;
        }
        // updateInterface is a field initializer, which Java runs before the constructor body, so
        // it is already set here.
        commonModel = new CommonModel(updateInterface);
    }

    /**
     * 检查更新 of this version of the app (process name = app)
     */
    public void update(String versionCode, String processName) {
        commonModel.update(versionCode, processName);
    }

    private UpdateInterface updateInterface = new UpdateInterface() {
        @Override
        public void onError(String error) {
            if (getCheckVersionView != null) {
                getCheckVersionView.onError(error);
            }
        }

        @Override
        public void onNext(UpdateAppBean data) {
            if (getCheckVersionView != null) {
                getCheckVersionView.onSuccess(data);
            }
        }

        // Completion needs no view update.
        @Override
        public void onCompleted() {
        }
    };

    public interface UpdateInterface extends CommonInterface<UpdateAppBean> {

    }
}

/*
 * Connects user-info screens to UserInfoModel for account, company, avatar, conference-document,
 * shorthand and related requests. The constructor checks which view contracts the given BaseView
 * implements and keeps a typed reference for each one. It then builds the model with one callback
 * object per kind of result. Public request methods pass their arguments straight to the model,
 * and results come back through the callbacks. Each callback hands a result to its view only if
 * that view reference was set. The two upload methods also show a progress dialog, which the
 * upload callback dismisses.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.model.UserInfoModel;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.userinfo.CompanyView;
import com.ralnoren.khbnew.view.userinfo.ConfDocListView;
import com.ralnoren.khbnew.view.userinfo.ConfDocUploadView;
import com.ralnoren.khbnew.view.userinfo.QueryCompanyView;
import com.ralnoren.khbnew.view.userinfo.SetUserInfoView;
import com.ralnoren.khbnew.view.userinfo.ShorthandContactView;
import com.ralnoren.khbnew.view.userinfo.ShorthandListView;
import com.ralnoren.khbnew.view.userinfo.ShorthandRecordView;
import com.ralnoren.khbnew.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khbnew.view.userinfo.UploadImageView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.view.userinfo.VRURLView;
import com.ralnoren.khbnew.view.userinfo.YueListView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * One presenter instance serves every contract its view implements. Each view slot for a contract
 * the view does not implement stays null for the presenter's whole lifetime.
 */
public class UserInfoPresenter {
    /**
     * The view slots below are assigned only in the constructor. Each is null unless the BaseView
     * passed in implements that interface.
     */
    UserInfoView userInfoView;
    CompanyView companyView;
    QueryCompanyView queryCompanyView;
    SetUserInfoView setUserInfoView;
    UploadImageView uploadImageView;
    ConfDocListView confDocListView;
    ConfDocUploadView confDocUploadView;
    ShorthandListView shorthandListView;
    VRURLView vrurlView;
    YueListView yueListView;
    ShorthandRecordView shorthandRecordView;
    ShorthandContactView shorthandContactView;
    UpdateCompanyNameView updateCompanyNameView;
    /**
     * Built once in the constructor. Every public request method goes through it.
     */
    private final UserInfoModel userInfoModel;
    /**
     * Replaced by each call to newupload or newupload2. It is read only by confDocUploadInterface,
     * which dismisses it.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Kept only so the upload methods can build their progress dialog later.
     */
    private Context mContext;

    /**
     * Takes one BaseView and fills every slot whose interface it implements. Results for any other
     * contract are dropped by the null checks in the callbacks.
     */
    public UserInfoPresenter(Context mContext, BaseView baseView) {
        // These are independent ifs, not an else-if chain, so a view that implements several
        // contracts fills every matching slot.
        if (baseView instanceof UserInfoView) {
            userInfoView = (UserInfoView) baseView;
        }
        if (baseView instanceof CompanyView) {
            companyView = (CompanyView) baseView;
        }
        if (baseView instanceof QueryCompanyView) {
            queryCompanyView = (QueryCompanyView) baseView;
        }
        if (baseView instanceof SetUserInfoView) {
            setUserInfoView = (SetUserInfoView) baseView;
        }
        if (baseView instanceof UploadImageView) {
            uploadImageView = (UploadImageView) baseView;
        }
        if (baseView instanceof ConfDocListView) {
            confDocListView = (ConfDocListView) baseView;
        }
        if (baseView instanceof ConfDocUploadView) {
            confDocUploadView = (ConfDocUploadView) baseView;
        }
        if (baseView instanceof ShorthandListView) {
            shorthandListView = (ShorthandListView) baseView;
        }
        if (baseView instanceof VRURLView) {
            vrurlView = (VRURLView) baseView;
        }
        if (baseView instanceof YueListView) {
            yueListView = (YueListView) baseView;
        }
        if (baseView instanceof ShorthandRecordView) {
            shorthandRecordView = (ShorthandRecordView) baseView;
        }
        if (baseView instanceof ShorthandContactView) {
            shorthandContactView = (ShorthandContactView) baseView;
        }
        if (baseView instanceof UpdateCompanyNameView) {
            updateCompanyNameView = (UpdateCompanyNameView) baseView;
        }
        // Field initializers run before the constructor body, so all the anonymous callbacks below
        // already exist here and none is passed as null. Each callback has its own interface type,
        // even the three that carry BaseBean. The compiler therefore rejects a callback placed in
        // the wrong argument position.
        userInfoModel = new UserInfoModel(mContext, userInfoInterface, companyInterface,
                queryCompanyInterface, setUserInfoInterface, upLoadImageInterface, confDocAllInterface, confDocUploadInterface,
                shorthandAllInterface, vrurlInterface, yueListInterface,shorthandContactInterface,shorthandRecordInterface,updateCompanyNameInterface);
        // Assigned after the model is built. Nothing here reads it until an upload method is
        // called.
        this.mContext = mContext;
    }

    /**
     * Forwards unchanged to the model's getPushURl. Whatever it produces is not routed through any
     * view by code in this class.
     */
    public void getPushUrl(String confid, int status, int type) {
        userInfoModel.getPushURl(confid, status, type);
    }

    /**
     * Forwards to the model's getPingList with page and pagesize unchanged. Results are expected
     * to reach yueListInterface.
     */
    public void getYueList(String confid, int page, int pagesize) {
        userInfoModel.getPingList(confid, page, pagesize);
    }

    /**
     * Every callback follows the same pattern. onCompleted does nothing, or only dismisses the
     * dialog in the upload case. onError passes the message string to the view, and onNext passes
     * the bean. The view is read at call time, not at construction.
     */
    UserInfoInterface userInfoInterface = new UserInfoInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            // The null check means a result for a contract the view lacks is discarded silently
            // rather than throwing.
            if (userInfoView != null) {
                userInfoView.onError(error);
            }
        }

        @Override
        public void onNext(UserDataBean bean) {
            if (userInfoView != null) {
                userInfoView.getUserInfoSuccess(bean);
            }
        }
    };

    CompanyInterface companyInterface = new CompanyInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (companyView != null) {
                companyView.onError(error);
            }
        }

        @Override
        public void onNext(LoginUserBean bean) {
            if (companyView != null) {
                companyView.getCompanySuccess(bean);
            }
        }
    };

    /**
     * Carries the company search result to queryCompanyView.
     */
    QueryCompanyInterface queryCompanyInterface = new QueryCompanyInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (queryCompanyView != null) {
                queryCompanyView.onError(error);
            }
        }

        @Override
        public void onNext(QueryCompanyBean bean) {
            if (queryCompanyView != null) {
                queryCompanyView.getQueryCompanySuccess(bean);
            }
        }
    };

    SetUserInfoInterface setUserInfoInterface = new SetUserInfoInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (setUserInfoView != null) {
                setUserInfoView.onError(error);
            }
        }

        // The bean's contents are not passed on. The view only receives an empty string as its
        // success signal.
        @Override
        public void onNext(BaseBean bean) {
            if (setUserInfoView != null) {
                setUserInfoView.onSetUserInfoSuccess("");
            }
        }
    };

    UpLoadImageInterface upLoadImageInterface = new UpLoadImageInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (uploadImageView != null) {
                uploadImageView.onError(error);
            }
        }

        // Gives the view the whole AvatarBean, unlike the profile callback above, which drops its
        // bean.
        @Override
        public void onNext(AvatarBean bean) {
            if (uploadImageView != null) {
                uploadImageView.onUploadImageSuccess(bean);
            }
        }
    };

    ConfDocAllInterface confDocAllInterface = new ConfDocAllInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (confDocListView != null) {
                confDocListView.onError(error);
            }
        }

        @Override
        public void onNext(ConfDocListBean bean) {
            if (confDocListView != null) {
                confDocListView.onConfDocListSuccess(bean);
            }
        }
    };

    /**
     * The only callback that touches the progress dialog. It is driven by uploads started through
     * newupload or newupload2.
     */
    ConfDocUploadInterface confDocUploadInterface = new ConfDocUploadInterface() {
        @Override
        public void onCompleted() {
            // Dismissing here closes the dialog on normal completion. The null check covers the
            // case where no upload method ever created a dialog.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String error) {
            // The dialog is dismissed before the error reaches the view, so it does not stay on
            // screen over an error message.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (confDocUploadView != null) {
                confDocUploadView.onError(error);
            }
        }

        // Does not dismiss the dialog. It stays visible after a success result until onCompleted
        // arrives.
        @Override
        public void onNext(UploadConfdocBean bean) {
            if (confDocUploadView != null) {
                confDocUploadView.onConfDocUploadSuccess(bean);
            }
        }
    };
    YueListInterface yueListInterface = new YueListInterface() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String error) {
            if (yueListView != null) {
                yueListView.onError(error);
            }
        }

        @Override
        public void onNext(YueDetailBean bean) {
            // Logs the current view reference on every result, printing null when the view does
            // not implement YueListView.
            Log.v("getyuelist", "***********1" + yueListView);
            if (yueListView != null) {
                yueListView.getYueList(bean);
            }
        }
    };


    VRURLInterface vrurlInterface = new VRURLInterface() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String error) {
            if (vrurlView != null) {
                vrurlView.onError(error);
            }
        }

        // The VRURLBean is delivered through the view method named onShorthandListSuccess, which
        // is the method VRURLView exposes for this result.
        @Override
        public void onNext(VRURLBean bean) {
            if (vrurlView != null) {
                vrurlView.onShorthandListSuccess(bean);
            }
        }
    };

    ShorthandAllInterface shorthandAllInterface = new ShorthandAllInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (shorthandListView != null) {
                shorthandListView.onError(error);
            }
        }

        @Override
        public void onNext(ShorthandListBean bean) {
            if (shorthandListView != null) {
                shorthandListView.onShorthandListSuccess(bean);
            }
        }
    };

    /**
     * Receives a plain BaseBean for a saved shorthand record and forwards it unchanged.
     */
    ShorthandRecordInterface shorthandRecordInterface = new ShorthandRecordInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (shorthandRecordView != null) {
                shorthandRecordView.onError(error);
            }
        }

        @Override
        public void onNext(BaseBean bean) {
            if (shorthandRecordView != null) {
                shorthandRecordView.onShorthandRecordSuccess(bean);
            }
        }
    };

    ShorthandContactInterface shorthandContactInterface = new ShorthandContactInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (shorthandContactView != null) {
                shorthandContactView.onError(error);
            }
        }

        // Forwards the contact-filtered shorthand result to the view's onShorthandContactSuccess.
        @Override
        public void onNext(ShorthandContactBean bean) {
            if (shorthandContactView != null) {
                shorthandContactView.onShorthandContactSuccess(bean);
            }
        }
    };
    /**
     * Reports the result of a company-name update to the view's UpdateCompanyNameSuccess, passing
     * the BaseBean through.
     */
    UpdateCompanyNameInterface updateCompanyNameInterface = new UpdateCompanyNameInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error) {
            if (updateCompanyNameView != null) {
                updateCompanyNameView.onError(error);
            }
        }

        @Override
        public void onNext(BaseBean bean) {
            if (updateCompanyNameView != null) {
                updateCompanyNameView.UpdateCompanyNameSuccess(bean);
            }
        }
    };





    /**
     * The request methods from here down keep no state of their own apart from the upload dialog,
     * and they do no checks. They return nothing; results arrive only through the callbacks above.
     */
    public void index(String token) {
        userInfoModel.index(token);
    }

    /**
     * The three strings go to the model unchanged. Any validation of the company id is left to the
     * model.
     */
    public void changecompany(String token, String companyId, String after) {
        userInfoModel.changecompany(token, companyId, after);
    }

    public void querycompany(String token, String name, String corp) {
        userInfoModel.querycompany(token, name, corp);
    }

    public void perfectuser(String token, String email, String name, String position) {
        userInfoModel.perfectuser(token, email, name, position);
    }

    /**
     * Sends all seven profile fields at once. Callers must supply every field, because nothing
     * here fills in defaults.
     */
    public void profile(String token, String gender, String position, String birthday,
                        String desc, String telephone, String pushurl) {
        userInfoModel.profile(token, gender, position, birthday, desc, telephone, pushurl);
    }

    /**
     * The bitmap list is handed over as is. An empty or null list is for the model to handle.
     */
    public void changeavatar(String token, List<Bitmap> fileList) {
        userInfoModel.changeavatar(token, fileList);
    }

    public void myself(String token) {
        userInfoModel.myself(token);
    }

    /**
     * Creates and shows a new dialog before starting the upload. Showing a dialog needs a window,
     * so the Context given to the constructor should be an Activity.
     */
    public void newupload(String token, MultipartBody.Part filePart) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        userInfoModel.newupload(token, filePart);
    }

    /**
     * Shows its own progress dialog and calls the model's newupload with token and filePart, the
     * same model call that newupload makes.
     */
    public void newupload2(String token, String id, String original, MultipartBody.Part filePart) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        userInfoModel.newupload(token, filePart);
    }

    public void shorthandAll(String token) {
        userInfoModel.shorthandAll(token);
    }

    /**
     * type is an int and filter a string, both passed to the model as given.
     */
    public void shorthandContactAll(String token, String contactid, int type, String filter) {
        userInfoModel.shorthandContactAll(token, contactid, type, filter);
    }

    /**
     * Duration travels as a long in seconds, while start_time and end_time are strings. None of
     * the values is converted here.
     */
    public void shorthandRecord(String token, String confid, String title, String sourcelang, String outputlang, String start_time,
                                String end_time, String source_text, long seconds) {
        userInfoModel.shorthandRecord(token, confid, title, sourcelang, outputlang, start_time, end_time, source_text, seconds);
    }

    /**
     * Each callback contract fixes CommonInterface's type parameter to one bean type. Going by the
     * overrides above, each contract has onCompleted, onError(String) and onNext with that bean.
     */
    public interface UserInfoInterface extends CommonInterface<UserDataBean> {
    }

    public interface CompanyInterface extends CommonInterface<LoginUserBean> {
    }

    public interface QueryCompanyInterface extends CommonInterface<QueryCompanyBean> {
    }

    /**
     * SetUserInfoInterface, ShorthandRecordInterface and UpdateCompanyNameInterface all carry
     * BaseBean. They are still separate types, so the model can tell their callback slots apart.
     */
    public interface SetUserInfoInterface extends CommonInterface<BaseBean> {
    }

    public interface UpLoadImageInterface extends CommonInterface<AvatarBean> {
    }

    public interface ConfDocAllInterface extends CommonInterface<ConfDocListBean> {
    }

    public interface ConfDocUploadInterface extends CommonInterface<UploadConfdocBean> {
    }

    public interface ShorthandAllInterface extends CommonInterface<ShorthandListBean> {
    }

    /**
     * Carries VRURLBean results to vrurlInterface.
     */
    public interface VRURLInterface extends CommonInterface<VRURLBean> {
    }

    /**
     * Carries YueDetailBean results, delivered to YueListView through getYueList.
     */
    public interface YueListInterface extends CommonInterface<YueDetailBean> {
    }

    public interface ShorthandContactInterface extends CommonInterface<ShorthandContactBean> {
    }

    public interface ShorthandRecordInterface extends CommonInterface<BaseBean> {
    }

    /**
     * Used only for updateCompanyNameInterface.
     */
    public interface UpdateCompanyNameInterface extends CommonInterface<BaseBean> {
    }

}

/*
 * Connects one screen to RegisterModel for account requests such as registration, password reset,
 * SMS codes, logins, ads, cloud version, logout and feedback. Each public request method forwards
 * its arguments to the model. The model reports back through ten callback objects built here, and
 * each one relays onError and onNext to the matching view interface that the screen's BaseView
 * implements. login, autologin and adsIndex also open a progress dialog held in one shared field.
 * The login, ads and captcha callbacks close that dialog on error or completion.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.model.RegisterModel;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.regitser.AdsView;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.FeedBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginThirdCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

public class RegisterPresenter {

    /**
     * Used to build the progress dialogs and, in cloudversion, to read the process name. It is
     * assigned at the end of the constructor.
     */
    private Context mContext;
    BaseView baseView;
    /**
     * Each view field stays null unless the constructor finds that the BaseView implements that
     * interface. Most relay calls below test for null first, so a response for an interface the
     * screen lacks is dropped.
     */
    AvailableMobileRegisterView availableMobileView;
    ResetPsdView resetPsdView;
    SendValidateRegisterView sendValidateView;

    LoginCallBackRegisterView loginCallBackView;
    AdsView adsView;
    LoginThirdCallBackRegisterView loginThirdCallBackRegisterView;
    CloudVeisionCallBackRegisterView cloudVeisionCallBackRegisterView;
    CaptchaLoginCallBackRegisterView captchaLoginCallBackRegisterView;
    LogoutRegisterView logoutRegisterView;
    FeedBackRegisterView feedBackRegisterView;

    /**
     * Built in the constructor from the callback objects below. Every public request method
     * delegates to it.
     */
    RegisterModel registerModel;

    /**
     * Relays the LoginUserBean result to onAvailableMobileSuccess and errors to onError.
     * onCompleted does nothing.
     */
    AvailableMobileInterface availableMobile = new AvailableMobileInterface() {
        @Override
        public void onError(String error) {
            if (availableMobileView != null) {
                availableMobileView.onError(error);
            }
        }

        @Override
        public void onNext(LoginUserBean data) {
            availableMobileView.onAvailableMobileSuccess(data);
        }

        @Override
        public void onCompleted() {
        }
    };

    ResetPsdInterface resetPsdInterface = new ResetPsdInterface() {

        @Override
        public void onError(String error) {
            if (resetPsdView != null) {
                resetPsdView.onError(error);
            }
        }

        @Override
        public void onNext(BaseBean data) {
            // The BaseBean payload is not read. The view is told only that the request returned a
            // result.
            if (resetPsdView != null) {
                resetPsdView.onResetSuccess();
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    SendValidateInterface sendValidateInterface = new SendValidateInterface() {
        @Override
        public void onError(String error) {
            if (sendValidateView != null) {
                sendValidateView.onError(error);
            }
        }

        @Override
        public void onNext(BaseBean data) {
            if (sendValidateView != null) {
                sendValidateView.onSendSuccess();
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Dismisses the shared dialog before the view handles the error, so the screen is no longer
     * covered when it reacts. onNext leaves the dialog up, and it closes later in onCompleted.
     */
    LoginInterface loginInterface = new LoginInterface() {
        @Override
        public void onError(String error) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (loginCallBackView != null) {
                loginCallBackView.onError(error);
            }
        }

        @Override
        public void onNext(LoginUserBean data) {
            if (loginCallBackView != null) {
                loginCallBackView.onSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    };


    /**
     * Same dialog handling as the login callback: the dialog is closed on error or completion but
     * not on a successful result.
     */
    AdsInterface adsInterface = new AdsInterface() {
        @Override
        public void onError(String error) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (adsView != null) {
                adsView.onError(error);
            }
        }

        @Override
        public void onNext(AdsBean data) {
            if (adsView != null) {
                adsView.onSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    };

    LoginThirdInterface loginThirdInterface = new LoginThirdInterface() {
        @Override
        public void onError(String error) {
            if (loginThirdCallBackRegisterView != null) {
                loginThirdCallBackRegisterView.onError(error);
            }
        }

        @Override
        public void onNext(ThirdLoginBean data) {
            if (loginThirdCallBackRegisterView != null) {
                loginThirdCallBackRegisterView.onSuccess(data);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    CloudversionInterface cloudversionInterface = new CloudversionInterface() {
        @Override
        public void onError(String error) {
            if (cloudVeisionCallBackRegisterView != null) {
                cloudVeisionCallBackRegisterView.onError(error);
            }
        }

        @Override
        public void onNext(CloudVersionBean data) {
            if (cloudVeisionCallBackRegisterView != null) {
                cloudVeisionCallBackRegisterView.onSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Also dismisses the shared dialog, although captchalogin and captchaloginRegister do not open
     * one. It closes whichever dialog the field holds when this callback fires.
     */
    CaptchaLoginInterface captchaLoginInterface = new CaptchaLoginInterface() {
        @Override
        public void onError(String error) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (captchaLoginCallBackRegisterView != null) {
                captchaLoginCallBackRegisterView.onError(error);
            }
        }

        @Override
        public void onNext(CaptchaLoginBean data) {
            if (captchaLoginCallBackRegisterView != null) {
                captchaLoginCallBackRegisterView.onSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    };

    LogoutInterface logoutInterface = new LogoutInterface() {
        @Override
        public void onError(String error) {
            if (logoutRegisterView != null) {
                logoutRegisterView.onError(error);
            }
        }

        @Override
        public void onNext(BaseBean data) {
            if (logoutRegisterView != null) {
                // Success is passed on without any data taken from the response bean.
                logoutRegisterView.onLoginCallBackRegisterSuccess("");
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    FeedBackInterface feedBackInterface = new FeedBackInterface() {

        @Override
        public void onError(String error) {
            if (feedBackRegisterView != null) {
                feedBackRegisterView.onError(error);
            }
        }

        @Override
        public void onNext(BaseBean data) {
            if (feedBackRegisterView != null) {
                // A response that arrives but reports failure is turned into onError with the
                // server message. The screen then handles it the same way as a request error.
                if (data.isSuccess()) {
                    feedBackRegisterView.onFeedBackSuccess();
                } else {
                    feedBackRegisterView.onError(data.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Field initializers run before this body, so all ten callback objects already exist when they
     * are passed to RegisterModel. A view that implements several interfaces ends up referenced by
     * several fields, each typed as one interface.
     */
    public RegisterPresenter(Context context, BaseView baseView) {
        this.baseView = baseView;
        if (baseView instanceof AvailableMobileRegisterView) {
            this.availableMobileView = (AvailableMobileRegisterView) baseView;
        }
        if (baseView instanceof ResetPsdView) {
            this.resetPsdView = (ResetPsdView) baseView;
        }
        if (baseView instanceof SendValidateRegisterView) {
            this.sendValidateView = (SendValidateRegisterView) baseView;
        }
        if (baseView instanceof LoginCallBackRegisterView) {
            this.loginCallBackView = (LoginCallBackRegisterView) baseView;
        }
        if (baseView instanceof AdsView) {
            this.adsView = (AdsView) baseView;
        }
        if (baseView instanceof LoginThirdCallBackRegisterView) {
            this.loginThirdCallBackRegisterView = (LoginThirdCallBackRegisterView) baseView;
        }

        if (baseView instanceof CloudVeisionCallBackRegisterView) {
            this.cloudVeisionCallBackRegisterView = (CloudVeisionCallBackRegisterView) baseView;
        }
        if (baseView instanceof CaptchaLoginCallBackRegisterView) {
            this.captchaLoginCallBackRegisterView = (CaptchaLoginCallBackRegisterView) baseView;
        }
        if (baseView instanceof LogoutRegisterView) {
            this.logoutRegisterView = (LogoutRegisterView) baseView;
        }
        if (baseView instanceof FeedBackRegisterView) {
            this.feedBackRegisterView = (FeedBackRegisterView) baseView;
        }

        // The callbacks are passed by position, so their order must match RegisterModel's
        // constructor parameters.
        registerModel = new RegisterModel(availableMobile, resetPsdInterface, sendValidateInterface, loginInterface,
                adsInterface, loginThirdInterface, cloudversionInterface,captchaLoginInterface,logoutInterface,feedBackInterface);
        mContext = context;
    }

    /**
     * Arguments are passed through without checks. Null or empty values reach the model as given.
     */
    public void register(String url, String mobile, String name, String password, String sms_ver_code_id, String smscode) {
        registerModel.register(url, mobile, name, password, sms_ver_code_id, smscode);
    }

    /**
     * Forwards unchanged. The outcome reaches the screen only if it implements the matching view
     * interface.
     */
    public void resetpwd(String url, String mobile, String password, String sms_ver_code_id, String smscode) {
        registerModel.resetpwd(url, mobile, password, sms_ver_code_id, smscode);
    }

    /**
     * Forwards unchanged. Success is reported to the view without payload data.
     */
    public void send(String url, String mobile, String sms_ver_code_id, String action) {
        registerModel.send(url, mobile, sms_ver_code_id, action);
    }

    /**
     * A single shared dialog field. Starting a second dialog-showing request before the first
     * finishes dismisses the earlier dialog before the reference is replaced.
     */
    private MProgressDialog mProgressDialog;

    /**
     * The dialog is shown before the model call. If the callback fired synchronously inside that
     * call, its dismiss still comes after show, and the dialog does not stay on screen.
     */
    public void login(String url, String mobile, String ciphertext) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MProgressDialog.Builder(mContext)
                .build();
        mProgressDialog.show();
        registerModel.login(url, mobile, ciphertext);
    }

    /**
     * Same dialog sequence as login, but the request carries only the ciphertext and no mobile
     * number.
     */
    public void autologin(String url, String ciphertext) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MProgressDialog.Builder(mContext)
                .build();
        mProgressDialog.show();
        registerModel.autologin(url, ciphertext);
    }

    /**
     * Same dialog sequence. adsInterface closes the dialog on error or completion.
     */
    public void adsIndex(String url) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MProgressDialog.Builder(mContext)
                .build();
        mProgressDialog.show();
        registerModel.AdsIndex(url);
    }

    /**
     * No progress dialog is opened for this request.
     */
    public void loginThird(String url, String type, String nick, String from, String unique) {
        registerModel.loginThird(url, type, nick, from, unique);
    }

    public void cloudversion() {
        // The argument depends on the running process name. Processes named com.ralnoren.khbfyjp
        // send "2", and every other process sends "1".
        registerModel.cloudversion("com.ralnoren.khbfyjp".equals(mContext.getApplicationInfo().processName) ? "2" : "1");
    }

    /**
     * Forwards all eight values unchanged. No dialog is shown here.
     */
    public void captchaloginRegister(String url, String mobile, String name, String email, String password, String sms_ver_code_id, String smscode, String wechat){
        registerModel.captchaloginRegister(url, mobile, name, email, password, sms_ver_code_id, smscode, wechat);
    }

    public void captchalogin(String url, String mobile, String name, String email, String sms_ver_code_id, String smscode, String noncestr, String ciphertext){
        registerModel.captchalogin(url, mobile, name, email, sms_ver_code_id, smscode,noncestr,ciphertext);
    }

    /**
     * Forwards only the URL. Success reaches the screen through the logout relay above.
     */
    public void logout(String url){
        registerModel.logout(url);
    }

    /**
     * Forwards unchanged. The feedback relay distinguishes between failure reported in the
     * response and success.
     */
    public void feedback(String url,String liu){
        registerModel.feedback(url,liu);
    }

    /**
     * These empty interfaces only fix the payload type of CommonInterface. Several share BaseBean
     * as their payload, and declaring separate types keeps those callbacks distinct from one
     * another.
     */
    public interface AvailableMobileInterface extends CommonInterface<LoginUserBean> {

    }

    public interface ResetPsdInterface extends CommonInterface<BaseBean> {

    }

    public interface SendValidateInterface extends CommonInterface<BaseBean> {

    }

    public interface LoginInterface extends CommonInterface<LoginUserBean> {

    }

    public interface AdsInterface extends CommonInterface<AdsBean> {

    }

    public interface LoginThirdInterface extends CommonInterface<ThirdLoginBean> {

    }

    public interface CloudversionInterface extends CommonInterface<CloudVersionBean> {

    }

    public interface CaptchaLoginInterface extends CommonInterface<CaptchaLoginBean> {

    }

    public interface LogoutInterface extends CommonInterface<BaseBean> {

    }

    /**
     * The feedback callback's onNext receives this BaseBean and checks isSuccess before reporting.
     */
    public interface FeedBackInterface extends CommonInterface<BaseBean> {

    }
}

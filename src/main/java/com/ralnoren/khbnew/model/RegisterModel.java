/*
 * Runs the account, login, ad, version, logout and feedback requests through ApiManager. Each
 * request runs on an io thread, and its result is delivered on the Android main thread to one of
 * the presenter callbacks passed to the constructor. Transport failures reach a callback's onError
 * as the exception's toString(). Most handlers also turn a bean whose isSuccess() is false into
 * onError with the server's message, but logout and feedback pass every bean to onNext. Some
 * callbacks are shared: register reports through availableMobile, while autologin, login and
 * captchaloginRegister all report through loginInterface.
 */
package com.ralnoren.khbnew.model;

import android.util.Log;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterModel {

    RegisterPresenter.AvailableMobileInterface availableMobile;
    RegisterPresenter.ResetPsdInterface resetPsdInterface;
    RegisterPresenter.SendValidateInterface sendValidateInterface;
    RegisterPresenter.LoginInterface loginInterface;
    RegisterPresenter.AdsInterface adsInterface;
    RegisterPresenter.LoginThirdInterface loginThirdInterface;
    RegisterPresenter.CloudversionInterface cloudversionInterface;
    RegisterPresenter.CaptchaLoginInterface captchaLoginInterface;
    RegisterPresenter.LogoutInterface logoutInterface;
    RegisterPresenter.FeedBackInterface  feedBackInterface;

    /**
     * Callbacks are kept as given. A method whose callback was passed as null throws on the main
     * thread when its response arrives.
     */
    public RegisterModel(RegisterPresenter.AvailableMobileInterface availableMobile, RegisterPresenter.ResetPsdInterface resetPsdInterface, RegisterPresenter.SendValidateInterface sendValidateInterface, RegisterPresenter.LoginInterface loginInterface, RegisterPresenter.AdsInterface adsInterface, RegisterPresenter.LoginThirdInterface loginThirdInterface, RegisterPresenter.CloudversionInterface cloudversionInterface, RegisterPresenter.CaptchaLoginInterface captchaLoginInterface, RegisterPresenter.LogoutInterface logoutInterface, RegisterPresenter.FeedBackInterface feedBackInterface) {
        this.availableMobile = availableMobile;
        this.resetPsdInterface = resetPsdInterface;
        this.sendValidateInterface = sendValidateInterface;
        this.loginInterface = loginInterface;
        this.adsInterface = adsInterface;
        this.loginThirdInterface = loginThirdInterface;
        this.cloudversionInterface = cloudversionInterface;
        this.captchaLoginInterface = captchaLoginInterface;
        this.logoutInterface = logoutInterface;
        this.feedBackInterface = feedBackInterface;
    }

    /**
     * Reports through availableMobile, not loginInterface, even though the response is a
     * LoginUserBean.
     */
    public void register(String nickName, String pwd, String mobile, String pid, String requestcode, String captchaToken){
        ApiManager.getInstance().register(nickName,pwd,mobile,pid,requestcode,captchaToken).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber< LoginUserBean >() {
            @Override
            public void onCompleted() {
                availableMobile.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                availableMobile.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                // A rejected bean goes to onError with its message. If the stream then completes,
                // onCompleted follows as well, so a listener can receive both.
                if (bean.isSuccess()){
                    availableMobile.onNext(bean);
                }else {
                    availableMobile.onError(bean.getMsg());
                }
            }
        });
    }
    /**
     * repeatpwd is forwarded as given and is not compared with password here.
     */
    public void resetpwd(String mobile, String validation, String password, String repeatpwd, String captchaToken) {
        ApiManager.getInstance().resetpwd(mobile,validation,password,repeatpwd,captchaToken).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                resetPsdInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                resetPsdInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()){
                    resetPsdInterface.onNext(bean);
                }else {
                    resetPsdInterface.onError(bean.getMsg());
                }
            }
        });
    }

    /**
     * Any result, success or failure, is delivered only to sendValidateInterface.
     */
    public void send(String mobile, String token, String type, String captchaToken) {
        ApiManager.getInstance().send(mobile,token,type,captchaToken).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                sendValidateInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                sendValidateInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()){
                    sendValidateInterface.onNext(bean);
                }else {
                    sendValidateInterface.onError(bean.getMsg());
                }
            }
        });
    }
    /**
     * Shares loginInterface with login and captchaloginRegister, so a listener cannot tell which
     * request a result came from.
     */
    public void autologin(String token, String apptype) {
        ApiManager.getInstance().autologin(token,apptype).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                loginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginInterface.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()){
                    loginInterface.onNext(bean);
                }else {
                    loginInterface.onError(bean.getMsg());
                }
            }
        });
    }
    /**
     * Failed ad beans become onError with the server message, the same as the other checked calls.
     */
    public void AdsIndex(String appType) {
        ApiManager.getInstance().AdsIndex(appType).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AdsBean>() {
            @Override
            public void onCompleted() {
                adsInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                adsInterface.onError(e.toString());
            }

            @Override
            public void onNext(AdsBean bean) {
                if (bean.isSuccess()){
                    adsInterface.onNext(bean);
                }else {
                    adsInterface.onError(bean.getMsg());
                }
            }
        });
    }

    public void login(String nickName, String password, String equipment) {
        ApiManager.getInstance().login(nickName,password,equipment).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                loginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginInterface.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()){
                    loginInterface.onNext(bean);
                }else {
                    loginInterface.onError(bean.getMsg());
                }
            }
        });
    }

    /**
     * The process name selects the type2 sent with the request. For example, a process named
     * com.ralnoren.skb sends "3", and any unlisted name sends "1".
     */
    public void loginThird(String recode, String imei, String type, String source, String openid) {
        String type2;
        String khbProcess = "com.ralnoren.khb";
        String packageName = TUIKit.getAppContext().getApplicationInfo().processName;
        String skbProcess = "com.ralnoren.skb";
        String umefitProcess = "com.ralnoren.umefit";
        String vymeetProcess = "com.ralnoren.khbvymeet";
        // Matching is exact, so a secondary process whose name adds a suffix to a listed package
        // falls through to "1".
        if (khbProcess.equals(packageName)) {
            type2 = "2";
        } else if (skbProcess.equals(packageName)) {
            type2 = "3";
        } else if (vymeetProcess.equals(packageName)) {
            type2 = "4";
        } else {
            type2 = umefitProcess.equals(packageName) ? "5" : "1";
        }
        ApiManager.getInstance().loginThird(recode, imei, type, source, openid,type2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ThirdLoginBean>() {
            @Override
            public void onCompleted() {
                loginThirdInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginThirdInterface.onError(e.toString());

            }

            @Override
            public void onNext(ThirdLoginBean bean) {
                if (bean.isSuccess()){
                    loginThirdInterface.onNext(bean);
                }else {
                    loginThirdInterface.onError(bean.getMsg());
                }
            }
        });
    }

    /**
     * Unlike cloudversion(String), an error here only reaches the callback, and no base-address
     * switch is attempted.
     */
    public void cloudversion(String type, int timecode) {
        ApiManager.getInstance().cloudversion(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CloudVersionBean>() {
            @Override
            public void onCompleted() {
                cloudversionInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                cloudversionInterface.onError(e.toString());
            }

            @Override
            public void onNext(CloudVersionBean bean) {
                if (bean.isSuccess()) {
                    cloudversionInterface.onNext(bean);
                } else {
                    cloudversionInterface.onError(bean.getMsg());
                }
            }
        });
    }
    /**
     * Besides reporting the result, an error here moves ApiManager to the next of three base
     * addresses.
     */
    public void cloudversion( String flag) {
        ApiManager.getInstance().cloudversion(flag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber< CloudVersionBean >() {
            @Override
            public void onCompleted() {
                cloudversionInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Log.v("cloudversionerr",e.toString());
                // The callback is told before the address changes, so a retry started
                // synchronously inside onError still uses the old address.
                cloudversionInterface.onError(e.toString());
                // With no network, the failure is treated as local and the address is left as it
                // is.
                if (NetUtil.getNetStatus(KHBApplication.getApp())){//有网络
                    int seturl=CommonDataUrl.getSeturl();
                    // seturl counts the switches made through this path. Once it reaches 3, errors
                    // stop changing the address.
                    if (seturl>=3){
                        return;
                    }
                    //云接口异常 切换到下一个接口地址并本地记录
                    if (CommonDataUrl.getMainUrl().equals("https://www.service-one.example")){
                        ApiManager.initApi("https://api.service-two.example");
                        CommonDataUrl.setMainUrl("https://api.service-two.example");
                        CommonDataUrl.setSeturl(seturl+1);
                    }else if (CommonDataUrl.getMainUrl().equals("https://api.service-two.example")){
                        ApiManager.initApi("https://api.service-three.example");
                        CommonDataUrl.setMainUrl("https://api.service-three.example");
                        CommonDataUrl.setSeturl(seturl+1);
                    }else {
                        ApiManager.initApi("https://www.service-one.example");
                        CommonDataUrl.setMainUrl("https://www.service-one.example");
                        CommonDataUrl.setSeturl(seturl+1);
                    }
                    // Only the new main address is saved to preferences here, and the switch
                    // counter is not.
                    SpUtils.saveMainUrl(KHBApplication.getApp(),CommonDataUrl.getMainUrl());
                }

            }

            @Override
            public void onNext(CloudVersionBean bean) {
                if (bean.isSuccess()){
                    cloudversionInterface.onNext(bean);
                }else {
                    cloudversionInterface.onError(bean.getMsg());
                }
            }
        });
    }


    /**
     * Reports through loginInterface, so its success bean arrives in the same onNext as a password
     * or auto login.
     */
    public void captchaloginRegister(String nickName, String pwd, String requestcode, String loginMarking, String openId, String loginNickName, String userImg, String type) {
        ApiManager.getInstance().captchaloginRegister(nickName,pwd,requestcode,loginMarking,openId,loginNickName,userImg,type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                loginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginInterface.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()){
                    loginInterface.onNext(bean);
                }else {
                    loginInterface.onError(bean.getMsg());
                }
            }
        });
    }

    /**
     * The only request here that uses captchaLoginInterface and returns a CaptchaLoginBean.
     */
    public void captchalogin(String nickName, String pwd, String qrcode, String loginMarking, String openId, String mobile, String validationcode, String headimgurl) {
        ApiManager.getInstance().captchalogin(nickName,pwd,qrcode,loginMarking,openId,mobile,validationcode,headimgurl).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CaptchaLoginBean>() {
            @Override
            public void onCompleted() {
                captchaLoginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                captchaLoginInterface.onError(e.toString());
            }

            @Override
            public void onNext(CaptchaLoginBean bean) {
                if (bean.isSuccess()){
                    captchaLoginInterface.onNext(bean);
                }else {
                    captchaLoginInterface.onError(bean.getMsg());
                }
            }
        });
    }


    public void logout(String appType) {
        ApiManager.getInstance().logout(appType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        logoutInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logoutInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Every bean reaches onNext whether or not isSuccess() is true, so the
                        // listener must check it.
                        logoutInterface.onNext(baseBean);
                    }
                });
    }

    public void feedback(String appType, String content){
        ApiManager.getInstance().feedback(appType,content).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                feedBackInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                feedBackInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
               // As with logout, the bean is passed through without an isSuccess() check.
               feedBackInterface.onNext(bean);
            }
        });
    }
}

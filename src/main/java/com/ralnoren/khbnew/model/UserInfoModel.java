/*
 * Bridges a user-profile screen's presenter to the network layer: each public method starts one
 * ApiManager request, runs it on the RxJava io scheduler and delivers the outcome on the Android
 * main thread to one presenter callback stored at construction. Every subscriber applies the same
 * rule: a response whose success flag is set goes to the callback's onNext, a response with the
 * flag cleared goes to onError carrying the server's message, and a thrown error (network,
 * parsing) goes to onError as the exception's toString(). The callbacks are the only state,
 * written once in the constructor and read by the subscribers; nothing is cached between calls, so
 * each call is an independent request.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoModel {
    private Context mContext;
    /**
     * Package-private callback fields, each written only by the constructor and read only by the
     * subscriber of one request method, so the method-to-callback pairing is fixed by the code
     * below rather than by field names.
     */
    UserInfoPresenter.UserInfoInterface userInfoInterface;
    UserInfoPresenter.CompanyInterface companyInterface;
    UserInfoPresenter.QueryCompanyInterface queryCompanyInterface;
    UserInfoPresenter.SetUserInfoInterface setUserInfoInterface;
    UserInfoPresenter.UpLoadImageInterface upLoadImageInterface;
    UserInfoPresenter.ConfDocAllInterface confDocAllInterface;
    UserInfoPresenter.ConfDocUploadInterface confDocUploadInterface;
    UserInfoPresenter.ShorthandAllInterface shorthandAllInterface;
    UserInfoPresenter.VRURLInterface vrurlInterface;
    UserInfoPresenter.YueListInterface yueListInterface;
    UserInfoPresenter.ShorthandContactInterface shorthandContactInterface;
    UserInfoPresenter.ShorthandRecordInterface shorthandRecordInterface;
    UserInfoPresenter.UpdateCompanyNameInterface updateCompanyNameInterface;

    /**
     * Stores every callback positionally; the interface types are distinct, so the compiler
     * catches swapped arguments. A callback is dereferenced without a null check when its
     * request's events arrive, so any callback whose method will be called must be non-null by
     * then.
     */
    public UserInfoModel(Context mContext, UserInfoPresenter.UserInfoInterface userInfoInterface, UserInfoPresenter.CompanyInterface companyInterface, UserInfoPresenter.QueryCompanyInterface queryCompanyInterface, UserInfoPresenter.SetUserInfoInterface setUserInfoInterface, UserInfoPresenter.UpLoadImageInterface upLoadImageInterface, UserInfoPresenter.ConfDocAllInterface confDocAllInterface, UserInfoPresenter.ConfDocUploadInterface confDocUploadInterface, UserInfoPresenter.ShorthandAllInterface shorthandAllInterface, UserInfoPresenter.VRURLInterface vrurlInterface, UserInfoPresenter.YueListInterface yueListInterface, UserInfoPresenter.ShorthandContactInterface shorthandContactInterface, UserInfoPresenter.ShorthandRecordInterface shorthandRecordInterface, UserInfoPresenter.UpdateCompanyNameInterface updateCompanyNameInterface) {
        this.mContext = mContext;
        this.userInfoInterface = userInfoInterface;
        this.companyInterface = companyInterface;
        this.queryCompanyInterface = queryCompanyInterface;
        this.setUserInfoInterface = setUserInfoInterface;
        this.upLoadImageInterface = upLoadImageInterface;
        this.confDocAllInterface = confDocAllInterface;
        this.confDocUploadInterface = confDocUploadInterface;
        this.shorthandAllInterface = shorthandAllInterface;
        this.vrurlInterface = vrurlInterface;
        this.yueListInterface = yueListInterface;
        this.shorthandContactInterface = shorthandContactInterface;
        this.shorthandRecordInterface = shorthandRecordInterface;
        this.updateCompanyNameInterface = updateCompanyNameInterface;
    }

    public void index(String token) {
        // The request is subscribed on the io scheduler so the network call never blocks the
        // caller, and observed on the main thread so the callbacks may update views directly.
        ApiManager.getInstance().index(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDataBean>() {
                    // Under the RxJava 1 contract onCompleted follows a normal stream end but
                    // never follows onError, so a server-side failure yields onError(message) then
                    // onCompleted, while a thrown error yields onError alone.
                    @Override
                    public void onCompleted() {
                        userInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this request and the two company requests print the stack trace
                        // before reporting; the others pass just the text on.
                        e.printStackTrace();
                        userInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(UserDataBean loadBean) {
                        // A response that parsed but carries a failure flag is reported through
                        // onError with the server's message, so the callback sees both transport
                        // and business failures through the same method.
                        if (loadBean.isSuccess()) {
                            userInfoInterface.onNext(loadBean);
                        } else {
                            userInfoInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    /**
     * Room id and type are forwarded unchanged; the result is delivered as a VRURLBean to the VR
     * URL callback.
     */
    public void getPushURl(String token, int room_id,int type) {
        ApiManager.getInstance().getPushURL(token, room_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VRURLBean>() {
                    @Override
                    public void onCompleted() {
                        vrurlInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is not printed here; the callback receives only
                        // e.toString(), such as the exception class name followed by its message.
                        vrurlInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(VRURLBean loadBean) {
                        if (loadBean.isSuccess()) {
                            vrurlInterface.onNext(loadBean);
                        } else {
                            vrurlInterface.onError(loadBean.getMsg());
                        }
                    }
                });



    }

    public void getPingList(String token, int page,int pageSize) {
        // Verbose log entries under the tag getyuelist trace this request from the call, through
        // onNext, to the success branch.
        Log.v("getyuelist", "***********3" );
        // Page and page size are passed through untouched, so the caller owns paging; results are
        // delivered as YueDetailBean to the yue list callback.
        ApiManager.getInstance().getPingList(token, page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<YueDetailBean>() {
                    @Override
                    public void onCompleted() {
                        yueListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        yueListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(YueDetailBean loadBean) {
                        // Logs the success flag before branching, so a failed response still
                        // leaves a log line.
                        Log.v("getyuelist", "***********2*****"+loadBean.isSuccess());
                        if (loadBean.isSuccess()) {
                            Log.v("getyuelist", "***********22*****");
                            yueListInterface.onNext(loadBean);
                        } else {
                            yueListInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    /**
     * Changes the user's company and answers with a LoginUserBean, which reaches the company
     * callback on success.
     */
    public void changecompany(String token, String company, String code) {
        ApiManager.getInstance().changecompany(token, company, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        companyInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        companyInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(LoginUserBean loadBean) {
                        if (loadBean.isSuccess()) {
                            companyInterface.onNext(loadBean);
                        } else {
                            companyInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    /**
     * Searches companies by keyword; the version string is forwarded as given and the
     * QueryCompanyBean result goes to the query callback.
     */
    public void querycompany(String token, String keyword, String version) {
        ApiManager.getInstance().querycompany(token, keyword, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCompanyBean>() {
                    @Override
                    public void onCompleted() {
                        queryCompanyInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        queryCompanyInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(QueryCompanyBean loadBean) {
                        if (loadBean.isSuccess()) {
                            queryCompanyInterface.onNext(loadBean);
                        } else {
                            queryCompanyInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    /**
     * All profile fields are plain strings passed in this exact order to the API; no formatting or
     * validation of birthday, email or mobile happens here.
     */
    public void profile(String token, String nickname, String sex,  String birthday, String email, String mobile, String  skill) {
        ApiManager.getInstance().profile(token, nickname, sex,birthday,email, mobile,skill)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    // Only the generic BaseBean success flag and message come back, so the
                    // callback learns whether the update was accepted, not the updated values.
                    @Override
                    public void onCompleted() {
                        setUserInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        setUserInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean loadBean) {
                        if (loadBean.isSuccess()) {
                            setUserInfoInterface.onNext(loadBean);
                        } else {
                            setUserInfoInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Although the request sends company, code and name, its outcome is reported to the
     * company-name update callback rather than the company-change one used by changecompany.
     */
    public void perfectuser(String token, String company, String code, String name) {
        ApiManager.getInstance().perfectuser(token, company, code, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        updateCompanyNameInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateCompanyNameInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean loadBean) {
                        if (loadBean.isSuccess()) {
                            updateCompanyNameInterface.onNext(loadBean);
                        } else {
                            updateCompanyNameInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    public void changeavatar(String token, List<Bitmap> imglist) {
        // Only the first bitmap is uploaded and any others are ignored; an empty list throws
        // IndexOutOfBoundsException here, before any request starts. Compression runs
        // synchronously on the calling thread, not on the io scheduler.
        String path = PictrueUtils.zipImage(imglist.get(0));
        // The part is sent under the form field name file, with the full returned path as its
        // filename; the file is read only when OkHttp writes the body, which happens on the io
        // thread after subscription, so the file must still exist then.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", path,
                RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));

        ApiManager.getInstance().changeavatar(token, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AvatarBean>() {
                    // Completion follows onNext for both success and server-side failure, so the
                    // callback cannot use onCompleted alone to tell that the avatar changed.
                    @Override
                    public void onCompleted() {
                        upLoadImageInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        upLoadImageInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(AvatarBean loadBean) {
                        // On success the AvatarBean from the server is handed on, so the caller
                        // can take any new avatar details from it.
                        if (loadBean.isSuccess()) {
                            upLoadImageInterface.onNext(loadBean);
                        } else {
                            upLoadImageInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    /**
     * Fetches the user's conference document list and delivers it as a ConfDocListBean to the
     * all-documents callback.
     */
    public void myself(String token) {
        ApiManager.getInstance().myself(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDocListBean>() {
                    @Override
                    public void onCompleted() {
                        confDocAllInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        confDocAllInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfDocListBean loadBean) {
                        if (loadBean.isSuccess()) {
                            confDocAllInterface.onNext(loadBean);
                        } else {
                            confDocAllInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }

    /**
     * The caller builds the multipart part, so form field name, filename and media type are
     * decided outside this class; the result goes to the document upload callback.
     */
    public void newupload(String token, MultipartBody.Part part) {
        ApiManager.getInstance().newupload(token, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadConfdocBean>() {
                    @Override
                    public void onCompleted() {
                        confDocUploadInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        confDocUploadInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(UploadConfdocBean loadBean) {
                        // The UploadConfdocBean is passed on only when its success flag is set;
                        // otherwise just the message reaches the callback.
                        if (loadBean.isSuccess()) {
                            confDocUploadInterface.onNext(loadBean);
                        } else {
                            confDocUploadInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Takes only the token and returns the whole shorthand list in one ShorthandListBean, with no
     * paging parameters.
     */
    public void shorthandAll(String token) {
        ApiManager.getInstance().shorthandAll(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShorthandListBean>() {
                    @Override
                    public void onCompleted() {
                        shorthandAllInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shorthandAllInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ShorthandListBean loadBean) {
                        if (loadBean.isSuccess()) {
                            shorthandAllInterface.onNext(loadBean);
                        } else {
                            shorthandAllInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Status, page and order are forwarded as given; the contact result is delivered to the
     * shorthand contact callback.
     */
    public void shorthandContactAll(String token, String status, int page, String order) {
        ApiManager.getInstance().shorthandContactAll(token, status, page, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShorthandContactBean>() {
                    @Override
                    public void onCompleted() {
                        shorthandContactInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shorthandContactInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ShorthandContactBean loadBean) {
                        // A failure flag on this page's response reaches the callback as onError,
                        // so the caller cannot tell it apart from a network failure except by the
                        // message text.
                        if (loadBean.isSuccess()) {
                            shorthandContactInterface.onNext(loadBean);
                        } else {
                            shorthandContactInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }


    /**
     * Times and other fields are sent as strings in the order shown, while record_id stays a long;
     * the reply is a plain BaseBean reported to the shorthand record callback.
     */
    public void shorthandRecord(String token, String id, String theme, String createtime, String endtime, String master, String mode, String abstracts, long record_id) {
        ApiManager.getInstance().shorthandRecord(token, id, theme, createtime, endtime, master, mode, abstracts, record_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        shorthandRecordInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shorthandRecordInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean loadBean) {
                        // As in the other BaseBean requests, success carries no payload beyond the
                        // flag and message, so the callback gets confirmation only.
                        if (loadBean.isSuccess()) {
                            shorthandRecordInterface.onNext(loadBean);
                        } else {
                            shorthandRecordInterface.onError(loadBean.getMsg());
                        }
                    }
                });

    }
}

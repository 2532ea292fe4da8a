/*
 * Forwards payment, wallet, bank-card, plan, identity and account requests from the presenter
 * layer to the backend through the ApiManager singleton, and returns each outcome through
 * callbacks the constructor stores. Every public method builds an Observable, runs it on RxJava's
 * IO scheduler and delivers on the Android main thread. A response whose isSuccess() is true goes
 * to the listener's onNext; a failed call or a response marked unsuccessful goes to onError.
 * Several payment methods first derive a channel-type string from the process name. Many methods
 * share one callback, so overlapping calls reach one listener in whatever order the network
 * answers.
 */
package com.ralnoren.khbnew.model;

import android.text.TextUtils;
import android.util.Log;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCodeBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.tencent.qcloud.tim.uikit.TUIKit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PayModel 只接收 presenter Layer 传递来的指令 并进行相应的操作 并把操作结果回调给 Presenter Layer
 */
public class PayModel {
    /**
     * Each field is the listener for one group of responses. When a field is null, the matching
     * methods still send their request but drop the result, except that a failure's stack trace is
     * still printed. The fields are non-final and package-private. The anonymous subscribers read
     * them through the outer instance when the response arrives, not when the request starts, so
     * replacing a field while a request is under way redirects that request's result to the new
     * listener.
     */
    PayPresenter.PlanListInterface planListInterface;
    PayPresenter.ModeListInterface modeListInterface;
    PayPresenter.ModeDetailInterface modeDetailInterface;
    PayPresenter.OrderListInterface orderListInterface;
    PayPresenter.TerminalOrderListInterface terminalOrderListInterface;
    PayPresenter.PlanBuyListInterface planbuyListInterface;
    PayPresenter.CurrentPlanInterface currentPlanInterface;
    /**
     * Shared by detail and servicedetail, which both deliver PlanDetailData, so results of the two
     * requests arrive through the same onNext/onError pair and the presenter has to know which one
     * it started.
     */
    PayPresenter.PlanDetailInterface planDetailInterface;
    PayPresenter.GetMyWalletInterface mGetMyWalletInterface;
    /**
     * Shared by closeTimePlan and closeTimeService, both of which deliver a BaseBean, so the
     * listener receives the same type whichever of the two was called.
     */
    PayPresenter.ClosePlanInterface closePlanInterface;
    PayPresenter.FreePlanInterface freePlanInterface;
    PayPresenter.CurrentServiceInterface currentServiceInterface;
    PayPresenter.OpenPlanInterface openPlanInterface;
    PayPresenter.RechargeListInterface rechargeListInterface;
    PayPresenter.RechargeSubInterface rechargeSubInterface;
    /**
     * Receives PayPingBean results from appOtherPingPay, appPingPay, appMoneyPingPay and
     * appTerminalPingPay. Four different requests feed this one listener, so a caller that starts
     * two of them at once cannot tell which reply arrived first by type alone.
     */
    PayPresenter.WeChatPayPingInterface weChatPayPingInterface;
    /**
     * Receives PayTradeBean results from six methods: the two order-placing calls with bankId, the
     * two terminal order calls and the two appMoneyPay_ calls. All six report here regardless of
     * which endpoint they hit.
     */
    PayPresenter.WeChatPayTradeInterface weChatPayTradeInterface;
    /**
     * Used only by getPingType, which delivers a PayMethodBean; no other method reports through
     * this listener, so its onNext always answers that call.
     */
    PayPresenter.WeChatPayPingTypeInterface weChatPayPingTypeInterface;
    PayPresenter.GetCardListTypeInterface getCardListTypeInterface;
    PayPresenter.UnBindCardInterface unBindCardInterface;
    /**
     * All six bank-card steps report here with a BindCardBean: midBindPay, midBindCard,
     * bindpaysendsms, bindcardresendsms, BindPayConfirm and BindCardConfirm. Nothing in this class
     * enforces an order between those steps or remembers which one is pending. The presenter must
     * track which step it is waiting on before acting on onNext.
     */
    PayPresenter.MindBindCardInterface mindBindCardInterface;
    /**
     * A listener field despite its method-like name; only getCardBin reports through it,
     * delivering a GetCodeBean.
     */
    PayPresenter.GetCardbin getCardbin;
    PayPresenter.CompanyInterface companyInterface;
    PayPresenter.MoneyInterface moneyInterface;
    PayPresenter.CloudServerInterface cloudServerInterface;
    PayPresenter.HomeAdsInterface homeAdsInterface;
    /**
     * Receives PayBean results from appMoneyPay, appPay, appTerminalPay and modeorder. Each of
     * these first picks a channel type from the process name, and all four share this listener.
     */
    PayPresenter.WeChatPayInterface weChatPayInterface;
    /**
     * Shared by idmatch and isReal; both deliver an IsRealBean, so the listener sees the same type
     * for a submission and for a status query.
     */
    PayPresenter.IsRealInterface isRealInterface;
    PayPresenter.PostMessageInterface postMessageInterface;
    /**
     * Receives PayBackInfoBean results from eight status queries: payTerminalPingVerify,
     * payAppVerify, payPingVerify, payMoneyPingVerify, payyeeVerify, payMoneyyeeVerify,
     * payTerminalyeeVerify and payVerify. Polling two of them at once mixes their answers on this
     * one listener.
     */
    PayPresenter.PayBackInfoInterface payBackInfoInterface;
    /**
     * Also receives PayBackInfoBean, but only from getRechargeBackInfo. Its results therefore stay
     * apart from the eight status queries that share payBackInfoInterface.
     */
    PayPresenter.RechargeBackInfoInterface rechargeBackInfoInterface;
    /**
     * Used only by walletRecord, which delivers a RechargeListBean.
     */
    PayPresenter.RechargeHistoryoInterface rechargeHistoryoInterface;

    /**
     * 保存 presenter 的实例
     */
    public PayModel(PayPresenter.PlanListInterface planListInterface,
                    PayPresenter.ModeListInterface modeListInterface,
                    PayPresenter.ModeDetailInterface modeDetailInterface,
                    PayPresenter.OrderListInterface orderListInterface,
                    PayPresenter.TerminalOrderListInterface terminalOrderListInterface,
                    PayPresenter.PlanBuyListInterface planbuyListInterface,
                    PayPresenter.CurrentPlanInterface currentPlanInterface,
                    PayPresenter.PlanDetailInterface planDetailInterface,
                    PayPresenter.GetMyWalletInterface getMyWalletInterface,
                    PayPresenter.ClosePlanInterface closePlanInterface,
                    PayPresenter.FreePlanInterface freePlanInterface,
                    PayPresenter.CurrentServiceInterface currentServiceInterface,
                    PayPresenter.OpenPlanInterface openPlanInterface,
                    PayPresenter.RechargeListInterface rechargeListInterface,
                    PayPresenter.RechargeSubInterface rechargeSubInterface,
                    PayPresenter.WeChatPayInterface weChatPayInterface,
                    PayPresenter.IsRealInterface isRealInterface,
                    PayPresenter.PostMessageInterface postMessageInterface,
                    PayPresenter.WeChatPayPingInterface weChatPayPingInterface,
                    PayPresenter.WeChatPayTradeInterface weChatPayTradeInterface,
                    PayPresenter.WeChatPayPingTypeInterface weChatPayPingTypeInterface,
                    PayPresenter.GetCardListTypeInterface getCardListTypeInterface,
                    PayPresenter.UnBindCardInterface unBindCardInterface,
                    PayPresenter.GetCardbin getCardbin,
                    PayPresenter.MindBindCardInterface mindBindCardInterface,
                    PayPresenter.CompanyInterface companyInterface,
                    PayPresenter.MoneyInterface moneyInterface,
                    PayPresenter.CloudServerInterface cloudServerInterface,
                    PayPresenter.HomeAdsInterface homeAdsInterface,
                    PayPresenter.PayBackInfoInterface payBackInfoInterface,
                    PayPresenter.RechargeBackInfoInterface rechargeBackInfoInterface,
                    PayPresenter.RechargeHistoryoInterface rechargeHistoryoInterface) {
        // Every argument is stored as given, with no null check, so passing null for one parameter
        // silences that group's replies. Each parameter has its own interface type, so an argument
        // in the wrong slot fails to compile, unless one presenter object implements both
        // interfaces involved. The parameter order differs from the field order: the pay, identity
        // and SMS callbacks come sixteenth to eighteenth, and the card-bin callback comes before
        // the bind-card one. Match a call against the signature, not against the field list.
        this.planListInterface = planListInterface;
        this.modeListInterface = modeListInterface;
        this.modeDetailInterface = modeDetailInterface;
        this.orderListInterface = orderListInterface;
        this.terminalOrderListInterface = terminalOrderListInterface;
        this.planbuyListInterface = planbuyListInterface;
        this.currentPlanInterface = currentPlanInterface;
        this.planDetailInterface = planDetailInterface;
        // The parameter is getMyWalletInterface but the field carries an m prefix; only
        // getMyWallet reads it.
        this.mGetMyWalletInterface = getMyWalletInterface;
        this.closePlanInterface = closePlanInterface;
        this.freePlanInterface = freePlanInterface;
        this.currentServiceInterface = currentServiceInterface;
        this.openPlanInterface = openPlanInterface;
        this.rechargeListInterface = rechargeListInterface;
        this.rechargeSubInterface = rechargeSubInterface;
        this.weChatPayPingInterface = weChatPayPingInterface;
        this.weChatPayTradeInterface = weChatPayTradeInterface;
        this.weChatPayPingTypeInterface = weChatPayPingTypeInterface;
        this.getCardListTypeInterface = getCardListTypeInterface;
        this.unBindCardInterface = unBindCardInterface;
        this.mindBindCardInterface = mindBindCardInterface;
        this.getCardbin = getCardbin;
        this.companyInterface = companyInterface;
        this.moneyInterface = moneyInterface;
        this.cloudServerInterface = cloudServerInterface;
        this.homeAdsInterface = homeAdsInterface;
        this.weChatPayInterface = weChatPayInterface;
        this.isRealInterface = isRealInterface;
        this.postMessageInterface = postMessageInterface;
        this.payBackInfoInterface = payBackInfoInterface;
        this.rechargeBackInfoInterface = rechargeBackInfoInterface;
        this.rechargeHistoryoInterface = rechargeHistoryoInterface;
    }

    /**
     * 个人中心首页banner轮播
     */
    public void getHomeAds() {
        // The request takes no arguments. The Observable is declared raw, so the element type is
        // fixed only by the Subscriber's type argument, HomeAdsBean. That type must match what
        // ApiManager.getHomeAds emits, because the compiler does not check it; a mismatch would
        // show up at run time as a cast failure routed to onError.
        Observable observable = ApiManager.getInstance()
                .getHomeAds();
        // subscribeOn moves the network call onto the IO scheduler, and observeOn posts every
        // callback to the main thread, so listeners may update views directly. When this is called
        // from the main thread it returns at once, and no callback can run until the current
        // main-thread work finishes. The returned Subscription is not kept.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeAdsBean>() {
                    // In RxJava 1, onCompleted follows a successful onNext and never follows
                    // onError, so this is only a trace point; listeners are never told about
                    // completion.
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for failures before a usable response exists, such as a network
                        // error, a parse error or a cast failure, and also when a listener's own
                        // onNext throws: RxJava 1's subscribe wraps the Subscriber, and the
                        // wrapper passes an exception thrown from onNext to onError. One request
                        // can therefore produce both callbacks.
                        Log.v("paymodel88", "进入2");
                        if (homeAdsInterface != null) {
                            Log.v("paymodel88", "进入22");
                            // The listener gets the exception's toString(), which is the class
                            // name followed by a colon and the message. This is a different kind
                            // of text from the server message sent in the unsuccessful branch
                            // below, and both arrive through the same onError.
                            homeAdsInterface.onError(e.toString());
                        }
                        // The stack trace is printed whether or not a listener is set, so failures
                        // still appear in logcat when the callback is null.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(HomeAdsBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (homeAdsInterface != null) {
                            Log.v("paymodel88", "进入5");
                            // A response can arrive over the network yet be marked unsuccessful;
                            // isSuccess() alone decides which listener method runs. For example, a
                            // reply parsed normally but flagged unsuccessful goes to onError with
                            // its message, not to onNext.
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                homeAdsInterface.onNext(entity);
                            } else {
                                // The server's getMsg() text is passed unchanged, with no
                                // fallback, so the listener shows whatever the server sent, even
                                // if it is empty.
                                homeAdsInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 企业云盘 获取相关配置信息
     */
    public void getCloudServe(String sn) {
        // The sn argument is passed straight to ApiManager. Nothing here checks it, so an empty or
        // null value is sent as is and only the server's reply decides the outcome. Every method
        // in this class except getHomeAds, getCompany and getMyWallet passes sn first.
        Observable observable = ApiManager.getInstance()
                .getCloudServer(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CloudServerBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (cloudServerInterface != null) {
                            cloudServerInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CloudServerBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (cloudServerInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                // Only a successful CloudServerBean reaches the listener's onNext;
                                // cloudServerInterface has no other caller, so the result always
                                // belongs to this request.
                                cloudServerInterface.onNext(entity);
                            } else {
                                cloudServerInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取金额信息
     */
    public void getMoneyInfo(String sn) {
        // The reply is a MoneyBean delivered only through moneyInterface, which no other method
        // uses. A caller may therefore treat its onNext as the answer to the most recent call, or
        // to any earlier one still in flight.
        Observable observable = ApiManager.getInstance()
                .getMoneyInfo(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MoneyBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (moneyInterface != null) {
                            moneyInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MoneyBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (moneyInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                moneyInterface.onNext(entity);
                            } else {
                                // An unsuccessful MoneyBean surfaces only as its message string;
                                // the bean itself is not passed on, so any other fields it carries
                                // are lost on this path.
                                moneyInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取公司信息
     */
    public void getCompany(String name, String loginName) {
        // Two strings, a name and a login name, are forwarded in that order. This is one of the
        // three requests here that do not begin with sn, so a change to the session handling
        // elsewhere does not reach it.
        Observable observable = ApiManager.getInstance()
                .getCompany(name, loginName);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanyBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (companyInterface != null) {
                            companyInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CompanyBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (companyInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                companyInterface.onNext(entity);
                            } else {
                                companyInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 解绑银行卡
     */
    public void unBindCard(String sn, String cardId) {
        // Reports through unBindCardInterface, which is separate from the listener used by the six
        // binding steps, so an unbind reply never arrives where a bind reply is expected. sn and
        // cardId are forwarded in the order received.
        Observable observable = ApiManager.getInstance()
                .unBindCard(sn, cardId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnBindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (unBindCardInterface != null) {
                            unBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UnBindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (unBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                unBindCardInterface.onNext(entity);
                            } else {
                                // A refused unbind reaches the listener as the server's message,
                                // the same way a transport failure reaches it as exception text. A
                                // listener that needs to know whether the card is still bound must
                                // not treat every onError the same way.
                                unBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取银行卡列表
     */
    public void getCardList(String sn) {
        // The reply type is GetCardListBean, and the listener field carries the name
        // getCardListTypeInterface. This method is the only one that reports through that field.
        Observable observable = ApiManager.getInstance()
                .getCardList(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCardListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (getCardListTypeInterface != null) {
                            getCardListTypeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetCardListBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (getCardListTypeInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                getCardListTypeInterface.onNext(entity);
                            } else {
                                getCardListTypeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 查询银行卡 bin 信息
     */
    public void getCardBin(String sn, String cardNo) {
        // Casing differs at each layer: the method here is getCardBin, the ApiManager call is
        // getCardbin, and the listener field getCardbin is a callback, not a method. sn and the
        // card number go out unchanged, and the reply is a GetCodeBean.
        Observable observable = ApiManager.getInstance()
                .getCardbin(sn, cardNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCodeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (getCardbin != null) {
                            getCardbin.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetCodeBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (getCardbin != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                getCardbin.onNext(entity);
                            } else {
                                getCardbin.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 绑定充值
     */
    public void midBindPay(String sn, String cardId, String amount) {
        // First of six bank-card calls that share mindBindCardInterface and BindCardBean. sn,
        // cardId and amount are forwarded as strings with no parsing, so the amount format is
        // whatever the caller supplies. The reply lands in the same onNext as the SMS and confirm
        // steps.
        Observable observable = ApiManager.getInstance()
                .midBindPay(sn, cardId, amount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (mindBindCardInterface != null) {
                            mindBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (mindBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                mindBindCardInterface.onNext(entity);
                            } else {
                                // An unsuccessful reply at this step is indistinguishable on the
                                // listener from one at a later bind-card step, except by the
                                // message text the server chose.
                                mindBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 绑定添加银行卡
     */
    public void midBindCard(String sn, String cardNo, String phone, String cardId, String cadSIN) {
        // Five strings are forwarded in the order they arrive: sn, card number, phone, card id and
        // cadSIN as named. Swapping two String arguments at a call site compiles silently, so keep
        // the order aligned with ApiManager.midBindCard.
        Observable observable = ApiManager.getInstance()
                .midBindCard(sn, cardNo, phone, cardId, cadSIN);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (mindBindCardInterface != null) {
                            mindBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (mindBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                mindBindCardInterface.onNext(entity);
                            } else {
                                // Goes to the same listener as midBindPay, so a card-binding
                                // failure and a payment failure arrive through one onError.
                                mindBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 绑定银行卡充值（验证码发送）
     */
    public void bindpaysendsms(String sn, String cardId, String smsReq) {
        // smsReq is forwarded untouched alongside the card id; its content is built by the caller,
        // and this class adds nothing to it.
        Observable observable = ApiManager.getInstance()
                .bindpaysendsms(sn, cardId, smsReq);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (mindBindCardInterface != null) {
                            mindBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (mindBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                mindBindCardInterface.onNext(entity);
                            } else {
                                // A failed SMS request reports through the shared bind-card
                                // listener, so the caller must know it was waiting on an SMS step
                                // to read this error correctly.
                                mindBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 重发短信
     */
    public void bindcardresendsms(String sn, String orderNo) {
        // Takes an order number rather than a card id, so it can only be called once the caller
        // holds an orderNo; nothing here stores one between calls.
        Observable observable = ApiManager.getInstance()
                .bindcardresendsms(sn, orderNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (mindBindCardInterface != null) {
                            mindBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (mindBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                mindBindCardInterface.onNext(entity);
                            } else {
                                // The resend result is a BindCardBean like every other bind-card
                                // step, so a listener that reacts to any onNext by advancing a
                                // step would advance on a resend as well.
                                mindBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 绑定银行卡充值（确认支付）
     */
    public void BindPayConfirm(String sn, String orderId, String smsCode) {
        // Sends orderId together with smsCode through ApiManager.midBindPayConfirm. Both values
        // come from the caller; no earlier step in this class saves them.
        Observable observable = ApiManager.getInstance()
                .midBindPayConfirm(sn, orderId, smsCode);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (mindBindCardInterface != null) {
                            mindBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (mindBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                mindBindCardInterface.onNext(entity);
                            } else {
                                // A wrong or expired code comes back as an unsuccessful
                                // BindCardBean and reaches onError as the server message,
                                // alongside the other bind-card failures.
                                mindBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 绑定银行卡（确认）
     */
    public void BindCardConfirm(String sn, String orderId, String smsCode) {
        // Calls midBindCardConfirm with the same three arguments as BindPayConfirm. The two
        // confirmations differ only in endpoint, and their replies share one listener and one
        // type.
        Observable observable = ApiManager.getInstance()
                .midBindCardConfirm(sn, orderId, smsCode);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindCardBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymodel88", "进入2");
                        if (mindBindCardInterface != null) {
                            mindBindCardInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BindCardBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (mindBindCardInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                mindBindCardInterface.onNext(entity);
                            } else {
                                // Card-binding confirmation failures land here, in the same
                                // onError used by payment confirmation and SMS steps.
                                mindBindCardInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取支付渠道类型
     */
    public void getPingType(String sn, String channelType) {
        // The method is getPingType but the ApiManager call is getYeeType. sn and channelType are
        // forwarded, and a PayMethodBean goes to weChatPayPingTypeInterface, which only this
        // method uses.
        Observable observable = ApiManager.getInstance()
                .getYeeType(sn, channelType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayMethodBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("paymodel88", "进入3");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other handlers, this log line also appends the exception
                        // text, so the failure shows under this tag without reading the stack
                        // trace.
                        Log.v("paymodel88", "进入2" + e.toString());
                        if (weChatPayPingTypeInterface != null) {
                            weChatPayPingTypeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayMethodBean entity) {
                        Log.v("paymodel88", "进入1");
                        if (weChatPayPingTypeInterface != null) {
                            Log.v("paymodel88", "进入5");
                            if (entity.isSuccess()) {
                                Log.v("paymodel88", "进入6");
                                weChatPayPingTypeInterface.onNext(entity);
                            } else {
                                weChatPayPingTypeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * appOther 数据回传
     */
    public void appOtherPingPay(String sn, String orderNo, String amount, String subject, String desc, String channelType, String app) {
        // Seven strings are forwarded in order: sn, order number, amount, subject, description,
        // channel type and app. The callbacks carry no logging, so only the printed stack trace
        // traces a failure from this call.
        Observable observable = ApiManager.getInstance()
                .appOtherPingPay(sn, orderNo, amount, subject, desc, channelType, app);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayPingBean>() {
                    // Left empty on purpose as in the other payment calls; completion is not
                    // reported to the listener.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayPingInterface != null) {
                            weChatPayPingInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayPingBean entity) {
                        if (weChatPayPingInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayPingInterface.onNext(entity);
                            } else {
                                // The ping listener receives the server message on an unsuccessful
                                // reply; the same listener also serves appPingPay, appMoneyPingPay
                                // and appTerminalPingPay.
                                weChatPayPingInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * ping++ 数据回传
     */
    public void appPingPay(String sn, String orderNo, String amount, String channelType, String app) {
        // Same listener and PayPingBean type as appOtherPingPay, but without subject and
        // description: only sn, order number, amount, channel type and app are sent.
        Observable observable = ApiManager.getInstance()
                .appPingPay(sn, orderNo, amount, channelType, app);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayPingBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayPingInterface != null) {
                            weChatPayPingInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayPingBean entity) {
                        if (weChatPayPingInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayPingInterface.onNext(entity);
                            } else {
                                // A rejection here and one from appOtherPingPay are alike on the
                                // listener; only the message text tells them apart.
                                weChatPayPingInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 易宝统一下单
     */
    public void appyeeTradeorderPay(String sn, String orderNo, String amount, String channelType, String bankId, String terminalType) {
        // The entry log and the logs in both callbacks use one tag shared by the six trade-order
        // methods and appMoneyPingPay. When two of those run at once, their log lines cannot be
        // told apart.
        Log.v("paymoneyping", "进入1");
        // Six strings are forwarded unchanged, including bankId and terminalType; the PayTradeBean
        // reply goes to weChatPayTradeInterface.
        Observable observable = ApiManager.getInstance()
                .appyeeTradeorderPay(sn, orderNo, amount, channelType, bankId, terminalType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayTradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayTradeInterface != null) {
                            weChatPayTradeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayTradeBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayTradeInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayTradeInterface.onNext(entity);
                            } else {
                                // The trade listener gets the server message for an unsuccessful
                                // order, and the same handling applies to the other five trade
                                // methods.
                                weChatPayTradeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * 易宝统一下单(聚合码)
     */
    public void appyeeAggorderPay(String sn, String orderNo, String amount, String channelType, String bankId, String terminalType) {
        // Same parameters, tag and listener as appyeeTradeorderPay; only the ApiManager endpoint,
        // appyeeAggorderPay, differs. Its result therefore arrives exactly as a plain trade order
        // would.
        Log.v("paymoneyping", "进入1");
        Observable observable = ApiManager.getInstance()
                .appyeeAggorderPay(sn, orderNo, amount, channelType, bankId, terminalType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayTradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayTradeInterface != null) {
                            weChatPayTradeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayTradeBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayTradeInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayTradeInterface.onNext(entity);
                            } else {
                                // The caller cannot tell from the listener alone whether this
                                // failure came from the aggregate or the plain order request.
                                weChatPayTradeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 终端统一下单
     */
    public void appTerminalTradeorder(String sn, String orderNo, String amount, int channelType) {
        // channelType is an int here, while the two non-terminal order methods take it as a
        // String. A caller switching between them must convert the value, and the compiler rejects
        // a String passed to this one.
        Log.v("paymoneyping", "进入1");
        Observable observable = ApiManager.getInstance()
                .appTerminalTradeorder(sn, orderNo, amount, channelType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayTradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayTradeInterface != null) {
                            weChatPayTradeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayTradeBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayTradeInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayTradeInterface.onNext(entity);
                            } else {
                                // Terminal order failures share weChatPayTradeInterface with the
                                // other five trade methods.
                                weChatPayTradeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * 终端统一下单（聚合码）
     */
    public void appTerminalAggorder(String sn, String orderNo, String amount, int channelType) {
        // Mirrors appTerminalTradeorder with the same int channelType and listener, calling the
        // appTerminalAggorder endpoint instead.
        Log.v("paymoneyping", "进入1");
        Observable observable = ApiManager.getInstance()
                .appTerminalAggorder(sn, orderNo, amount, channelType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayTradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayTradeInterface != null) {
                            weChatPayTradeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayTradeBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayTradeInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayTradeInterface.onNext(entity);
                            } else {
                                // An unsuccessful aggregate terminal order reaches the shared
                                // trade listener as the server message.
                                weChatPayTradeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 易宝支付
     */
    public void appMoneyPay_yue(String sn, String id, String amount) {
        // Takes an id and an amount, with no channel or order number. It reports a PayTradeBean on
        // the trade listener like the order methods, so the listener receives this and a fresh
        // order in the same form.
        Log.v("paymoneyping", "进入1");
        Observable observable = ApiManager.getInstance()
                .appMoneyPay_yue(sn, id, amount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayTradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayTradeInterface != null) {
                            weChatPayTradeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayTradeBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayTradeInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayTradeInterface.onNext(entity);
                            } else {
                                // Rejections from this call and from appMoneyPay_trade arrive
                                // identically, because both use the same listener and type.
                                weChatPayTradeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 易宝支付（终端二维码）
     */
    public void appMoneyPay_trade(String sn, String id, String amount) {
        // Same three arguments and listener as appMoneyPay_yue, calling the appMoneyPay_trade
        // endpoint instead.
        Log.v("paymoneyping", "进入1");
        Observable observable = ApiManager.getInstance()
                .appMoneyPay_trade(sn, id, amount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayTradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayTradeInterface != null) {
                            weChatPayTradeInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayTradeBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayTradeInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayTradeInterface.onNext(entity);
                            } else {
                                // Failure handling matches the other trade methods: server message
                                // on an unsuccessful reply, exception text otherwise.
                                weChatPayTradeInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 钱包充值
     */
    public void appMoneyPingPay(String sn, String id, String amount) {
        // Takes the same parameters as the two appMoneyPay_ methods, but replies with PayPingBean
        // on weChatPayPingInterface. Its result therefore reaches the ping listener, not the trade
        // listener, even though it logs under the trade methods' tag.
        Log.v("paymoneyping", "进入1");
        Observable observable = ApiManager.getInstance()
                .appMoneyPingPay(sn, id, amount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayPingBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("paymoneyping", "进入2");
                        if (weChatPayPingInterface != null) {
                            weChatPayPingInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayPingBean entity) {
                        Log.v("paymoneyping", "进入3");
                        if (weChatPayPingInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayPingInterface.onNext(entity);
                            } else {
                                // A refused top-up shows up on the ping listener alongside the
                                // other ping payment failures.
                                weChatPayPingInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 发送短信
     */
    public void postMessage(String sn, String where, String phone, String title, String content) {
        // Forwards where, phone, title and content after sn. The reply is a BaseBean, so the
        // listener receives the common success flag and message type, not a specialised bean.
        Observable observable = ApiManager.getInstance()
                .postMessage(sn, where, phone, title, content);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (postMessageInterface != null) {
                            postMessageInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        if (postMessageInterface != null) {
                            if (entity.isSuccess()) {
                                postMessageInterface.onNext(entity);
                            } else {
                                // Only postMessage reports through this listener, so any onError
                                // here belongs to a message request.
                                postMessageInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    public void appMoneyPay(String sn, String amount) {
        // ptype is chosen by comparing the process name against a fixed table. Each test reads the
        // name again through TUIKit's application context, and the first match wins.
        // ApplicationInfo.processName equals the package name unless the manifest assigns another
        // process, so the choice follows the installed package. For example, the package ending
        // khbhy gets the same _yhy type as the first entry, and any name not listed falls through
        // to plain "wechat".
        String ptype;
        // The name is logged before matching, so logcat shows exactly which string the table is
        // compared against.
        Log.v("apppay", TUIKit.getAppContext().getApplicationInfo().processName);
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_onzoom";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbznyhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_khbcn";
        } else if ("com.ralnoren.khbjxt".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_jxt";
        } else if ("com.ralnoren.khbtkb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_tkb";
        } else if ("com.ralnoren.khbjty".equals(TUIKit.getAppContext().getApplicationInfo().processName)
                || "com.ralnoren.khbjty".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_jty";
        } else if ("com.ralnoren.khbwcm".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_wecomm";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // ptype is passed third, after sn and amount. The PayBean reply goes to
        // weChatPayInterface.
        Observable observable = ApiManager.getInstance()
                .appMoneyPay(sn, amount, ptype);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayInterface != null) {
                            weChatPayInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBean entity) {
                        if (weChatPayInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayInterface.onNext(entity);
                            } else {
                                // A declined payment order reaches the shared pay listener as the
                                // server message.
                                weChatPayInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    public void appPay(String sn, String no, String amount, String title, String desc, String webUrl, String bannerImg, String content, String faceId) {
        // Uses the same first-match lookup as appMoneyPay, re-reading the process name for each
        // comparison.
        String ptype;
        // This table has one more entry than the appMoneyPay table, "com.ralnoren.khbzxt" mapping
        // to "wechat_zxt". Both khb and khbhy map to "wechat_yhy".
        Log.v("apppay", TUIKit.getAppContext().getApplicationInfo().processName);
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_onzoom";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbznyhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_khbcn";
        } else if ("com.ralnoren.khbjxt".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_jxt";
        } else if ("com.ralnoren.khbtkb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_tkb";
        } else if ("com.ralnoren.khbjty".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_jty";
        } else if ("com.ralnoren.khbzxt".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_zxt";
        } else if ("com.ralnoren.khbwcm".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_wecomm";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // TextUtils.isEmpty treats null and "" alike. Either one selects the shorter
        // ApiManager.appPay overload, which receives neither content nor faceId. For example,
        // content "" with faceId "7" sends no face id at all, while content "x" sends both.
        if (!TextUtils.isEmpty(content)) {
            // ptype is inserted fifth, between title and desc, then webUrl, bannerImg, content and
            // faceId follow. Every argument is a String, so a reordering here would still compile.
            Observable observable = ApiManager.getInstance()
                    .appPay(sn, no, amount, title, ptype, desc, webUrl, bannerImg, content, faceId);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PayBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (weChatPayInterface != null) {
                                weChatPayInterface.onError(e.toString());
                            }
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(PayBean entity) {
                            if (weChatPayInterface != null) {
                                if (entity.isSuccess()) {
                                    weChatPayInterface.onNext(entity);
                                } else {
                                    // Both branches deliver a PayBean to the same listener with
                                    // identical handling; only the request arguments differ.
                                    weChatPayInterface.onError(entity.getMsg());
                                }
                            }
                        }
                    });
        } else {
            // Shorter overload: the first eight arguments keep the same order as the branch above,
            // and content and faceId are left out.
            Observable observable = ApiManager.getInstance()
                    .appPay(sn, no, amount, title, ptype, desc, webUrl, bannerImg);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PayBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (weChatPayInterface != null) {
                                weChatPayInterface.onError(e.toString());
                            }
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(PayBean entity) {
                            if (weChatPayInterface != null) {
                                if (entity.isSuccess()) {
                                    weChatPayInterface.onNext(entity);
                                } else {
                                    weChatPayInterface.onError(entity.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 终端支付
     */
    public void appTerminalPingPay(String sn, String no, String amount, int platform, String channelType) {
        // platform is an int while channelType is a String. The reply goes to the ping listener,
        // not to the pay listener used by appTerminalPay.
        Observable observable = ApiManager.getInstance()
                .appTerminalPingPay(sn, no, amount, platform, channelType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayPingBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null, and string concatenation prints that as
                        // "null"; the listener still receives the full toString() text.
                        Log.v("OrderOverviewP000t", "进入3" + e.getMessage());
                        if (weChatPayPingInterface != null) {
                            weChatPayPingInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayPingBean entity) {
                        Log.v("OrderOverviewP000t", "进入5");
                        if (weChatPayPingInterface != null) {
                            if (entity.isSuccess()) {
                                Log.v("OrderOverviewP000t", "进入6");
                                weChatPayPingInterface.onNext(entity);
                            } else {
                                // The logs under this tag separate the unsuccessful branch from
                                // the successful one, so a terminal payment rejected by the server
                                // can be spotted in logcat.
                                Log.v("OrderOverviewP000t", "进入7");
                                weChatPayPingInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 终端支付
     */
    public void appTerminalPay(String sn, String no, String amount, int platform) {
        // Shorter table than appMoneyPay, with seven named packages. Packages that appMoneyPay
        // lists further down, such as khbznyhy or khbjxt, fall through to plain "wechat" here, so
        // the same build may send different channel types to the two endpoints.
        String ptype;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_onzoom";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // The int platform goes fourth and ptype last. The PayBean reply shares weChatPayInterface
        // with appMoneyPay, appPay and modeorder.
        Observable observable = ApiManager.getInstance()
                .appTerminalPay(sn, no, amount, platform, ptype);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayInterface != null) {
                            weChatPayInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBean entity) {
                        if (weChatPayInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayInterface.onNext(entity);
                            } else {
                                weChatPayInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 实名认证
     */
    public void idmatch(String sn, String idCardName, String idCard, String mobile, String cardNo) {
        // Forwards the card holder's name, identity number, mobile and card number in that order.
        // The IsRealBean reply shares isRealInterface with isReal.
        Observable observable = ApiManager.getInstance()
                .idmatch(sn, idCardName, idCard, mobile, cardNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsRealBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isRealInterface != null) {
                            isRealInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IsRealBean entity) {
                        if (isRealInterface != null) {
                            if (entity.isSuccess()) {
                                isRealInterface.onNext(entity);
                            } else {
                                // A mismatch reported by the server arrives as its message on the
                                // same onError that isReal uses.
                                isRealInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取当前用户是否认证
     */
    public void isReal(String sn, String idFaceBack) {
        // idFaceBack is forwarded unchanged with sn; the reply type and listener are the same as
        // idmatch.
        Observable observable = ApiManager.getInstance()
                .isReal(sn, idFaceBack);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsRealBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isRealInterface != null) {
                            isRealInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IsRealBean entity) {
                        if (isRealInterface != null) {
                            if (entity.isSuccess()) {
                                isRealInterface.onNext(entity);
                            } else {
                                isRealInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 开通购买会议套餐
     */
    public void modeorder(String sn, String modeId, String planId, String mobile, String faceId) {
        // The same seven-entry table as appTerminalPay, so a package missing from it, for example
        // khbjxt, orders with plain "wechat".
        String ptype;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_onzoom";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // ptype goes fourth, between planId and mobile, and faceId goes last. The reply goes to
        // the pay listener, not to any plan listener.
        Observable observable = ApiManager.getInstance()
                .modeorder(sn, modeId, planId, ptype, mobile, faceId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayInterface != null) {
                            weChatPayInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBean entity) {
                        if (weChatPayInterface != null) {
                            if (entity.isSuccess()) {
                                weChatPayInterface.onNext(entity);
                            } else {
                                weChatPayInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有企业套餐
     */
    public void planlist(String sn, String custId) {
        // The PlanListData reply goes to planListInterface, which servicelist also uses, so the
        // two lists arrive through one listener in the same type.
        Observable observable = ApiManager.getInstance()
                .planlist(sn, custId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanListData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planListInterface != null) {
                            planListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanListData entity) {
                        if (planListInterface != null) {
                            if (entity.isSuccess()) {
                                planListInterface.onNext(entity);
                            } else {
                                planListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有会议套餐
     */
    public void modelist(String sn, String custId) {
        // sn and custId are forwarded, and the ModeListBean reply goes to modeListInterface, which
        // only this method uses.
        Observable observable = ApiManager.getInstance()
                .modelist(sn, custId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModeListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (modeListInterface != null) {
                            modeListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModeListBean entity) {
                        if (modeListInterface != null) {
                            if (entity.isSuccess()) {
                                modeListInterface.onNext(entity);
                            } else {
                                modeListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取会议套餐详情
     */
    public void modeinfo(String sn, String comboId) {
        // Forwards comboId as the identifier; the ModeDetailBean reply goes to
        // modeDetailInterface, which has no other caller.
        Observable observable = ApiManager.getInstance()
                .modeinfo(sn, comboId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModeDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (modeDetailInterface != null) {
                            modeDetailInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModeDetailBean entity) {
                        if (modeDetailInterface != null) {
                            if (entity.isSuccess()) {
                                modeDetailInterface.onNext(entity);
                            } else {
                                modeDetailInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 服务已购买的套餐信息
     */
    public void detail(String sn, String custId, String planId, String planType) {
        // Four strings are forwarded: sn, custId, planId and planType. The reply shares
        // planDetailInterface with servicedetail.
        Observable observable = ApiManager.getInstance()
                .detail(sn, custId, planId, planType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanDetailData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planDetailInterface != null) {
                            // This log runs only when a listener is present, so a failure with a
                            // null listener leaves just the printed stack trace.
                            Log.v("paymodel999", "111" + e.getMessage());
                            planDetailInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanDetailData entity) {
                        if (planDetailInterface != null) {
                            if (entity.isSuccess()) {
                                Log.v("paymodel999", "222");
                                planDetailInterface.onNext(entity);
                            } else {
                                // The server message is logged before being passed on, so an
                                // unsuccessful detail reply can be read from logcat even if the
                                // listener ignores it.
                                Log.v("paymodel999", "333" + entity.getMsg());
                                planDetailInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 服务已购买的套餐信息
     */
    public void servicedetail(String sn, String serviceId, String planType) {
        // Uses serviceId in place of custId and planId, yet delivers the same PlanDetailData to
        // the same listener as detail.
        Observable observable = ApiManager.getInstance()
                .servicedetail(sn, serviceId, planType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanDetailData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planDetailInterface != null) {
                            planDetailInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanDetailData entity) {
                        if (planDetailInterface != null) {
                            if (entity.isSuccess()) {
                                planDetailInterface.onNext(entity);
                            } else {
                                planDetailInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有企业服务
     */
    public void servicelist(String sn) {
        // Only sn is sent. The reply type and listener are the same as planlist, so a caller that
        // lists plans and services at once receives both through one onNext.
        Observable observable = ApiManager.getInstance()
                .servicelist(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanListData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planListInterface != null) {
                            planListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanListData entity) {
                        if (planListInterface != null) {
                            if (entity.isSuccess()) {
                                planListInterface.onNext(entity);
                            } else {
                                planListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 服务套餐购买记录
     */
    public void planBuyList(String sn, String custId, int page, int pageSize) {
        // page and pageSize are ints forwarded unchanged, with no bounds check, so zero or
        // negative values go to the server as given.
        Observable observable = ApiManager.getInstance()
                .getPlanBuyList(sn, custId, page, pageSize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBuyBillListData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planbuyListInterface != null) {
                            planbuyListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanBuyBillListData entity) {
                        if (planbuyListInterface != null) {
                            if (entity.isSuccess()) {
                                planbuyListInterface.onNext(entity);
                            } else {
                                planbuyListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 终端套餐购买记录
     */
    public void terminalrecord(String sn, String custId, int page, int pageSize) {
        // Pages through terminal records with the same page and pageSize rules as planBuyList; the
        // TerminalOrderListData reply has its own listener.
        Observable observable = ApiManager.getInstance()
                .getTerminalList(sn, custId, page, pageSize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TerminalOrderListData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (terminalOrderListInterface != null) {
                            terminalOrderListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TerminalOrderListData entity) {
                        if (terminalOrderListInterface != null) {
                            if (entity.isSuccess()) {
                                terminalOrderListInterface.onNext(entity);
                            } else {
                                terminalOrderListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 查询开通记录
     */
    public void planrecord(String sn, String custId) {
        // Only sn and custId are sent, with no paging. The OrderListData reply goes to
        // orderListInterface, which only this method uses.
        Observable observable = ApiManager.getInstance()
                .planrecord(sn, custId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderListData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (orderListInterface != null) {
                            orderListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderListData entity) {
                        if (orderListInterface != null) {
                            if (entity.isSuccess()) {
                                orderListInterface.onNext(entity);
                            } else {
                                orderListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取企业套餐，服务，储存空间
     */
    public void currentplan(String sn) {
        // A single CurrentData reply goes to currentPlanInterface, which has no other caller.
        Observable observable = ApiManager.getInstance()
                .currentplan(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CurrentData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (currentPlanInterface != null) {
                            currentPlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CurrentData entity) {
                        if (currentPlanInterface != null) {
                            if (entity.isSuccess()) {
                                currentPlanInterface.onNext(entity);
                            } else {
                                currentPlanInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取钱包
     */
    public void getMyWallet(String custId) {
        // Takes only custId, with no sn, and forwards it as the sole argument.
        Observable observable = ApiManager.getInstance().getMyWallet(custId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyWalletEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mGetMyWalletInterface != null) {
                            mGetMyWalletInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MyWalletEntity entity) {
                        if (mGetMyWalletInterface != null) {
                            if (entity.isSuccess()) {
                                mGetMyWalletInterface.onNext(entity);
                            } else {
                                mGetMyWalletInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 关闭套餐自动延期
     */
    public void closeTimePlan(String sn) {
        // Only sn is sent. The BaseBean reply shares closePlanInterface with closeTimeService.
        Observable observable = ApiManager.getInstance()
                .closeTimePlan(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (closePlanInterface != null) {
                            closePlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        if (closePlanInterface != null) {
                            if (entity.isSuccess()) {
                                closePlanInterface.onNext(entity);
                            } else {
                                closePlanInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Counterpart of closeTimePlan that also sends serviceId. Both deliver a BaseBean to
     * closePlanInterface, so the listener must know which of the two it asked for.
     */
    public void closeTimeService(String sn, String serviceId) {
        Observable observable = ApiManager.getInstance()
                .closeTimeService(sn, serviceId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (closePlanInterface != null) {
                            closePlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        if (closePlanInterface != null) {
                            if (entity.isSuccess()) {
                                closePlanInterface.onNext(entity);
                            } else {
                                closePlanInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 免费试用频率获取
     */
    public void freeplan(String sn) {
        // Only sn is sent, and the FreePlanBean reply goes to freePlanInterface, which no other
        // method uses.
        Observable observable = ApiManager.getInstance()
                .freeplan(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FreePlanBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (freePlanInterface != null) {
                            freePlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(FreePlanBean entity) {
                        if (freePlanInterface != null) {
                            if (entity.isSuccess()) {
                                freePlanInterface.onNext(entity);
                            } else {
                                freePlanInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 查询企业当前使用服务
     */
    public void currentservice(String sn) {
        // The CurrentServiceListBean reply goes to currentServiceInterface, used by this method
        // alone.
        Observable observable = ApiManager.getInstance()
                .currentservice(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CurrentServiceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (currentServiceInterface != null) {
                            currentServiceInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CurrentServiceListBean entity) {
                        if (currentServiceInterface != null) {
                            if (entity.isSuccess()) {
                                currentServiceInterface.onNext(entity);
                            } else {
                                currentServiceInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 开通套餐自动延期
     */
    public void dredgeTimePlan(String sn, String planId, String time) {
        // planId and time are forwarded as strings with no parsing, so the time format is entirely
        // the caller's responsibility. The TimePlanBean reply goes to openPlanInterface.
        Observable observable = ApiManager.getInstance()
                .dredgeTimePlan(sn, planId, time);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TimePlanBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (openPlanInterface != null) {
                            openPlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TimePlanBean entity) {
                        if (openPlanInterface != null) {
                            if (entity.isSuccess()) {
                                openPlanInterface.onNext(entity);
                            } else {
                                openPlanInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 钱包充值金额
     */
    public void rechargeAmount(String sn) {
        // Only sn is sent; the RechargeBean reply goes to rechargeListInterface, which has no
        // other caller.
        Observable observable = ApiManager.getInstance()
                .rechargeAmount(sn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RechargeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeListInterface != null) {
                            rechargeListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RechargeBean entity) {
                        if (rechargeListInterface != null) {
                            if (entity.isSuccess()) {
                                rechargeListInterface.onNext(entity);
                            } else {
                                rechargeListInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 钱包充值
     */
    public void recharge(String sn, String amount, String remark, String faceId) {
        // The same seven-entry table as appTerminalPay and modeorder, so a package absent from it
        // falls back to plain "wechat".
        String ptype;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_onzoom";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // Logs the chosen type next to the process name, which makes it visible in logcat which
        // table entry matched.
        Log.v("recharge888", ptype + "*******" + TUIKit.getAppContext().getApplicationInfo().processName);
        // Sends sn, amount, ptype and faceId; remark is not among the arguments passed on.
        Observable observable = ApiManager.getInstance()
                .recharge(sn, amount, ptype, faceId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RechargeSubBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeSubInterface != null) {
                            rechargeSubInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RechargeSubBean entity) {
                        if (rechargeSubInterface != null) {
                            if (entity.isSuccess()) {
                                rechargeSubInterface.onNext(entity);
                            } else {
                                // A refused top-up goes to rechargeSubInterface as the server
                                // message, separate from the pay listener used by the other ptype
                                // methods.
                                rechargeSubInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 终端支付返回码
     */
    public void payTerminalPingVerify(String sn, String orderId) {
        // The ApiManager method is spelled payTeminalPingVerify. Its PayBackInfoBean reply joins
        // the eight status queries on payBackInfoInterface.
        Observable observable = ApiManager.getInstance()
                .payTeminalPingVerify(sn, orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取微信套餐支付状态
     */
    public void payAppVerify(String sn, String orderId) {
        // This table differs from the ordering methods: the khbhy package maps to the _vymeet type
        // here, while appMoneyPay, appPay, appTerminalPay, modeorder and recharge map it to _yhy.
        // An edit to one table does not carry over to the others.
        String ptype;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            // Listed before the khbzoom entry, unlike the ordering tables; since every test is an
            // exact name match, the order of entries does not change the result.
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_onzoom";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // ptype goes last, after sn and orderId. The reply goes to the shared status listener.
        Observable observable = ApiManager.getInstance()
                .payAppVerify(sn, orderId, ptype);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取银联套餐支付状态
     */
    public void payPingVerify(String sn, String orderId) {
        // No ptype lookup: only sn and orderId are sent, and the reply lands on the same status
        // listener as payAppVerify.
        Observable observable = ApiManager.getInstance()
                .payPingVerify(sn, orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 带聚合码 钱包
     */
    public void payMoneyPingVerify(String sn, String orderId) {
        // Same two arguments and listener as payPingVerify, calling payMoneyPingVerify instead.
        Observable observable = ApiManager.getInstance()
                .payMoneyPingVerify(sn, orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取易宝套餐支付状态
     */
    public void payyeeVerify(String sn, String orderId) {
        // A status query with sn and orderId only; its answer is indistinguishable on the listener
        // from the other seven status queries.
        Observable observable = ApiManager.getInstance()
                .payyeeVerify(sn, orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 带聚合码易宝钱包
     */
    public void payMoneyyeeVerify(String sn, String orderId) {
        // Same shape as payyeeVerify, with a different endpoint and the same listener.
        Observable observable = ApiManager.getInstance()
                .payMoneyyeeVerify(sn, orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取终端易宝支付状态
     */
    public void payTerminalyeeVerify(String sn, String orderId) {
        // The terminal variant of the status queries, again delivering a PayBackInfoBean to
        // payBackInfoInterface.
        Observable observable = ApiManager.getInstance()
                .payTerminalyeeVerify(sn, orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取钱包充值回调
     */
    public void payVerify(String sn, String orderId) {
        // Six-entry table with no khbzoom entry, so that package sends plain "wechat" here
        // although appMoneyPay gives it its own type. The khbhy package maps to _vymeet, as in
        // payAppVerify.
        String ptype;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // ptype goes last after sn and orderId; the reply joins the other status queries on
        // payBackInfoInterface.
        Observable observable = ApiManager.getInstance()
                .payVerify(sn, orderId, ptype);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (payBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                payBackInfoInterface.onNext(entity);
                            } else {
                                payBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取支付充值回调（带聚合码）
     */
    public void getRechargeBackInfo(String sn, String orderId) {
        // Uses the same six-entry table as payVerify, so both resolve the same package to the same
        // type.
        String ptype;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_umefit";
        } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_vymeet";
        } else if ("com.ralnoren.khbhyb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            ptype = "wechat_hyb";
        } else {
            ptype = "wechat";
        }
        // The reply goes to rechargeBackInfoInterface rather than the shared status listener, so
        // recharge status never mixes with the eight payment status queries.
        Observable observable = ApiManager.getInstance()
                .getRechargeBackInfo(sn, orderId, ptype);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeBackInfoInterface != null) {
                            rechargeBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean entity) {
                        if (rechargeBackInfoInterface != null) {
                            if (entity.isSuccess()) {
                                rechargeBackInfoInterface.onNext(entity);
                            } else {
                                rechargeBackInfoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取充值记录
     */
    public void walletRecord(String sn, String lastId) {
        // Takes a lastId string instead of page and pageSize, forwarded unchanged. The
        // RechargeListBean reply goes to rechargeHistoryoInterface, which only this method uses.
        Observable observable = ApiManager.getInstance()
                .walletRecord(sn, lastId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RechargeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeHistoryoInterface != null) {
                            rechargeHistoryoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RechargeListBean entity) {
                        if (rechargeHistoryoInterface != null) {
                            if (entity.isSuccess()) {
                                rechargeHistoryoInterface.onNext(entity);
                            } else {
                                rechargeHistoryoInterface.onError(entity.getMsg());
                            }
                        }
                    }
                });
    }
}

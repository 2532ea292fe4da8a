/*
 * Sits between one screen and PayModel for requests to start payments, bind and unbind cards, read
 * plans, orders and wallet data, and submit recharges. The constructor takes a single view and
 * stores it once under each view role it implements. It then builds PayModel with one callback
 * object per result type. The public request methods pass their arguments to PayModel unchanged,
 * and many of them first show a progress dialog kept in one shared field. When PayModel answers
 * through a callback, that callback may dismiss the shared dialog, then hands the result or error
 * text to a view role field, and does nothing if the field is null.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;
import android.util.Log;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.model.PayModel;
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
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CloudServerView;
import com.ralnoren.khbnew.view.pay.CompanyView;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;
import com.ralnoren.khbnew.view.pay.CurrentServiceView;
import com.ralnoren.khbnew.view.pay.FreePlanView;
import com.ralnoren.khbnew.view.pay.GetCardBinView;
import com.ralnoren.khbnew.view.pay.GetCardListView;
import com.ralnoren.khbnew.view.pay.HomeAdsView;
import com.ralnoren.khbnew.view.pay.IsRealView;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.view.pay.ModeDetailNewView;
import com.ralnoren.khbnew.view.pay.ModeListNewView;
import com.ralnoren.khbnew.view.pay.MoneyView;
import com.ralnoren.khbnew.view.pay.MyWalletView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.OpenPlanView;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.view.pay.PlanBuyOrderListNewView;
import com.ralnoren.khbnew.view.pay.PlanDetailView;
import com.ralnoren.khbnew.view.pay.PlanListNewView;
import com.ralnoren.khbnew.view.pay.PostMessageView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.ralnoren.khbnew.view.pay.RechargeHistoryView;
import com.ralnoren.khbnew.view.pay.RechargeListView;
import com.ralnoren.khbnew.view.pay.RechargeSubView;
import com.ralnoren.khbnew.view.pay.TOrderListNewView;
import com.ralnoren.khbnew.view.pay.UnBindCardView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingTypeView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayTradeView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

/**
 * One presenter can serve a screen that implements several view roles, because every role has its
 * own nullable field and its own callback.
 */
public class PayPresenter {
    /**
     * Read only when building progress dialogs. It is assigned at the end of the constructor, so
     * it is set before any request method can run.
     */
    private Context mContext;
    /**
     * This field and each view field after it stay null unless the constructor's view implements
     * that exact type. Every callback checks its field for null, so a result that arrives for a
     * role the screen lacks is dropped without an error.
     */
    private PlanListNewView planListNewView;
    private ModeListNewView modeListNewView;
    private ModeDetailNewView modeDetailNewView;
    private OrderListNewView orderListNewView;
    private TOrderListNewView torderListNewView;
    private PlanBuyOrderListNewView planBuyListNewView;
    private CurrentPlanView currentPlanView;
    private PlanDetailView planDetailView;
    private MyWalletView mWalletView;
    private ClosePlanView closePlanView;
    private FreePlanView freePlanView;
    private CurrentServiceView currentServiceView;
    private OpenPlanView openPlanView;
    private RechargeListView rechargeListView;
    private RechargeSubView rechargeSubView;
    private WeChatPayView weChatPayView;
    private IsRealView isRealView;
    private PostMessageView postMessageView;
    private WeChatPayPingView weChatPayPingView;
    private WeChatPayTradeView weChatPayTradeView;
    private WeChatPayPingTypeView weChatPayPingTypeView;
    private GetCardListView getCardListView;
    private UnBindCardView unBindCardView;
    private GetCardBinView getCardBinView;
    private MindBindCardView mindBindCardView;
    private CompanyView companyView;
    private MoneyView moneyView;
    private CloudServerView cloudServerView;
    private HomeAdsView homeAdsView;
    private NewPayBackView mNewPayBackView;
    private RechargeBackView rechargeBackView;
    private RechargeHistoryView rechargeHistoryView;

    /**
     * Built once in the constructor with all the callbacks. Every public request method reaches
     * the network layer through it, and this class holds no other request state apart from the
     * dialog field.
     */
    private PayModel mPayModel;

    /**
     * Each instanceof test runs on its own, so a view that implements several roles fills several
     * fields and a view that implements none fills none. A view that matches no role still gets a
     * working presenter, but every result is dropped.
     */
    public PayPresenter(Context context, BaseView mainActivity) {
        // The given view is bound to every view role it implements
        if (mainActivity instanceof PlanListNewView) {
            planListNewView = (PlanListNewView) mainActivity;
        }
        if (mainActivity instanceof ModeListNewView) {
            modeListNewView = (ModeListNewView) mainActivity;
        }
        if (mainActivity instanceof ModeDetailNewView) {
            modeDetailNewView = (ModeDetailNewView) mainActivity;
        }
        if (mainActivity instanceof OrderListNewView) {
            orderListNewView = (OrderListNewView) mainActivity;
        }
        if (mainActivity instanceof TOrderListNewView) {
            torderListNewView = (TOrderListNewView) mainActivity;
        }
        if (mainActivity instanceof PlanBuyOrderListNewView) {
            planBuyListNewView = (PlanBuyOrderListNewView) mainActivity;
        }
        if (mainActivity instanceof CurrentPlanView) {
            currentPlanView = (CurrentPlanView) mainActivity;
        }
        if (mainActivity instanceof PlanDetailView) {
            planDetailView = (PlanDetailView) mainActivity;
        }
        if (mainActivity instanceof MyWalletView) {
            mWalletView = (MyWalletView) mainActivity;
        }
        if (mainActivity instanceof ClosePlanView) {
            closePlanView = (ClosePlanView) mainActivity;
        }
        if (mainActivity instanceof FreePlanView) {
            freePlanView = (FreePlanView) mainActivity;
        }
        if (mainActivity instanceof CurrentServiceView) {
            currentServiceView = (CurrentServiceView) mainActivity;
        }
        if (mainActivity instanceof OpenPlanView) {
            openPlanView = (OpenPlanView) mainActivity;
        }
        if (mainActivity instanceof RechargeListView) {
            rechargeListView = (RechargeListView) mainActivity;
        }
        if (mainActivity instanceof RechargeSubView) {
            rechargeSubView = (RechargeSubView) mainActivity;
        }
        if (mainActivity instanceof WeChatPayView) {
            weChatPayView = (WeChatPayView) mainActivity;
        }
        if (mainActivity instanceof IsRealView) {
            isRealView = (IsRealView) mainActivity;
        }
        if (mainActivity instanceof PostMessageView) {
            postMessageView = (PostMessageView) mainActivity;
        }
        if (mainActivity instanceof WeChatPayPingView) {
            weChatPayPingView = (WeChatPayPingView) mainActivity;
        }
        if (mainActivity instanceof WeChatPayTradeView) {
            weChatPayTradeView = (WeChatPayTradeView) mainActivity;
        }
        if (mainActivity instanceof WeChatPayPingTypeView) {
            weChatPayPingTypeView = (WeChatPayPingTypeView) mainActivity;
        }
        if (mainActivity instanceof GetCardListView) {
            getCardListView = (GetCardListView) mainActivity;
        }
        if (mainActivity instanceof UnBindCardView) {
            unBindCardView = (UnBindCardView) mainActivity;
        }
        if (mainActivity instanceof GetCardBinView) {
            getCardBinView = (GetCardBinView) mainActivity;
        }
        if (mainActivity instanceof MindBindCardView) {
            mindBindCardView = (MindBindCardView) mainActivity;
        }
        if (mainActivity instanceof CompanyView) {
            companyView = (CompanyView) mainActivity;
        }
        if (mainActivity instanceof MoneyView) {
            moneyView = (MoneyView) mainActivity;
        }
        if (mainActivity instanceof CloudServerView) {
            cloudServerView = (CloudServerView) mainActivity;
        }
        if (mainActivity instanceof HomeAdsView) {
            homeAdsView = (HomeAdsView) mainActivity;
        }
        if (mainActivity instanceof NewPayBackView) {
            mNewPayBackView = (NewPayBackView) mainActivity;
        }
        if (mainActivity instanceof RechargeBackView) {
            rechargeBackView = (RechargeBackView) mainActivity;
        }
        if (mainActivity instanceof RechargeHistoryView) {
            rechargeHistoryView = (RechargeHistoryView) mainActivity;
        }
        // Field initializers run before the constructor body, and that includes every anonymous
        // callback declared further down the file. So each argument here is already a live object,
        // even though the declarations come later in the source. The arguments follow the order of
        // PayModel's constructor parameters.
        mPayModel = new PayModel(planListInterface, modeListInterface, modeDetailInterface, orderListInterface, terminalOrderListInterface, planBuyListInterface, currentPlanInterface, planDetailInterface,
                mGetMyWalletInterface, closePlanInterface, freePlanInterface, currentServiceInterface, openPlanInterface, rechargeListInterface, rechargeSubInterface, weChatPayInterface, isRealInterface,
                postMessageInterface, weChatPayPingInterface, weChatPayTradeInterface, weChatPayPingTypeInterface, getCardListTypeInterface, unBindCardInterface, getCardbin, mindBindCardInterface, companyInterface,
                moneyInterface, cloudServerInterface, homeAdsInterface, mPayBackInfoInterface, rechargeBackInfoInterface, rechargeHistoryoInterface);
        // Set after PayModel is built. Nothing in the constructor reads it, and newProgressDialog,
        // its only reader, can only be reached after construction finishes.
        this.mContext = context;
    }

    /**
     * Each nested interface pins CommonInterface to one result type, so every callback passed to
     * PayModel has its own Java type. Each implementation below overrides onCompleted, onError
     * with a message string, and onNext with that result type.
     */
    public interface PlanListInterface extends CommonInterface<PlanListData> {
    }

    public interface ModeListInterface extends CommonInterface<ModeListBean> {
    }

    public interface ModeDetailInterface extends CommonInterface<ModeDetailBean> {
    }

    public interface OrderListInterface extends CommonInterface<OrderListData> {
    }

    public interface TerminalOrderListInterface extends CommonInterface<TerminalOrderListData> {
    }

    public interface PlanBuyListInterface extends CommonInterface<PlanBuyBillListData> {
    }

    public interface CurrentPlanInterface extends CommonInterface<CurrentData> {
    }

    public interface PlanDetailInterface extends CommonInterface<PlanDetailData> {
    }

    public interface GetMyWalletInterface extends CommonInterface<MyWalletEntity> {
    }

    /**
     * Shares BaseBean with PostMessageInterface. The two separate interface types keep the
     * close-plan and post-message callbacks distinct as constructor arguments, so each can reach a
     * different view.
     */
    public interface ClosePlanInterface extends CommonInterface<BaseBean> {
    }

    public interface FreePlanInterface extends CommonInterface<FreePlanBean> {
    }

    public interface CurrentServiceInterface extends CommonInterface<CurrentServiceListBean> {
    }

    public interface OpenPlanInterface extends CommonInterface<TimePlanBean> {
    }

    public interface RechargeListInterface extends CommonInterface<RechargeBean> {
    }

    public interface RechargeSubInterface extends CommonInterface<RechargeSubBean> {
    }

    public interface WeChatPayInterface extends CommonInterface<PayBean> {
    }

    public interface IsRealInterface extends CommonInterface<IsRealBean> {
    }

    public interface PostMessageInterface extends CommonInterface<BaseBean> {
    }

    public interface WeChatPayPingInterface extends CommonInterface<PayPingBean> {
    }

    public interface WeChatPayTradeInterface extends CommonInterface<PayTradeBean> {
    }

    public interface WeChatPayPingTypeInterface extends CommonInterface<PayMethodBean> {
    }

    public interface GetCardListTypeInterface extends CommonInterface<GetCardListBean> {
    }

    public interface UnBindCardInterface extends CommonInterface<UnBindCardBean> {
    }

    public interface GetCardbin extends CommonInterface<GetCodeBean> {
    }

    public interface MindBindCardInterface extends CommonInterface<BindCardBean> {
    }

    public interface CompanyInterface extends CommonInterface<CompanyBean> {
    }

    public interface MoneyInterface extends CommonInterface<MoneyBean> {
    }

    public interface CloudServerInterface extends CommonInterface<CloudServerBean> {
    }

    public interface HomeAdsInterface extends CommonInterface<HomeAdsBean> {
    }

    /**
     * Uses the same PayBackInfoBean result as RechargeBackInfoInterface. The two interfaces keep
     * payment pay-back results and recharge pay-back results on separate callbacks, which report
     * to different view roles.
     */
    public interface PayBackInfoInterface extends CommonInterface<PayBackInfoBean> {
    }

    public interface RechargeBackInfoInterface extends CommonInterface<PayBackInfoBean> {
    }

    public interface RechargeHistoryoInterface extends CommonInterface<RechargeListBean> {
    }

    /**
     * This callback and the sixteen that follow, up to rechargeListInterface, never touch the
     * progress dialog. Their onCompleted is empty, and each result or message goes straight to its
     * view field after a null check.
     */
    PlanListInterface planListInterface = new PlanListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            // A null view field means the constructor's view does not implement this role, so the
            // error is dropped here.
            if (planListNewView != null) {
                planListNewView.onError(msg);
            }
        }

        @Override
        public void onNext(PlanListData planListData) {
            // onNext passes the received object to the view unchanged, with no null check on the
            // data itself. Any null handling of planListData is left to the view.
            if (planListNewView != null) {
                planListNewView.onPlanListSuccess(planListData);
            }
        }
    };

    ModeListInterface modeListInterface = new ModeListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (modeListNewView != null) {
                modeListNewView.onError(msg);
            }
        }

        @Override
        public void onNext(ModeListBean modeListBean) {
            if (modeListNewView != null) {
                modeListNewView.onModeListSuccess(modeListBean);
            }
        }
    };

    ModeDetailInterface modeDetailInterface = new ModeDetailInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (modeDetailNewView != null) {
                modeDetailNewView.onError(msg);
            }
        }

        @Override
        public void onNext(ModeDetailBean modeDetailBean) {
            if (modeDetailNewView != null) {
                modeDetailNewView.onModeDetailSuccess(modeDetailBean);
            }
        }
    };

    OrderListInterface orderListInterface = new OrderListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (orderListNewView != null) {
                orderListNewView.onError(msg);
            }
        }

        @Override
        public void onNext(OrderListData orderListData) {
            if (orderListNewView != null) {
                // The order list view's success hook is named onPlanListSuccess. That is the
                // method this role exposes, even though the data passed is OrderListData.
                orderListNewView.onPlanListSuccess(orderListData);
            }
        }
    };

    PlanBuyListInterface planBuyListInterface = new PlanBuyListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (planBuyListNewView != null) {
                planBuyListNewView.onError(msg);
            }
        }

        @Override
        public void onNext(PlanBuyBillListData palnBuyBillListListData) {
            if (planBuyListNewView != null) {
                planBuyListNewView.onPlanListSuccess(palnBuyBillListListData);
            }
        }
    };

    TerminalOrderListInterface terminalOrderListInterface = new TerminalOrderListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (torderListNewView != null) {
                torderListNewView.onError(msg);
            }
        }

        @Override
        public void onNext(TerminalOrderListData terminalOrderListData) {
            if (torderListNewView != null) {
                // The terminal order role receives its result through onOrderList, not through a
                // success-named method like the other roles.
                torderListNewView.onOrderList(terminalOrderListData);
            }
        }
    };

    /**
     * Current plan data goes to currentPlanView.onPlanListSuccess. Here, too, the hook name does
     * not match the data type, so search by the view type rather than the method name when tracing
     * this path.
     */
    CurrentPlanInterface currentPlanInterface = new CurrentPlanInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (currentPlanView != null) {
                currentPlanView.onError(msg);
            }
        }

        @Override
        public void onNext(CurrentData currentData) {
            if (currentPlanView != null) {
                currentPlanView.onPlanListSuccess(currentData);
            }
        }
    };

    PlanDetailInterface planDetailInterface = new PlanDetailInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (planDetailView != null) {
                planDetailView.onError(msg);
            }
        }

        @Override
        public void onNext(PlanDetailData planDetailData) {
            if (planDetailView != null) {
                planDetailView.onPlanListSuccess(planDetailData);
            }
        }
    };

    /**
     * Named with an m prefix, unlike its neighbours. The PayModel constructor call above uses this
     * exact field name.
     */
    GetMyWalletInterface mGetMyWalletInterface = new GetMyWalletInterface() {
        @Override
        public void onCompleted() {

        }


        @Override
        public void onError(String msg) {
            if (mWalletView != null) {
                mWalletView.onError(msg);
            }
        }

        @Override
        public void onNext(MyWalletEntity mMyWalletEntity) {
            if (mWalletView != null) {
                mWalletView.onMyWallettSuccess(mMyWalletEntity);
            }
        }
    };

    /**
     * The close-plan result is a plain BaseBean, so the view gets only whatever status fields
     * BaseBean carries.
     */
    ClosePlanInterface closePlanInterface = new ClosePlanInterface() {
        @Override
        public void onCompleted() {

        }


        @Override
        public void onError(String msg) {
            if (closePlanView != null) {
                closePlanView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (closePlanView != null) {
                closePlanView.onClosePlanSuccess(baseBean);
            }
        }
    };

    FreePlanInterface freePlanInterface = new FreePlanInterface() {
        @Override
        public void onCompleted() {

        }


        @Override
        public void onError(String msg) {
            if (freePlanView != null) {
                freePlanView.onError(msg);
            }
        }

        @Override
        public void onNext(FreePlanBean freePlanBean) {
            if (freePlanView != null) {
                freePlanView.onFreePlanSuccess(freePlanBean);
            }
        }
    };

    CurrentServiceInterface currentServiceInterface = new CurrentServiceInterface() {
        @Override
        public void onCompleted() {

        }


        @Override
        public void onError(String msg) {
            if (currentServiceView != null) {
                currentServiceView.onError(msg);
            }
        }

        @Override
        public void onNext(CurrentServiceListBean currentServiceListBean) {
            if (currentServiceView != null) {
                currentServiceView.onCurrentServiceSuccess(currentServiceListBean);
            }
        }
    };

    /**
     * The open-plan role receives a TimePlanBean through onOpenPlanSuccess.
     */
    OpenPlanInterface openPlanInterface = new OpenPlanInterface() {
        @Override
        public void onCompleted() {

        }


        @Override
        public void onError(String msg) {
            if (openPlanView != null) {
                openPlanView.onError(msg);
            }
        }

        @Override
        public void onNext(TimePlanBean timePlanBean) {
            if (openPlanView != null) {
                openPlanView.onOpenPlanSuccess(timePlanBean);
            }
        }
    };

    /**
     * Last callback in the group that leaves the dialog alone. rechargeAmount, which sits near it
     * in the request list, shows no dialog either.
     */
    RechargeListInterface rechargeListInterface = new RechargeListInterface() {
        @Override
        public void onCompleted() {

        }

        // The trailing blank line in this method has no effect. Errors are passed on only when
        // rechargeListView is set.
        @Override
        public void onError(String msg) {
            if (rechargeListView != null) {
                rechargeListView.onError(msg);
            }

        }

        @Override
        public void onNext(RechargeBean rechargeBean) {
            if (rechargeListView != null) {
                rechargeListView.onRechargeSuccess(rechargeBean);
            }
        }
    };

    /**
     * From here through postMessageInterface, each callback dismisses the shared dialog in all
     * three methods. Whichever of onNext, onError or onCompleted arrives first hides it. The field
     * is never cleared, so a later call dismisses the same reference again.
     */
    RechargeSubInterface rechargeSubInterface = new RechargeSubInterface() {
        @Override
        public void onCompleted() {
            // mProgressDialog is read when the callback fires, not when the request started. So
            // this dismisses whatever dialog the most recent dialog-showing request stored, which
            // may belong to a different request still in flight.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (rechargeSubView != null) {
                rechargeSubView.onError(msg);
            }
        }

        @Override
        public void onNext(RechargeSubBean rechargeSubBean) {
            // The dialog is dismissed before the view is told, so the view's success handling runs
            // after the spinner has been asked to close.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (rechargeSubView != null) {
                rechargeSubView.onRechargeSubSuccess(rechargeSubBean);
            }
        }
    };

    /**
     * The home ads flow shows a dialog through getHomeAds, and this callback takes it down on any
     * outcome.
     */
    HomeAdsInterface homeAdsInterface = new HomeAdsInterface() {


        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (homeAdsView != null) {
                homeAdsView.onError(msg);
            }
        }

        // The ads result is delivered through onGetAdsView, after the dialog is dismissed.
        @Override
        public void onNext(HomeAdsBean homeAdsBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (homeAdsView != null) {
                homeAdsView.onGetAdsView(homeAdsBean);
            }
        }
    };

    /**
     * Handles the available pay method types. Its onError and onNext both clear the dialog before
     * reaching weChatPayPingTypeView.
     */
    WeChatPayPingTypeInterface weChatPayPingTypeInterface = new WeChatPayPingTypeInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayPingTypeView != null) {
                weChatPayPingTypeView.onError(msg);
            }
        }

        @Override
        public void onNext(PayMethodBean payMethodBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayPingTypeView != null) {
                weChatPayPingTypeView.onWeChatPayPingTypeSuccess(payMethodBean);
            }
        }
    };

    /**
     * The unbind result goes to UnBindCardView.unbindCard. Errors go through the role's onError
     * after the dialog is dismissed.
     */
    UnBindCardInterface unBindCardInterface = new UnBindCardInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (unBindCardView != null) {
                unBindCardView.onError(msg);
            }
        }

        @Override
        public void onNext(UnBindCardBean unBindCardBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (unBindCardView != null) {
                unBindCardView.unbindCard(unBindCardBean);
            }
        }
    };

    GetCardListTypeInterface getCardListTypeInterface = new GetCardListTypeInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (getCardListView != null) {
                getCardListView.onError(msg);
            }
        }

        // The parameter is named payMethodBean, but its type is GetCardListBean. The view's
        // getCardList receives it as is.
        @Override
        public void onNext(GetCardListBean payMethodBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (getCardListView != null) {
                getCardListView.getCardList(payMethodBean);
            }
        }
    };

    GetCardbin getCardbin = new GetCardbin() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }


        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (getCardBinView != null) {
                getCardBinView.onError(msg);
            }
        }

        // The result of a card bin lookup arrives as a GetCodeBean, and the parameter is named
        // payTradeBean. The view method getCardBin receives it unchanged.
        @Override
        public void onNext(GetCodeBean payTradeBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (getCardBinView != null) {
                getCardBinView.getCardBin(payTradeBean);
            }
        }
    };

    /**
     * Dismisses the dialog and then reports to mindBindCardView. The card binding request methods
     * share the one dialog field.
     */
    MindBindCardInterface mindBindCardInterface = new MindBindCardInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mindBindCardView != null) {
                mindBindCardView.onError(msg);
            }
        }

        @Override
        public void onNext(BindCardBean bindCardBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mindBindCardView != null) {
                mindBindCardView.mindBindCard(bindCardBean);
            }
        }
    };

    CloudServerInterface cloudServerInterface = new CloudServerInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (moneyView != null) {
                moneyView.onError(msg);
            }
        }

        // A successful cloud server result goes to cloudServerView.getCloudServer once the dialog
        // is down.
        @Override
        public void onNext(CloudServerBean cloudServerBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (cloudServerView != null) {
                cloudServerView.getCloudServer(cloudServerBean);
            }
        }
    };
    /**
     * Money info results reach moneyView.getMoneyInfo. An error string reaches moneyView.onError.
     */
    MoneyInterface moneyInterface = new MoneyInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (moneyView != null) {
                moneyView.onError(msg);
            }
        }

        @Override
        public void onNext(MoneyBean moneyBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (moneyView != null) {
                moneyView.getMoneyInfo(moneyBean);
            }
        }
    };

    /**
     * Dismisses the shared dialog on every outcome, even though getCompany itself never shows one.
     * When a company response arrives, it hides any dialog another request left in the field.
     */
    CompanyInterface companyInterface = new CompanyInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (companyView != null) {
                companyView.onError(msg);
            }
        }

        @Override
        public void onNext(CompanyBean companyBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (companyView != null) {
                companyView.getCompany(companyBean);
            }
        }
    };

    /**
     * Trade results for the money pay and trade order requests come back as a PayTradeBean.
     */
    WeChatPayTradeInterface weChatPayTradeInterface = new WeChatPayTradeInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayTradeView != null) {
                weChatPayTradeView.onError(msg);
            }
        }

        @Override
        public void onNext(PayTradeBean payTradeBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayTradeView != null) {
                weChatPayTradeView.onWeChatPayTrade(payTradeBean);
            }
        }
    };

    WeChatPayPingInterface weChatPayPingInterface = new WeChatPayPingInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayPingView != null) {
                weChatPayPingView.onError(msg);
            }
        }

        // The result of a ping style payment request is a PayPingBean, passed to
        // onWeChatPayPingSuccess once the dialog is gone.
        @Override
        public void onNext(PayPingBean payPingBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayPingView != null) {
                weChatPayPingView.onWeChatPayPingSuccess(payPingBean);
            }
        }
    };

    IsRealInterface isRealInterface = new IsRealInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (isRealView != null) {
                isRealView.onError(msg);
            }
        }

        // The identity check result reaches the view through a method also named isRealView.
        @Override
        public void onNext(IsRealBean isRealBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (isRealView != null) {
                isRealView.isRealView(isRealBean);
            }
        }
    };

    /**
     * Covers the plain pay request result, a PayBean. Like its neighbours, it dismisses the shared
     * dialog before reporting.
     */
    WeChatPayInterface weChatPayInterface = new WeChatPayInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }


        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayView != null) {
                weChatPayView.onError(msg);
            }
        }

        @Override
        public void onNext(PayBean payBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayView != null) {
                weChatPayView.onWeChatPaySuccess(payBean);
            }
        }
    };

    PostMessageInterface postMessageInterface = new PostMessageInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (postMessageView != null) {
                postMessageView.onError(msg);
            }
        }

        // The post-message result is a plain BaseBean and reaches the view through onPostSuccess.
        @Override
        public void onNext(BaseBean postMessageBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (postMessageView != null) {
                postMessageView.onPostSuccess(postMessageBean);
            }
        }
    };

    /**
     * This callback and the two after it leave the dialog alone again. Their requests, the verify
     * calls and getRechargeBackInfo, show none, so there is nothing of theirs to dismiss.
     */
    PayBackInfoInterface mPayBackInfoInterface = new PayBackInfoInterface() {
        @Override
        public void onCompleted() {
        }


        @Override
        public void onError(String msg) {
            if (mNewPayBackView != null) {
                mNewPayBackView.onError(msg);
            }
        }

        @Override
        public void onNext(PayBackInfoBean bean) {
            if (mNewPayBackView != null) {
                mNewPayBackView.onPayBackSuccess(bean);
            }
        }
    };

    RechargeBackInfoInterface rechargeBackInfoInterface = new RechargeBackInfoInterface() {
        @Override
        public void onCompleted() {
        }


        @Override
        public void onError(String msg) {
            // Recharge pay-back errors go to onRechargeBackError rather than a generic onError. A
            // screen implementing this role must handle that method on its own.
            if (rechargeBackView != null) {
                rechargeBackView.onRechargeBackError(msg);
            }
        }

        @Override
        public void onNext(PayBackInfoBean bean) {
            if (rechargeBackView != null) {
                rechargeBackView.onRechargeBackSuccess(bean);
            }
        }
    };

    /**
     * The interface name ends in "Historyo", and the field and the PayModel constructor call use
     * that same spelling. Renaming one without the others would break compilation.
     */
    RechargeHistoryoInterface rechargeHistoryoInterface = new RechargeHistoryoInterface() {
        @Override
        public void onCompleted() {
        }


        @Override
        public void onError(String msg) {
            if (rechargeHistoryView != null) {
                rechargeHistoryView.onError(msg);
            }
        }

        @Override
        public void onNext(RechargeListBean bean) {
            if (rechargeHistoryView != null) {
                rechargeHistoryView.onRechargeHistorySuccess(bean);
            }
        }
    };

    /**
     * One shared slot. Each request that shows a dialog first dismisses the earlier dialog, then
     * replaces the reference.
     */
    private MProgressDialog mProgressDialog;

    /**
     * Dismisses any dialog still held in the shared field, then builds a new one from mContext. A
     * request started while an earlier one is pending therefore hides the older spinner instead of
     * stacking a second. The new dialog is only returned. The caller must store it in the field
     * and call show.
     */
    private MProgressDialog newProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        return new MProgressDialog.Builder(mContext).build();
    }

    /**
     * Pattern used by every dialog-showing request: replace the shared dialog, show it, then start
     * the PayModel call. Showing it before the call matters if PayModel ever reports back at once.
     * With the order reversed, that callback would dismiss the dialog before it was shown, and the
     * spinner would then stay up.
     */
    public void appPayPing(String orderId, String payType, String amount, String subject, String description) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appPingPay(orderId, payType, amount, subject, description);
    }

    /**
     * Takes the same arguments as appPayPing plus scheme and total_fee, all forwarded unchanged to
     * appOtherPingPay. No argument is checked here, so null or empty strings reach PayModel as
     * given.
     */
    public void appOtherPayPing(String orderId, String payType, String amount, String subject, String description, String scheme, String total_fee) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appOtherPingPay(orderId, payType, amount, subject, description, scheme, total_fee);
    }

    /**
     * appMoneyPayPing, appMoneyPayTrade and appMoneyPayYue take the same token, user id and
     * total_fee. They differ only in the PayModel entry point they call.
     */
    public void appMoneyPayPing(String token, String uID, String total_fee) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appMoneyPingPay(token, uID, total_fee);
    }

    public void appMoneyPayTrade(String token, String uID, String total_fee) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appMoneyPay_trade(token, uID, total_fee);
    }

    /**
     * className is an int passed through untouched. This method and appTerminalAggorder have the
     * same signature and differ only in the PayModel call.
     */
    public void appTerminalTradeorder(String token, String order_id, String payType, int className) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appTerminalTradeorder(token, order_id, payType, className);
    }

    public void appTerminalAggorder(String token, String order_id, String payType, int className) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appTerminalAggorder(token, order_id, payType, className);
    }

    public void appMoneyPayYue(String token, String uID, String total_fee) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appMoneyPay_yue(token, uID, total_fee);
    }

    /**
     * Forwards the six order fields to appyeeTradeorderPay. appyeeAggorderPay below takes the same
     * arguments but calls a different PayModel method.
     */
    public void appyeeTradeorderPay(String orderId, String payType, String amount, String subject, String description, String scheme) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appyeeTradeorderPay(orderId, payType, amount, subject, description, scheme);
    }

    public void appyeeAggorderPay(String orderId, String payType, String amount, String subject, String description, String scheme) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appyeeAggorderPay(orderId, payType, amount, subject, description, scheme);
    }

    /**
     * Asks PayModel for the pay types of an order. Its dialog is replaced if another
     * dialog-showing request starts before the reply.
     */
    public void getPayPingType(String token, String orderId) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.getPingType(token, orderId);
    }

    /**
     * cardNo goes to PayModel as given, with no length or digit check here.
     */
    public void getCardBin(String token, String cardNo) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.getCardBin(token, cardNo);
    }

    /**
     * The public name starts with "mind", and it calls PayModel.midBindPay. Callers use the first
     * name, and the model uses the second.
     */
    public void mindBindPay(String token, String payType, String cardId) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.midBindPay(token, payType, cardId);
    }

    /**
     * The five binding fields are forwarded in order, and optional may be null or empty as far as
     * this method is concerned.
     */
    public void mindBindCard(String token, String bankCardNo, String codeType, String optional, String realName) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.midBindCard(token, bankCardNo, codeType, optional, realName);
    }

    /**
     * The two resend-SMS methods and the two confirm methods each show the shared dialog. Running
     * a resend while a confirm is pending replaces the confirm's dialog.
     */
    public void bindcardresendsms(String token, String bindcardId) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.bindcardresendsms(token, bindcardId);
    }

    public void bindpaysendsms(String token, String orderId, String userId) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.bindpaysendsms(token, orderId, userId);
    }

    /**
     * secValKey is forwarded unchanged to PayModel.BindCardConfirm. No format check happens here.
     */
    public void BindCardConfirm(String token, String bindcardId, String secValKey) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.BindCardConfirm(token, bindcardId, secValKey);
    }

    public void BindPayConfirm(String token, String orderId, String secValKey) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.BindPayConfirm(token, orderId, secValKey);
    }

    /**
     * Fetches the bound card list behind a dialog. The list callback dismisses the dialog whether
     * the request succeeds or fails.
     */
    public void getCardList(String token) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.getCardList(token);
    }

    public void unBindCard(String token, String cardId) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.unBindCard(token, cardId);
    }

    /**
     * Unlike its neighbours, shows no dialog. It calls PayModel directly with the platform and
     * uuid.
     */
    public void getCompany(String platform, String uuid) {
        mPayModel.getCompany(platform, uuid);
    }

    public void getMoneyInfo(String token) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.getMoneyInfo(token);
    }

    public void getCloudServe(String token) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.getCloudServe(token);
    }

    /**
     * Takes no token, unlike the other dialog-showing requests, and still replaces and shows the
     * shared dialog.
     */
    public void getHomeAds() {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.getHomeAds();
    }

    public void appMoneyPay(String token, String total_fee) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appMoneyPay(token, total_fee);
    }

    public void postMessage(String token, String uID, String title, String bodyText, String uuid) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.postMessage(token, uID, title, bodyText, uuid);
    }

    /**
     * Forwards nine order fields, including sysId, orderIp and orderKey, in the same order to
     * PayModel.appPay.
     */
    public void appPay(String orderId, String payType, String amount, String subject, String description, String scheme, String sysId, String orderIp, String orderKey) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appPay(orderId, payType, amount, subject, description, scheme, sysId, orderIp, orderKey);
    }

    public void appTerminalPay(String token, String order_id, String payType, int className) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appTerminalPay(token, order_id, payType, className);
    }

    /**
     * Same as appTerminalPay plus a scheme string, routed to appTerminalPingPay.
     */
    public void appTerminalPingPay(String token, String order_id, String payType, int className, String scheme) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.appTerminalPingPay(token, order_id, payType, className, scheme);
    }

    /**
     * modeorder and idmatch share their first four arguments. Only the fifth differs:
     * order_marking in one and str in the other.
     */
    public void modeorder(String token, String sysId, String order_type, String order_bank, String order_marking) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.modeorder(token, sysId, order_type, order_bank, order_marking);
    }

    public void idmatch(String token, String sysId, String order_type, String order_bank, String str) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.idmatch(token, sysId, order_type, order_bank, str);
    }

    /**
     * Shows a dialog for the identity check. The isReal callback takes it down whatever the
     * outcome.
     */
    public void isReal(String token, String uID) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.isReal(token, uID);
    }

    /**
     * The verify methods and the query methods that follow, up to rechargeAmount, show no dialog.
     * They run in the background and leave the shared dialog field untouched.
     */
    public void payVerify(String token, String orderId) {
        mPayModel.payVerify(token, orderId);
    }

    public void payAppVerify(String token, String orderId) {
        mPayModel.payAppVerify(token, orderId);
    }

    public void payTeminalPingVerify(String token, String orderId) {
        mPayModel.payTerminalPingVerify(token, orderId);
    }

    public void payPingVerify(String token, String orderId) {
        mPayModel.payPingVerify(token, orderId);
    }

    public void payMoneyPingVerify(String token, String orderId) {
        mPayModel.payMoneyPingVerify(token, orderId);
    }

    public void payTerminalyeeVerify(String token, String orderId) {
        mPayModel.payTerminalyeeVerify(token, orderId);
    }

    public void payMoneyyeeVerify(String token, String orderId) {
        mPayModel.payMoneyyeeVerify(token, orderId);
    }

    public void payyeeVerify(String token, String orderId) {
        mPayModel.payyeeVerify(token, orderId);
    }

    /**
     * Looks up recharge pay-back info without a dialog. The matching callback reports to
     * rechargeBackView's dedicated hooks.
     */
    public void getRechargeBackInfo(String token, String orderId) {
        mPayModel.getRechargeBackInfo(token, orderId);
    }

    public void walletRecord(String token, String uId) {
        mPayModel.walletRecord(token, uId);
    }

    public void planlist(String token, String uId) {
        // The log line runs before the null check, so a null uId is logged as the text "null". The
        // value actually sent is the empty string set just below.
        Log.v("planlist99", uId + "");
        // Only null is replaced here. An empty uId already passes as is, while detail uses the
        // project's TextUtils.isEmpty check instead.
        if (uId == null) {
            uId = "";
        }
        mPayModel.planlist(token, uId);
    }

    public void modelist(String token, String pg) {
        mPayModel.modelist(token, pg);
    }

    public void modeinfo(String token, String id) {
        mPayModel.modeinfo(token, id);
    }

    public void detail(String token, String id, String uId, String pg) {
        // Uses the project's own TextUtils, not android.text.TextUtils. Any uId that check treats
        // as empty is replaced with the empty string before the request.
        if (TextUtils.isEmpty(uId)) {
            uId = "";
        }
        mPayModel.detail(token, id, uId, pg);
    }

    /**
     * Forwards the service id and page string as given. pg is a String here, unlike the int page
     * of the bill and terminal order lists.
     */
    public void servicedetail(String token, String id, String pg) {
        mPayModel.servicedetail(token, id, pg);
    }

    public void servicelist(String token) {
        mPayModel.servicelist(token);
    }

    public void planrecord(String token, String uId) {
        mPayModel.planrecord(token, uId);
    }

    /**
     * page and size are ints, forwarded unchanged to PayModel.planBuyList. No range check is done,
     * so zero or negative values reach PayModel as given.
     */
    public void planbuyrecord(String token, String uId, int page, int size) {
        mPayModel.planBuyList(token, uId, page, size);
    }

    /**
     * Same int paging arguments as planbuyrecord, sent to PayModel.terminalrecord.
     */
    public void terminalOrderList(String token, String uId, int page, int size) {
        mPayModel.terminalrecord(token, uId, page, size);
    }

    public void currentplan(String token) {
        mPayModel.currentplan(token);
    }

    public void getMyWallet(String token) {
        mPayModel.getMyWallet(token);
    }

    /**
     * Needs only the token. closeTimeService below adds a serviceId for a single service.
     */
    public void closeTimePlan(String token) {
        mPayModel.closeTimePlan(token);
    }

    public void closeTimeService(String token, String serviceId) {
        mPayModel.closeTimeService(token, serviceId);
    }

    public void freeplan(String token) {
        mPayModel.freeplan(token);
    }

    public void currentservice(String token) {
        mPayModel.currentservice(token);
    }

    /**
     * All three strings, including what, are passed through unchanged to PayModel.dredgeTimePlan.
     */
    public void dredgeTimePlan(String token, String what, String uId) {
        mPayModel.dredgeTimePlan(token, what, uId);
    }

    public void rechargeAmount(String token) {
        mPayModel.rechargeAmount(token);
    }

    /**
     * The only request after isReal that shows a dialog. The three methods before it in the file
     * forward without one.
     */
    public void recharge(String token, String uId, String total_fee, String entity) {
        mProgressDialog = newProgressDialog();
        mProgressDialog.show();
        mPayModel.recharge(token, uId, total_fee, entity);
    }
}

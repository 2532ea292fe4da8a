/*
 * Lists the plans on offer and acts on a plan's buy button according to its order type. The list
 * is fetched with the token and companyid on every resume and on each pull-to-refresh, and
 * onPlanListSuccess or onError ends the spinner. A buy tap may open a wallet screen, a contact
 * link or an order overview. It may instead first ask a presenter to open a plan or grant a free
 * plan and finish the flow in onOpenPlanSuccess or onFreePlanSuccess. Screens are added as
 * fragments on tablets and opened through NextActivity with a tag on phones.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.PlanAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.dialog.OpenPlanDialog;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.FreePlanView;
import com.ralnoren.khbnew.view.pay.OpenPlanView;
import com.ralnoren.khbnew.view.pay.PlanListNewView;

public class PlanFragment extends BaseFragment implements PlanListNewView, OpenPlanView, FreePlanView {
    /**
     * Shared by getInstance, which builds it with the no-argument constructor and leaves adiminid
     * and companyid null.
     */
    private static PlanFragment planFragment;
    /**
     * Each presenter reports back to this fragment through the view interface that matches its
     * request.
     */
    private PayPresenter mPlanListPresenter, openPlanPresenter;//获取套餐列表
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PlanAdapter planAdapter;
    /**
     * Set only by the two-argument constructor; both are null otherwise.
     */
    public String adiminid;
    public String companyid;
    private PayPresenter freePlanPresenter;
    public PlanFragment() {
    }
    public PlanFragment(String adiminid,String companyid) {
        this.adiminid = adiminid;
        this.companyid = companyid;
    }

    public static PlanFragment getInstance() {
        if (planFragment == null) {
            planFragment = new PlanFragment();
        }
        return planFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        ButterKnife.bind(this, view);
        mPlanListPresenter = new PayPresenter(mContext, this);
        openPlanPresenter = new PayPresenter(mContext, this);
        freePlanPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // A pull repeats the same request as onResume; the spinner is stopped in onPlanListSuccess
        // or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> mPlanListPresenter.planlist(SpUtils.getToken(mContext), companyid));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        planAdapter = new PlanAdapter(R.layout.item_plan);
        recyclerView.setAdapter(planAdapter);
        // Only taps on tv_buy inside a row are handled; position indexes the adapter's current
        // data.
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_buy) {
                Log.v("planfragment99","进入1"+companyid);
                // A companyid of "0" stops here with a toast; a null companyid passes this check
                // and continues.
                if (null != companyid && companyid.equals("0")) {
                    Log.v("planfragment99","进入3");
                    ToastUtils.showShort(mContext,"请输入充值账号");
                    return;
                }
                Log.v("planfragment99","进入2"+companyid);
                // Rows whose isClick is not 1 ignore the tap.
                if (planAdapter.getItem(position).getIsClick() == 1) {

                    // Order types 3 to 6 each have their own action; any other type opens the
                    // order overview.
                    if (planAdapter.getItem(position).getOrderType() == 3) {
                        OpenPlanDialog dialog = new OpenPlanDialog(mContext, "确认开通" + planAdapter.getItem(position).getName() + "？", "开启" + planAdapter.getItem(position).getName() + "后将自动从钱包中扣除会议产生的费用，开通后可在会议计划中关闭该项服务。");
                        dialog.setYesOnclickListener(() -> {
                            dialog.dismiss();
                            // The plan is opened with the fixed argument "p" and the row's id as a
                            // string; success leads to onOpenPlanSuccess, which opens the wallet.
                            openPlanPresenter.dredgeTimePlan(SpUtils.getToken(mContext), "p", planAdapter.getItem(position).getId() + "");
                        });
                        dialog.setNoOnclickListener(() -> dialog.dismiss());
                        dialog.show();
                    } else if (planAdapter.getItem(position).getOrderType() == 4) {
                        // Type 4 goes straight to the wallet with button_type "3", the same screen
                        // onOpenPlanSuccess opens.
                        if (AppUtils.isTabletDevice(mContext)) {
                            MyWalletFragment fragment = new MyWalletFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("button_type", "3");
                            // The MyWalletFragment instance only supplies its class; addFragment
                            // receives the class and the bundle and places the fragment in the
                            // MyAllFragment.id container.
                            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MyAllFragment.id, bundle);

                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("button_type", "3");
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "MyWalletFragment");
                            mContext.startActivity(intent);
                        }
                    } else if (planAdapter.getItem(position).getOrderType() == 5) {//联系客服
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The row's contact_url is opened with ACTION_VIEW, so the system picks an
                        // app able to show it.
                        Uri content_url = Uri.parse(planAdapter.getItem(position).getContact_url());
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    } else if (planAdapter.getItem(position).getOrderType() == 6) {
                        // Type 6 sends no plan id; the response is shown by onFreePlanSuccess.
                        freePlanPresenter.freeplan(SpUtils.getToken(mContext));
                    } else if (AppUtils.isTabletDevice(mContext)) {//pad版

                        // Example: a phone tap on a type 1 row with id 12 starts NextActivity
                        // tagged OrderOverviewPlanFragment with id "12" and orderType "1"; this
                        // tablet branch passes the same keys to a fragment in the
                        // HomeAllFragment.id container.
                        OrderOverviewPlanFragment fragment = new OrderOverviewPlanFragment();
                        Bundle bundle = new Bundle();

                        Log.v("activitypaymethod", adiminid + "***********2");
                        // companyid is added only when adiminid is non-null, even if companyid
                        // itself is set.
                        if (adiminid != null) {
                            bundle.putString("adminid", adiminid);
                            bundle.putString("companyid", companyid);
                        }
                        bundle.putString("id", planAdapter.getItem(position).getId() + "");
                        bundle.putString("orderType", planAdapter.getItem(position).getOrderType() + "");
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                    } else {//移动版
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", planAdapter.getItem(position).getId() + "");
                        bundle.putString("orderType", planAdapter.getItem(position).getOrderType() + "");
                        Log.v("activitypaymethod", adiminid + "***********3");
                        if (adiminid != null) {
                            bundle.putString("adminid", adiminid);
                            bundle.putString("companyid", companyid);
                        }
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "OrderOverviewPlanFragment");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume also reloads the list after returning from a purchase or wallet
        // screen.
        mPlanListPresenter.planlist(SpUtils.getToken(mContext), companyid);
    }

    @Override
    public void onPlanListSuccess(PlanListData planListData) {
        // Ends a pull-to-refresh before the new rows are shown.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // setNewData replaces the rows rather than appending, so each load shows only the latest
        // list.
        planAdapter.setNewData(planListData.getData());
    }

    @Override
    public void onError(String message) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, message);
    }

    @Override
    public void onOpenPlanSuccess(TimePlanBean timePlanBean) {
        // Opening a plan ends on the wallet screen with button_type "3", chosen per device the
        // same way as in the type 4 branch.
        if (AppUtils.isTabletDevice(mContext)) {
            MyWalletFragment fragment = new MyWalletFragment();
            Bundle bundle = new Bundle();
            bundle.putString("button_type", "3");
            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MyAllFragment.id, bundle);

        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("button_type", "3");
            intent.putExtras(bundle);
            intent.putExtra("tag", "MyWalletFragment");
            mContext.startActivity(intent);
        }

    }

    @Override
    public void onFreePlanSuccess(FreePlanBean freePlanBean) {
        // The dialog's title, text, illustration and buttons all come from the entry data in the
        // free-plan response.
        ConfDeploy.DataBean.EnteryDataBean entery_data = freePlanBean.getData().getEntery_data();
        ConfDialogNew dialog = new ConfDialogNew(mContext, entery_data.getPrompt_title(), entery_data.getPrompt_text(), entery_data.getIllustration(), entery_data.getButtons());
        dialog.show();
    }
}

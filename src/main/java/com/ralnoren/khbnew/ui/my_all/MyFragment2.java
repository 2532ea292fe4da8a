/*
 * Builds the account screen. onCreateView inflates the layout, binds views with ButterKnife, and
 * shows or hides menu rows based on stored feature switches, the cloud version and the app package
 * name. onResume refills the header from the stored user profile and asks PayPresenter for the
 * current plan; the result arrives through the CurrentPlanView callbacks at the end. onViewClicked
 * routes each menu tap: on tablets it swaps a fragment into MyAllFragment's container and records
 * the page in tag, and on phones it starts NextActivity with the fragment name as a string extra.
 * A few rows only show a toast or open an activity directly.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeDocFragment;
import com.ralnoren.khbnew.ui.home_all.HomeFindFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.HomeServerFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Acts as the view side of the current-plan request, so onPlanListSuccess and onError must be able
 * to update or report on the bound widgets.
 */
public class MyFragment2 extends BaseFragment implements CurrentPlanView {


    @BindView(R.id.view_find)
    View viewFind;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.view_cloud_space)
    View viewCloudSpace;
    @BindView(R.id.rl_cloud_space)
    RelativeLayout rlCloudSpace;
    @BindView(R.id.view_sjtxl)
    View viewSjtxl;
    @BindView(R.id.rl_sjtxl)
    RelativeLayout rlSjtxl;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.view_setting)
    View viewSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_xuni_acount)
    TextView tvXuNiAccount;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.card_view)
    CardView cardView;

    /**
     * Created in onCreateView and used in onResume, which relies on the fragment lifecycle running
     * onCreateView first.
     */
    private PayPresenter currentPresenter;
    /**
     * Holds the number of the page this fragment last placed into MyAllFragment's container on a
     * tablet. The start value -1 matches no page, so the first tablet tap always replaces. Only
     * the tablet branches write it: 0 user info, 1 plan, 2 bills, 3 wallet, 4 cloud space, 5 find,
     * 6 settings, 7 benefits, 9 about, 10 service centre, 11 terminals.
     */
    private int tag = -1;//页面标记


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding has to happen before any of the annotated fields below are touched, otherwise
        // headerView and the row fields are still null.
        ButterKnife.bind(this, rootView);


        // The fragment passes itself as the CurrentPlanView, so plan results come back to
        // onPlanListSuccess or onError in this class.
        currentPresenter = new PayPresenter(mContext, this);

        headerView.setHeader(getString(R.string.my_));
        // Only when the pad flag is set does the header get a left button, which pops the
        // activity's fragment back stack. Otherwise the header has no back action.
        if (CommonDataUrl.ISPAD) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    // The activity's support fragment manager is used because the pages opened
                    // from this screen on tablets are placed through that same manager.
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }

                @Override
                public void onRightClick() {

                }
            });
        }

        // The other-section block and the plan arrow image are hidden every time the view is
        // created, whatever the switches say.
        llOther.setVisibility(View.GONE);
        ivPlan.setVisibility(View.GONE);


        // The settings row and its divider are always shown when the stored cloud version is
        // exactly "public". For any other value, including null, they appear only if the
        // many-languages switch is on.
        if (!"public".equals(SpUtils.getcloudversion(mContext))) {
            if (SpUtils.getSwitches(mContext).isMany_languages()) {
                rlSetting.setVisibility(View.VISIBLE);
                viewSetting.setVisibility(View.VISIBLE);
            } else {
                rlSetting.setVisibility(View.GONE);
                viewSetting.setVisibility(View.GONE);
            }
        } else {
            rlSetting.setVisibility(View.VISIBLE);
            viewSetting.setVisibility(View.VISIBLE);
        }

        // The cloud space row and its divider follow the cloud_space switch together, so both are
        // either visible or gone.
        if (SpUtils.getSwitches(mContext).isCloud_space()) {
            rlCloudSpace.setVisibility(View.VISIBLE);
            viewCloudSpace.setVisibility(View.VISIBLE);
        } else {
            rlCloudSpace.setVisibility(View.GONE);
            viewCloudSpace.setVisibility(View.GONE);
        }
        // A single find switch controls two rows, find and phone contacts, together with their
        // dividers.
        if (SpUtils.getSwitches(mContext).isFind()) {
            viewFind.setVisibility(View.VISIBLE);
            rlFind.setVisibility(View.VISIBLE);

            viewSjtxl.setVisibility(View.VISIBLE);
            rlSjtxl.setVisibility(View.VISIBLE);
        } else {
            viewFind.setVisibility(View.GONE);
            rlFind.setVisibility(View.GONE);

            viewSjtxl.setVisibility(View.GONE);
            rlSjtxl.setVisibility(View.GONE);
        }


        if (getActivity().getPackageName().equals("com.ralnoren.rpmeet")
                || getActivity().getPackageName().equals("com.ralnoren.jsykhb")
                || getActivity().getPackageName().equals("com.ralnoren.khbwst")
                || getActivity().getPackageName().equals("com.ralnoren.khbhy")
                || getActivity().getPackageName().equals("com.ralnoren.khbmljs")
                || getActivity().getPackageName().equals("com.ralnoren.khbxyub")
                || getActivity().getPackageName().equals("com.ralnoren.khbxyb")
                || getActivity().getPackageName().equals("com.ralnoren.khbttb")) {

        }
        // With the plan switch on, only one specific package hides the plan header, the terminal
        // and both history rows. Every other package keeps them.
        if (SpUtils.getSwitches(mContext).isPlan()) {
            if (getActivity().getPackageName().equals("com.ralnoren.khbhyb")) {
                rootView.findViewById(R.id.ll_plan_top).setVisibility(View.GONE);
                rootView.findViewById(R.id.view_zhongduan).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_zhongduan).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_record).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_record2).setVisibility(View.GONE);
            }

        } else {
            // With the plan switch off, the terminal row, both history rows, the plan header and
            // the terminal divider all end up gone, whatever the package.
            rootView.findViewById(R.id.rl_zhongduan).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_record).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_record2).setVisibility(View.GONE);
            if (getActivity().getPackageName().equals("com.ralnoren.khbhy")) {

            } else {
                rootView.findViewById(R.id.ll_plan_top).setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.ll_plan_top).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_zhongduan).setVisibility(View.GONE);
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the stored profile on every resume, so edits made on another page show up when
        // the user returns here.
        getUseInfoMes();

        // The request is sent with the stored login token each time the screen resumes, so the
        // plan card is refreshed on every return.
        currentPresenter.currentplan(SpUtils.getToken(mContext));


    }


    /**
     * One handler serves all listed ids. The switch below picks the action per id, and ids without
     * a case do nothing.
     */
    @OnClick({R.id.rl_plan, R.id.iv_plan, R.id.ll_header, R.id.rl_follow,
            R.id.rl_my_activity, R.id.rl_my_appointment, R.id.rl_wallet, R.id.rl_cloud_space,
            R.id.rl_find, R.id.rl_live_hall, R.id.rl_setting, R.id.rl_record,
            R.id.rl_huiyuanfuli, R.id.rl_about, R.id.rl_zhongduan, R.id.rl_record2, R.id.rl_password_set, R.id.rl_server_center, R.id.rl_sjtxl, R.id.rl_feiyongjiankong})
    public void onViewClicked(View view) {
        Intent intent;
        // The tablet branches use the same pattern throughout: skip the replace if tag already
        // names that page, so tapping the same row twice does not rebuild it. Phone branches
        // ignore tag and launch a new NextActivity each time.
        switch (view.getId()) {
            case R.id.iv_plan:
            case R.id.rl_plan:
                // Both the plan row and its arrow share this case. The bundle carries isLeft=false
                // to the plan page on both device types.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLeft", false);
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 1) {
                        PlanNewFragment planFragment = new PlanNewFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), planFragment.getClass(), MyAllFragment.id, bundle);
                        tag = 1;
                    }
                } else {
                    // NextActivity receives the page to show as the string extra "tag", e.g.
                    // "PlanNewFragment", alongside the bundle extras.
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "PlanNewFragment");
                    startActivity(intent);
                }
                break;
            //我关注的
            case R.id.rl_follow:
                // Rows whose feature is not yet available only show a short toast and do not
                // navigate or change tag.
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            //直播大厅
            case R.id.rl_live_hall:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            //会员福利
            case R.id.rl_huiyuanfuli:
                // An empty bundle is still passed, so the benefits page receives a non-null
                // argument bundle on tablets and no extra keys on phones.
                Bundle aBundle = new Bundle();
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 7) {
                        HomeLookFragment planFragment = new HomeLookFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), planFragment.getClass(), MyAllFragment.id, aBundle);
                        tag = 7;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(aBundle);
                    intent.putExtra("tag", "HomeLookFragment");
                    startActivity(intent);
                }
                break;

            //我的云空间
            case R.id.rl_cloud_space:
                // On tablets the cloud space page is placed with null arguments and recorded as
                // tag 4.
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 4) {
                        HomeDocFragment homeDocFragment = new HomeDocFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), homeDocFragment.getClass(), MyAllFragment.id, null);
                        tag = 4;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeDocFragment");
                    startActivity(intent);
                }

                break;
            //钱包
            case R.id.rl_wallet:
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 3) {
                        MyWalletFragment myWalletFragment = new MyWalletFragment();
                        // Both branches pass button_type "1" to the wallet page, so it opens in
                        // the same mode on tablets and phones.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("button_type", "1");

                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), myWalletFragment.getClass(), MyAllFragment.id, bundle1);
                        tag = 3;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("button_type", "1");
                    intent.putExtras(bundle2);

                    intent.putExtra("tag", "MyWalletFragment");
                    startActivity(intent);
                }


                break;
            //设置多语言
            case R.id.rl_setting:
                // Opens the settings page, which can only be reached while its row is visible
                // under the version and language rules in onCreateView.
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 6) {
                        MySettingFragment mySettingFragment = new MySettingFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), mySettingFragment.getClass(), MyAllFragment.id, null);
                        tag = 6;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MySettingFragment");
                    startActivity(intent);
                }

                break;

            //发现
            case R.id.rl_find:
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 5) {
                        HomeFindFragment homeFindFragment = new HomeFindFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), homeFindFragment.getClass(), MyAllFragment.id, null);
                        tag = 5;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeFindFragment");
                    startActivity(intent);
                }

                break;
            //我的活动
            case R.id.rl_my_activity:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            //关于
            case R.id.rl_about:
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 9) {
                        AboutFragment aboutFragment = new AboutFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), aboutFragment.getClass(), MyAllFragment.id, null);
                        tag = 9;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "AboutFragment");
                    startActivity(intent);
                }
                break;
            // Tapping the profile header opens the user details page. Its tablet page number is 0,
            // which is why tag starts at -1 rather than 0.
            case R.id.ll_header:
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 0) {
                        UserInfoDetailsFragment userInfoFragment = new UserInfoDetailsFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), userInfoFragment.getClass(), MyAllFragment.id, null);
                        tag = 0;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "UserInfoDetailsFragment");
                    startActivity(intent);
                }

                break;
            //我的预约
            case R.id.rl_my_appointment:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            //历史账单
            case R.id.rl_record:
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 2) {
                        HistoryBillFragment historyBillFragment = new HistoryBillFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), historyBillFragment.getClass(), MyAllFragment.id, null);
                        tag = 2;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HistoryBillFragment");
                    startActivity(intent);
                }

                break;

            //历史终端
            case R.id.rl_record2:
                // Uses its own page number, 11, so switching between bills (2) and terminals still
                // triggers a replace.
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 11) {
                        HistoryTerminalFragment historyBillFragment = new HistoryTerminalFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), historyBillFragment.getClass(), MyAllFragment.id, null);
                        tag = 11;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HistoryTerminalFragment");
                    startActivity(intent);


                }
                break;
            case R.id.rl_zhongduan:
                // The terminal row and the cost-monitoring row both open ActivityZhinengList
                // directly on every device type and leave tag unchanged.
                Intent intent2 = new Intent(getActivity(), ActivityZhinengList.class);
                startActivity(intent2);
                break;
            case R.id.rl_password_set://修改密码
                // Password change reuses the registration activity, told to run its forget flow
                // through the FLAG extra.
                Intent intent1 = new Intent(mContext, RegisterFristActivity.class);
                intent1.putExtra("FLAG", "forget");
                startActivity(intent1);
                break;

            //服务中心
            case R.id.rl_server_center:
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 10) {
                        HomeServerFragment homeFindFragment = new HomeServerFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), homeFindFragment.getClass(), MyAllFragment.id, null);
                        tag = 10;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeServerFragment");
                    startActivity(intent);
                }
                break;
            //手机通讯录
            case R.id.rl_sjtxl:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            //费用监控
            case R.id.rl_feiyongjiankong:
                Intent intent3 = new Intent(getActivity(), ActivityZhinengList.class);
                startActivity(intent3);
                break;

        }
    }


    /**
     * Only non-empty avatar, nickname and mobile values overwrite the header, so a blank field
     * keeps whatever was shown before. The null checks skip widgets that are not bound.
     */
    private void refreshUserInfo(UserInfoBean userInfoBean) {

        // Glide loads the URL that PictrueUtils builds from the avatar value and shows icon_header
        // while the image is loading.
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            if (ivHeader != null)
                Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfoBean.getAvatar()))
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_header))
                        .into(ivHeader);
        }

        if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
            if (tvName != null)
                tvName.setText(userInfoBean.getNickname());
        }

        if (!TextUtils.isEmpty(userInfoBean.getMobile())) {
            if (tvPhone != null)
                tvPhone.setText(userInfoBean.getMobile());
        }

        // The email line is filled from a fresh read of stored user info rather than from the
        // parameter, and it is set even when the value is empty.
        tvEmail.setText(SpUtils.getUserInfo(mContext).getSelf_conf());


    }


    /**
     * 获取用户信息数据 设置到ui上
     */
    public void getUseInfoMes() {
        // The profile comes from local storage only. No network call is made here, so the header
        // shows whatever was last saved.
        UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
        refreshUserInfo(userInfoBean);
    }

    @Override
    public void onPlanListSuccess(CurrentData bean) {
        // The response's data object supplies the plan name and two counts for the plan card.
        CurrentData.DataBean dataBeans = bean.getData();
        tvPlan.setText(dataBeans.getPlanName());
        // Concatenating with an empty string turns each value into text, e.g. a count of 3 is
        // shown as "3". main goes to the virtual account field and participant to tv_main.
        tvXuNiAccount.setText("" + dataBeans.getMain());
        tvMain.setText("" + dataBeans.getParticipant());
    }

    @Override
    public void onError(String msg) {
        // Errors from the plan request are shown as a status toast, and the plan card keeps its
        // previous text.
        ToastUtils.showErrorStatus(mContext, msg);
    }

}

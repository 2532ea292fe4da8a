/*
 * Builds the "My" account screen. onCreateView inflates and binds the layout, then shows or hides
 * rows based on the stored user info, the cloud version and the feature switches read through
 * SpUtils. Each onResume refills the profile header from stored user info and asks PayPresenter
 * for the current plan; the answer comes back through the CurrentPlanView callbacks
 * onPlanListSuccess or onError. Row taps go through onViewClicked. On a tablet the chosen page is
 * placed into the MyAllFragment.id container, guarded by the tag field; on a phone, NextActivity
 * is started with a "tag" extra naming the page. A few rows open their own activities or only show
 * a toast.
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
import com.ralnoren.khbnew.ui.my_all.activity.ActivityOpenSonAccount;
import com.ralnoren.khbnew.ui.yingjian.ActivityChongZhiCenter2;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.ContactDialog;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

public class MyFragment extends BaseFragment implements CurrentPlanView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.view_cloud_space)
    View viewCloudSpace;
    @BindView(R.id.rl_cloud_space)
    RelativeLayout rlCloudSpace;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_sjtxl)
    View viewSjtxl;
    @BindView(R.id.rl_sjtxl)
    RelativeLayout rlSjtxl;
    @BindView(R.id.view_setting)
    View viewSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongzhi;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_xuni_acount)
    TextView tvXuNiAccount;
    @BindView(R.id.view_find)
    View viewFind;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    // Last page opened in the tablet detail pane, so it isn't replaced twice
    private int tag = -1;
    /*当前套餐*/
    private PayPresenter currentPresenter;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local variable view shadows the bound field of the same name, and every findViewById
        // call below uses this inflated root.
        View view = inflater.inflate(R.layout.fragment_setting_ruanshitong, container, false);
        // Binding must happen before any @BindView field is touched; those fields are null until
        // this call.
        ButterKnife.bind(this, view);
        // The presenter reports back to this fragment through CurrentPlanView. It is created here
        // because onResume, which runs after onCreateView, uses it straight away.
        currentPresenter = new PayPresenter(mContext, this);
        headerView.setHeader(getString(R.string.my_));
        // Only when CommonDataUrl.ISPAD is set does the header get a left arrow, which pops the
        // activity's fragment back stack; the right button does nothing.
        if (CommonDataUrl.ISPAD) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }

                @Override
                public void onRightClick() {
                }
            });
        }

        // Only company owners (is_owner == 1) see the create section. In both branches llOther and
        // the plan image stay hidden.
        if (SpUtils.getUserInfo(mContext).getCompany_list().getIs_owner() == 1) {
            llOther.setVisibility(View.GONE);
            llCreate.setVisibility(View.VISIBLE);
            ivPlan.setVisibility(View.GONE);
        } else {
            llOther.setVisibility(View.GONE);
            llCreate.setVisibility(View.GONE);
            ivPlan.setVisibility(View.GONE);
        }
        // On the public cloud version the settings row always shows; on any other version it shows
        // only when the many_languages switch is on.
        if ("public".equals(SpUtils.getcloudversion(mContext))){
            rlSetting.setVisibility(View.VISIBLE);
            viewSetting.setVisibility(View.VISIBLE);
        }else {
            if (SpUtils.getSwitches(mContext).isMany_languages()) {
                rlSetting.setVisibility(View.VISIBLE);
                viewSetting.setVisibility(View.VISIBLE);
            } else {
                rlSetting.setVisibility(View.GONE);
                viewSetting.setVisibility(View.GONE);
            }
        }

        // The cloud space row and its divider follow the cloud_space switch together.
        if (SpUtils.getSwitches(mContext).isCloud_space()) {
            rlCloudSpace.setVisibility(View.VISIBLE);
            viewCloudSpace.setVisibility(View.VISIBLE);
        } else {
            rlCloudSpace.setVisibility(View.GONE);
            viewCloudSpace.setVisibility(View.GONE);
        }
        // One switch, find, controls both the find row and the phone contacts row, along with
        // their dividers.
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

        if (getActivity().getPackageName().equals("com.ralnoren.rpmeet") ||
                getActivity().getPackageName().equals("com.ralnoren.jsykhb") ||
                getActivity().getPackageName().equals("com.ralnoren.khbwst") ||
                getActivity().getPackageName().equals("com.ralnoren.khbhy") ||
                getActivity().getPackageName().equals("com.ralnoren.khbmljs") ||
                getActivity().getPackageName().equals("com.ralnoren.khbxyub") ||
                getActivity().getPackageName().equals("com.ralnoren.khbxyb") ||
                getActivity().getPackageName().equals("com.ralnoren.khbttb")) {
        }
        // The contact row opens a ContactDialog over the hosting activity each time it is tapped.
        rlContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactDialog contactDialog = new ContactDialog(getActivity());
                contactDialog.show();
            }
        });
        // The terminal row has no bound field, so it is looked up on the inflated root; it follows
        // the android_mail switch.
        if (SpUtils.getSwitches(mContext).isAndroid_mail()) {
            view.findViewById(R.id.rl_zhongduan).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.rl_zhongduan).setVisibility(View.GONE);
        }
        // Off the public cloud version, the plan header, both record rows and the top-up section
        // are hidden, which overrides nothing set above because none of these were touched
        // earlier.
        if (!"public".equals(SpUtils.getcloudversion(mContext))){
            view.findViewById(R.id.ll_plan_top).setVisibility(View.GONE);
            view.findViewById(R.id.rl_record).setVisibility(View.GONE);
            view.findViewById(R.id.rl_record2).setVisibility(View.GONE);
            view.findViewById(R.id.ll_chongzhi).setVisibility(View.GONE);
        }
         return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refilled from stored user info each time the screen comes to the front.
        // The plan request then runs asynchronously and ends in onPlanListSuccess or onError.
        getUseInfoMes();
        currentPresenter.currentplan(SpUtils.getToken(mContext));
    }

    /**
     * One handler serves every listed id. Pages with a tablet form share a pattern: on a tablet,
     * replace the MyAllFragment.id container unless tag already holds that page's number, then
     * store the number; on a phone, start NextActivity with the page class name as the tag extra.
     * Numbers used: 0 profile, 1 plan, 2 plan record, 3 wallet, 4 cloud space, 5 find, 6 settings,
     * 7 member benefits, 9 about, 10 service centre, 11 terminal record.
     */
    @OnClick({R.id.ll_plan_top,R.id.ll_header, R.id.rl_password_set, R.id.rl_my_activity, R.id.rl_wallet, R.id.rl_my_appointment, R.id.rl_about, R.id.rl_feiyongjiankong, R.id.rl_record, R.id.rl_cloud_space, R.id.rl_sjtxl, R.id.rl_setting, R.id.rl_find, R.id.rl_huiyuanfuli, R.id.rl_follow, R.id.rl_live_hall, R.id.rl_create_son_account, R.id.rl_chongzhi, R.id.rl_server_center, R.id.iv_plan,R.id.rl_zhongduan,R.id.rl_record2})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_chongzhi:
                startActivity(new Intent(getActivity(), ActivityChongZhiCenter2.class));
                break;

            // The plan header and the plan image both open PlanNewFragment with isLeft set to
            // false, on tablet and phone alike.
            case R.id.ll_plan_top:
            case R.id.iv_plan:
                //套餐
                bundle = new Bundle();
                bundle.putBoolean("isLeft", false);
                if (AppUtils.isTabletDevice(mContext)) {
                    // Example: tag starts at -1, so the first plan tap replaces the pane and sets
                    // tag to 1. A second plan tap then does nothing. After another row sets tag
                    // to, say, 3, the plan can open again.
                    if (tag != 1) {
                        PlanNewFragment fragment = new PlanNewFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, bundle);
                        tag = 1;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "PlanNewFragment");
                    startActivity(intent);
                }
                break;

            // This row and rl_feiyongjiankong both open ActivityZhinengList.
            case R.id.rl_zhongduan:
                startActivity(new Intent(getActivity(), ActivityZhinengList.class));
                break;

            case R.id.ll_header:
                //个人资料
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 0) {
                        UserInfoDetailsFragment fragment = new UserInfoDetailsFragment();
                        // The profile page receives no arguments, hence the null bundle.
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 0;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "UserInfoDetailsFragment");
                    startActivity(intent);
                }
                break;
            // These four rows, like the phone contacts row further down, only show a coming-soon
            // toast.
            case R.id.rl_follow:
                //我的关注
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_live_hall:
                //预约大厅
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_my_activity:
                //我的活动
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_my_appointment:
                //我的预约
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_huiyuanfuli:
                //会员福利
                bundle = new Bundle();
                // An empty bundle is still passed, so the member benefits page gets non-null
                // arguments on a tablet and empty extras on a phone.
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 7) {
                        HomeLookFragment fragment = new HomeLookFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, bundle);
                        tag = 7;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "HomeLookFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_create_son_account:
                //创建子账号
                startActivityForResult(new Intent(mContext, ActivityOpenSonAccount.class), 101);
                break;
            case R.id.rl_password_set:
                //密码设置
                intent = new Intent(mContext, RegisterFristActivity.class);
                intent.putExtra("FLAG", "forget");
                startActivity(intent);
                break;
            case R.id.rl_about:
                //关于我们
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 9) {
                        AboutFragment fragment = new AboutFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 9;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "AboutFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_setting:
                //设置
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 6) {
                        MySettingFragment fragment = new MySettingFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 6;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MySettingFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_record:
                //套餐记录
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 2) {
                        HistoryBillFragment fragment = new HistoryBillFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 2;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HistoryBillFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_record2:
                // The terminal record page uses number 11 and follows the same tablet and phone
                // split as the plan record row.
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 11) {
                        HistoryTerminalFragment fragment = new HistoryTerminalFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 11;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HistoryTerminalFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_cloud_space:
                //云空间
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 4) {
                        HomeDocFragment fragment = new HomeDocFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 4;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeDocFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_find:
                //发现
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 5) {
                        HomeFindFragment fragment = new HomeFindFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 5;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeFindFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_sjtxl:
                //手机通讯录
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_wallet:
                //我的钱包
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 3) {
                        MyWalletFragment fragment = new MyWalletFragment();
                        // The wallet page gets button_type "1" in both modes. On a tablet it
                        // travels in the replace arguments; on a phone it travels in the intent
                        // extras.
                        bundle = new Bundle();
                        bundle.putString("button_type", "1");
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, bundle);
                        tag = 3;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    bundle = new Bundle();
                    bundle.putString("button_type", "1");
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "MyWalletFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_feiyongjiankong:
                startActivity(new Intent(getActivity(), ActivityZhinengList.class));
                break;
            case R.id.rl_server_center:
                //服务中心
                if (AppUtils.isTabletDevice(mContext)) {
                    if (tag != 10) {
                        HomeServerFragment fragment = new HomeServerFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(),MyAllFragment.id, null);
                        tag = 10;
                    }
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeServerFragment");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Avatar, nickname and mobile are each written only when non-empty, so an empty value leaves
     * that view showing its previous content. The view null checks skip the write when a view is
     * not bound. The avatar name is turned into a URL by PictrueUtils and loaded with Glide, with
     * the default header icon as a placeholder.
     */
    private void refreshUserInfo(UserInfoBean infoBean) {
        if (!TextUtils.isEmpty(infoBean.getAvatar())) {
            if (ivHeader != null) {
                Glide.with(mContext).load(PictrueUtils.getImageUrl(infoBean.getAvatar())).apply(RequestOptions.placeholderOf(R.mipmap.icon_header)).into(ivHeader);
            }
        }
        if (!TextUtils.isEmpty(infoBean.getNickname())) {
            if (tvName != null) {
                tvName.setText(infoBean.getNickname());
            }
        }
        if (!TextUtils.isEmpty(infoBean.getMobile())) {
            if (tvPhone != null) {
                tvPhone.setText(infoBean.getMobile());
            }
        }
        // Unlike the fields above, the email line is set unconditionally, from the self_conf value
        // of freshly read stored user info rather than from infoBean.
        tvEmail.setText(SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    /**
     * Reloads the header from whatever user info SpUtils currently holds; onResume calls it on
     * every return to the screen.
     */
    public void getUseInfoMes() {
        refreshUserInfo(SpUtils.getUserInfo(mContext));
    }

    @Override
    public void onPlanListSuccess(CurrentData data) {
        // The plan name and two counts are all taken from the response's data object.
        CurrentData.DataBean datas = data.getData();
        tvPlan.setText(datas.getPlanName());
        // tvXuNiAccount receives the main value and tvMain the participant value. Appending ""
        // turns each into text, which matters if they are ints, because setText(int) would look up
        // a string resource instead.
        tvXuNiAccount.setText(datas.getMain() +"");
        tvMain.setText(datas.getParticipant() +"");
    }

    @Override
    public void onError(String msg) {
        // A failed plan request surfaces as an error toast carrying the presenter's message; the
        // plan fields keep what they showed before.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

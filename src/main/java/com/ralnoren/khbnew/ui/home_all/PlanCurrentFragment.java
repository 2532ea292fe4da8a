/*
 * Shows the user's current plan as a sentence plus an action button whose text depends on the
 * plan. onResume asks the presenter for the current plan, and onPlanListSuccess stores it in data
 * and fills both views. The button either asks to close the plan and then fetches the plan again
 * after a successful close, or posts UpPlanEvent on the default EventBus.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.ui.login.event.UpPlanEvent;
import com.ralnoren.khbnew.utils.DateUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PlanCurrentFragment extends BaseFragment implements CurrentPlanView, ClosePlanView {
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_up_plan)
    TextView tvUpPlan;
    /**
     * Shared by getInstance: every call after the first returns this same fragment.
     */
    private static PlanCurrentFragment planFragment;
    /**
     * Both presenters report back to this fragment, one loading the current plan and one closing
     * it.
     */
    private PayPresenter currentPresenter, closePlanPresenter;
    /**
     * Null until the first successful load, so a click before then takes the UpPlanEvent branch.
     */
    private CurrentData.DataBean data;

    public static PlanCurrentFragment getInstance() {
        if (planFragment == null) {
            planFragment = new PlanCurrentFragment();
        }
        return planFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_plan_empty, container, false);
        ButterKnife.bind(this, view);
        currentPresenter = new PayPresenter(mContext, this);
        closePlanPresenter = new PayPresenter(mContext, this);
        return view;
    }

    @OnClick({R.id.tv_up_plan})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_up_plan:
                // Only plan_type decides the branch, so a type 2 plan asks to close whether or not
                // it has an end time.
                if (data != null && data.getPlan_type() == 2) {
                    ClosePlanDialog dialog = new ClosePlanDialog(mContext, getString(R.string.sure_close, data.getPlanName()));
                    dialog.setYesOnclickListener(() -> {
                        dialog.dismiss();
                        // onClosePlanSuccess then reloads the plan so both labels refresh.
                        closePlanPresenter.closeTimePlan(SpUtils.getToken(mContext));
                    });
                    dialog.setNoOnclickListener(() -> dialog.dismiss());
                    dialog.show();
                } else {
                    EventBus.getDefault().post(new UpPlanEvent());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the labels current after returning from other screens.
        currentPresenter.currentplan(SpUtils.getToken(mContext));
    }

    @Override
    public void onPlanListSuccess(CurrentData currentData) {
        data = currentData.getData();
        // An empty end time selects wording with no day count: type 2 gets plan_current_1 with
        // name and participant, and any other type gets plan_current_2 with the name only.
        if (TextUtils.isEmpty(data.getEndTime())) {
            if (data.getPlan_type() == 2) {
                tvUpPlan.setText(getString(R.string.close_plan));
                tvPlan.setText(getResources().getString(R.string.plan_current_1, data.getPlanName(), data.getParticipant()));
            } else {
                tvUpPlan.setText(getString(R.string.check_plan));
                tvPlan.setText(getResources().getString(R.string.plan_current_2, data.getPlanName()));
            }
        } else {
            tvUpPlan.setText(getString(R.string.plan_empty_name));
            // The remaining days come from DateUtil.getIntervalDays between today, formatted by
            // DateUtil.getDateFormat, and the end time, and are turned into a string for the
            // format argument.
            tvPlan.setText(getResources().getString(R.string.plan_current_3, data.getPlanName(), data.getParticipant(), "" + DateUtil.getIntervalDays(DateUtil.getDateFormat(new Date()), data.getEndTime())));
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }

    @Override
    public void onClosePlanSuccess(BaseBean baseBean) {
        currentPresenter.currentplan(SpUtils.getToken(mContext));
    }
}

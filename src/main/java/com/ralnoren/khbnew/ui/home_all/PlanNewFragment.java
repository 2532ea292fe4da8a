/*
 * Hosts two child fragments, the current plan on top and the plans to buy below, in the child
 * fragment manager. This lets them be saved and restored with this fragment. The header's back
 * arrow appears only when the arguments carry isLeft set to true.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 套餐: the current plan (PlanCurrentFragment) over the plans to buy (PlanFragment); the back
 * arrow shows when the "isLeft" argument asks for it.
 */
public class PlanNewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_new, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // Missing arguments mean no back arrow, so the fragment can also be created without a
        // Bundle.
        headerView.setHeader(getString(R.string.title_plan_new_fragment)).setLeftImage(getArguments() != null && getArguments().getBoolean("isLeft")).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        // Skipped on recreation because the child fragment manager restores both children itself;
        // adding them again would place a second copy in each container.
        if (savedInstanceState == null) {
            FragmentManagerUtil.addFragmentAll(getChildFragmentManager(), PlanCurrentFragment.class, R.id.fl_current, null);
            FragmentManagerUtil.addFragmentAll(getChildFragmentManager(), PlanFragment.class, R.id.fl_plan, null);
        }
        return view;
    }
}

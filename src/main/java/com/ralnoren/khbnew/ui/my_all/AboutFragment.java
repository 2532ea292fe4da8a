/*
 * Shows the about page: a header whose back arrow pops this fragment off the activity's back
 * stack, and a version label filled from CommonUtils.getVersionName. Nothing is loaded from the
 * network.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 关于: the app's name and version.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_about_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            // No right text is set on this header, so the right button has nothing to do; the
            // empty body only satisfies the listener interface.
            @Override
            public void onRightClick() {
            }
        });
        ((TextView) view.findViewById(R.id.tv_version)).setText(CommonUtils.getVersionName(mContext));
        return view;
    }
}

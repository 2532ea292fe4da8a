/*
 * Shows a page made of the shared fragment_plain layout with only a header, titled from
 * title_spzy_fragment. The header's back arrow pops the hosting activity's fragment back stack.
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
 * 视频资源
 */
public class SpzyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_plain is also inflated by two sibling pages here; only the header title differs
        // between them.
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_spzy_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // getActivity() is assumed non-null here, which holds while the fragment is
                // attached and receiving clicks.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        return view;
    }
}

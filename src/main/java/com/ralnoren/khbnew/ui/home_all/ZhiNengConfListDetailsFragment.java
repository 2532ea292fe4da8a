package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

/**
 * 智能会议详情: the page its binding (ZhiNengConfListDetailsFragment_ViewBinding) describes; no
 * screen of the app opens it and no logic of the app serves its buttons.
 */
public class ZhiNengConfListDetailsFragment extends BaseFragment {

    HeaderView headerView;
    NormalItemView niTime;
    NormalItemView niTitle;
    NormalItemView niId;
    NormalItemView niTimeLong;
    NormalItemView niConfInfo;
    NormalButton btnAddUser;
    NormalButton btnStartConf;
    NormalButton btnDelConf;
    NormalButton btnLive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhineng_conf_list_details, container, false);
        ButterKnife.bind(this, view);
        headerView.setHeader(getString(R.string.title_zhineng_conf_list_details_fragment));
        return view;
    }

    void onViewClicked(View view) {
    }
}

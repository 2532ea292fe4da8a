/*
 * Shows the signed-in user's live room name and number in the fragment_start_room layout shared
 * with the intercom page. The start button is relabelled to start_live. User info is read once
 * when the view is built and captured by the click lambda. An empty live number ends in a toast.
 * Otherwise the nickname, uid and live number go to KhbManager.startConf.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * 直播: the user's live room (liveConf), started through KhbManager.startConf.
 */
public class StartZhiBOFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_room, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_start_zhi_b_o_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        // Snapshot read once; both the labels and the click below use this object.
        UserInfoBean user = SpUtils.getUserInfo(mContext);
        ((TextView) view.findViewById(R.id.tv_conf_name)).setText(user.getLive_conf_name());
        ((TextView) view.findViewById(R.id.tv_conf_id)).setText(TextUtils.addFlag(user.getLive_conf()));
        ((TextView) view.findViewById(R.id.btn_start)).setText(R.string.start_live);
        view.findViewById(R.id.btn_start).setOnClickListener(v -> {
            // The app's TextUtils check runs at click time, so the toast appears only when the
            // user presses start.
            if (TextUtils.isEmpty(user.getLive_conf())) {
                ToastUtils.showShort(mContext, getString(R.string.no_live_conf));
            } else {
                // Starts the live room through the same startConf call as the other room pages.
                KhbManager.startConf(mContext, user.getNickname(), user.getUid(), user.getLive_conf());
            }
        });
        return view;
    }
}

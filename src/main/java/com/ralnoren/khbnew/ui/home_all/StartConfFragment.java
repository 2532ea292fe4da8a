/*
 * Shows the signed-in user's own meeting number and starts that meeting on tap. User info is read
 * once from stored preferences when the view is built. The click lambda captures that same object,
 * so a change to the stored user only shows after the view is recreated.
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
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * 发起会议: the user's own room, started through KhbManager.startConf.
 */
public class StartConfFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_conf, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_start_conf_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        // One snapshot serves both the label and the start call below.
        UserInfoBean user = SpUtils.getUserInfo(mContext);
        ((TextView) view.findViewById(R.id.tv_conf_id)).setText(TextUtils.addFlag(user.getSelf_conf()));
        // The nickname and uid identify who starts the room; the self_conf number picks the room.
        view.findViewById(R.id.btn_start).setOnClickListener(v ->
                KhbManager.startConf(mContext, user.getNickname(), user.getUid(), user.getSelf_conf()));
        return view;
    }
}

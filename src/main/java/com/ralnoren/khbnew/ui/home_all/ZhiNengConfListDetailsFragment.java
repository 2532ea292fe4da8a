/*
 * Requires a Serializable ConfDetailBean.ConfdetailBean under the data argument and fills the
 * name, cid and room URL rows from it. View fields are assigned by ButterKnife.bind right after
 * inflation, before the header is configured. onViewClicked routes by view id. Starting a meeting
 * calls KhbManager directly. The other buttons build an Intent and share one startActivity at the
 * end.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.VideoActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * 智能会议详情: the meeting room handed in as "data" (its name, number and address), started,
 * shared with colleagues, watched live or shown as a QR code as the room's other pages do
 * (VideoReplayFragment). Deleting has no request behind it in the app (nothing serves
 * ApiManager.del), so that button does nothing; no screen of the app opens this page.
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
    /**
     * Set in onCreateView and read by each branch of onViewClicked, so clicks rely on the view
     * having been created.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhineng_conf_list_details, container, false);
        // Must run before headerView is used below, since it is what assigns the view fields.
        ButterKnife.bind(this, view);
        headerView.setHeader(getString(R.string.title_zhineng_conf_list_details_fragment)).setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        // getArguments is read directly and the value cast to ConfdetailBean, so any other
        // Serializable under data throws ClassCastException.
        data = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("data");
        niTitle.setText(data.getName());
        // niId shows the cid, the same value startConf later uses as the room number.
        niId.setText(data.getCid());
        niConfInfo.setText(data.getRoomUrl());
        return view;
    }

    void onViewClicked(View view) {
        // Prepared for the NextActivity branches; the live branch replaces it, and the start and
        // default branches return before it is used.
        Intent intent = new Intent(mContext, NextActivity.class);
        switch (view.getId()) {
            case R.id.btn_start_conf:
                // Joins as the stored user (nickname and uid) into the room whose cid came in with
                // the data argument.
                UserInfoBean user = SpUtils.getUserInfo(mContext);
                KhbManager.startConf(mContext, user.getNickname(), user.getUid(), data.getCid());
                return;
            case R.id.btn_add_user:
                // NextActivity chooses the fragment from the tag extra; the whole bean travels
                // along as data.
                intent.putExtra("data", data).putExtra("tag", "SelCorContactFragment");
                break;
            case R.id.btn_live:
                // VideoActivity gets data.getVrurl as its url extra, not the room URL.
                intent = new Intent(mContext, VideoActivity.class).putExtra("url", data.getVrurl());
                break;
            case R.id.btn_erweima:
                // The QR page receives the room URL under conf_url, the same value shown in
                // niConfInfo.
                intent.putExtra("conf_url", data.getRoomUrl()).putExtra("tag", "ErWeiMaFragment");
                break;
            default:
                // Any id not listed returns here, so no Intent is started.
                return;
        }
        startActivity(intent);
    }
}

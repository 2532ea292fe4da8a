/*
 * Screen that offers four ways to tell someone about the app: a prompt dialog, SMS, WeChat and
 * e-mail. Each message is the notify_owner text followed by the main URL.
 */
package com.ralnoren.khbnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.NotifyOwnerDialog;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class NotifyOwnerFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_owner, container, false);
        ButterKnife.bind(this, view);

        headerView.setHeader(getString(R.string.notify)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Back pops this fragment off the activity's back stack.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });

        return view;
    }

    @OnClick({R.id.ll_msg, R.id.ll_sms, R.id.ll_wechat, R.id.ll_email})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_msg:
                // The dialog's confirm button copies the message to the clipboard and then opens
                // the contacts tab.
                NotifyOwnerDialog notifyOwnerDialog=new NotifyOwnerDialog(mContext,getString(R.string.notify_text_dialog));
                notifyOwnerDialog.setYesOnclickListener(() -> {
                    notifyOwnerDialog.dismiss();
                    //消息复制到剪切板
                    CommonUtils.copyPaintString(mContext,getString(R.string.notify_owner)+CommonDataUrl.getMainUrl());
                    //跳通讯录
                    if (!TextUtils.isEmpty(SpUtils.getToken(mContext))&& SpUtils.getSwitches(mContext).isAddress_book()) {
                        Intent intent=new Intent(mContext,MainActivity.class);
                        intent.putExtra("tagId","contact");
                        startActivity(intent);
                    }
                });
                notifyOwnerDialog.setNoOnclickListener(() -> {
                    notifyOwnerDialog.dismiss();
                });
                notifyOwnerDialog.show();
                break;
            case R.id.ll_sms:
                CommonUtils.sendSms(mContext, "", getString(R.string.notify_owner) + CommonDataUrl.getMainUrl());

                break;
            case R.id.ll_wechat:
                // WeChat receives the main URL as the link and the app name as the title, with the
                // notify text as a separate argument rather than added to the link.
                OneShareUtils.shareByWeChat(mContext, CommonDataUrl.getMainUrl(), mContext.getResources().getString(R.string.application_name), getString(R.string.notify_owner));
                break;
            case R.id.ll_email:
                // The mail subject is the app name and the body is the notify text followed by the
                // main URL.
                CommonUtils.sendEmail(mContext, mContext.getResources().getString(R.string.application_name), getString(R.string.notify_owner) + CommonDataUrl.getMainUrl());
            default:
                break;
        }

    }
}

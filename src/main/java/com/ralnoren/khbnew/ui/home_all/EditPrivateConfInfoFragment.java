/*
 * Edits an existing room. The ConfdetailBean taken from the arguments prefills the name, detail
 * and both password fields, and save sends the current text with the room's cid through
 * ConfPresenter.edit. On success the page shows a toast, posts an event on the default EventBus
 * and pops itself. On error it only shows a toast and keeps the edits, so the user can tap save
 * again.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑会议室: the name, detail and passwords of the room handed on (confdetailBean), saved through
 * the edit call; the room's pages then reload it (RefreshPrivateConfInfo).
 */
public class EditPrivateConfInfoFragment extends BaseFragment implements EditConfView {

    private EditText etName, etDetail, etNormalPassword, etMainPassword;
    private ConfPresenter confPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_private_conf_info, container, false);
        // The argument must be present and of this type. Otherwise the cast or the getName call
        // below throws. The save listener captures conf for its cid.
        ConfDetailBean.ConfdetailBean conf = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("confdetailBean");
        etName = view.findViewById(R.id.et_name);
        etDetail = view.findViewById(R.id.et_detail);
        etNormalPassword = view.findViewById(R.id.et_normal_password);
        etMainPassword = view.findViewById(R.id.et_main_password);
        etName.setText(conf.getName());
        etDetail.setText(conf.getDetail());
        etNormalPassword.setText(conf.getNormalPassword());
        etMainPassword.setText(conf.getMainPassword());
        confPresenter = new ConfPresenter(mContext, this);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_edit_private_conf_info_fragment)).setLeftImage(true)
                .setRightText(getString(R.string.save)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Only the name is trimmed, and nothing is validated, so an empty name is sent to
                // the server as is.
                confPresenter.edit(SpUtils.getToken(mContext), conf.getCid(), etName.getText().toString().trim(),
                        etDetail.getText().toString(), etNormalPassword.getText().toString(), etMainPassword.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onEditConfSuccess() {
        ToastUtils.showShort(mContext, getString(R.string.conf_edit_success));
        // The event is created with no arguments. It is posted before the page pops, so
        // subscribers that are still registered hear of the edit.
        EventBus.getDefault().post(new RefreshPrivateConfInfo());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

/*
 * Sends a password change: the three fields are read when the header's save button is tapped and
 * passed to UserInfoPresenter.profile, whose answer comes back through onSetUserInfoSuccess or
 * onError. Success shows a fixed toast and leaves the page.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.SetUserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 修改密码: the old password, the new one and its repetition, through the profile call, type "2".
 */
public class ChangePasswordFragment extends BaseFragment implements SetUserInfoView {

    private EditText etOldPassword, etNewPassword, etConfirmPassword;
    private UserInfoPresenter userInfoPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        etOldPassword = view.findViewById(R.id.et_old_password);
        etNewPassword = view.findViewById(R.id.et_new_password);
        etConfirmPassword = view.findViewById(R.id.et_confirm_password);
        // Built before the header listener is set, so the save click always finds it; this
        // fragment is its callback view.
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_change_password_fragment)).setLeftImage(true)
                .setRightText(getString(R.string.save)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Type "2" with two empty strings, then old, new and repeated password exactly as
                // typed; nothing is compared or trimmed here, so any rejection comes back from the
                // presenter through onError.
                userInfoPresenter.profile(SpUtils.getToken(mContext), "2", "", "", etOldPassword.getText().toString(),
                        etNewPassword.getText().toString(), etConfirmPassword.getText().toString());
            }
        });
        return view;
    }

    /**
     * The returned msg is ignored; a fixed success string is shown, then the fragment pops itself.
     */
    @Override
    public void onSetUserInfoSuccess(String msg) {
        ToastUtils.showShort(mContext, getString(R.string.change_password_success));
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        // The fields keep their text on error, so the user can correct them and save again.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

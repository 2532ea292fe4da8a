/*
 * Edits the user's nickname. The field starts from the "name" argument. Save sends profile with
 * type "1", the trimmed name and four empty arguments. On success the same trimmed text is stored
 * as "nickname" in the saved user info and the fragment closes. On failure a toast is shown and
 * the screen stays open for another try.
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
 * 姓名: edits the nickname (argument "name", the current one) through the profile call, type "1".
 */
public class UserInfoNameFragment extends BaseFragment implements SetUserInfoView {

    private EditText etName;
    private UserInfoPresenter userInfoPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_name, container, false);
        etName = view.findViewById(R.id.et_name);
        // With no arguments the field starts empty. If the arguments lack "name", getString gives
        // null and the field also shows nothing.
        etName.setText(getArguments() == null ? "" : getArguments().getString("name"));
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_user_info_name_fragment)).setLeftImage(true)
                .setRightText(getString(R.string.save)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Only the name is filled in; the other four arguments are sent empty.
                userInfoPresenter.profile(SpUtils.getToken(mContext), "1", etName.getText().toString().trim(), "", "", "", "");
            }
        });
        return view;
    }

    @Override
    public void onSetUserInfoSuccess(String msg) {
        // The local nickname is changed only after the server accepts the change.
        SpUtils.saveUserInfo(mContext, "nickname", etName.getText().toString().trim());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

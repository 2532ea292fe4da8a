/*
 * Sets the user's company in one of two ways. Save sends perfectuser with the typed name and the
 * stored nickname and position; on success company_name is written to the saved user info and the
 * fragment closes. Search sends querycompany with the typed text, and the results fill companies
 * and the list adapter in the same order. A tapped row's position therefore picks the matching
 * company for changecompany. Its success stores the returned login with LoginActivity.saveLogin
 * and closes the fragment. All failures show a toast and leave the screen open.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.CompanyView;
import com.ralnoren.khbnew.view.userinfo.QueryCompanyView;
import com.ralnoren.khbnew.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司名称: saves the typed company name with the profile (perfectuser), or finds companies by
 * name (querycompany, type "1") and joins the one tapped (changecompany, type "1"), whose login
 * is kept as the app keeps a login.
 */
public class UserInfoCompanyNameFragment extends BaseFragment implements UpdateCompanyNameView, QueryCompanyView, CompanyView {

    private EditText etCompanyName;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Runs parallel to adapter: item i here is row i in the list view. getQueryCompanySuccess
     * rebuilds both together to keep them aligned.
     */
    private final List<QueryCompanyBean.DataBean> companies = new ArrayList<>();
    /**
     * Holds only the display names. The ids stay in companies.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_company_name, container, false);
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        etCompanyName = view.findViewById(R.id.et_company_name);
        // Prefilled with the company name from the saved user info.
        etCompanyName.setText(SpUtils.getUserInfo(mContext).getCompany_list().getCompany_name());
        view.findViewById(R.id.tv_search).setOnClickListener(v ->
                userInfoPresenter.querycompany(SpUtils.getToken(mContext), "1", etCompanyName.getText().toString().trim()));
        ListView lvCompany = view.findViewById(R.id.lv_company);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        lvCompany.setAdapter(adapter);
        lvCompany.setOnItemClickListener((parent, item, position, id) ->
                userInfoPresenter.changecompany(SpUtils.getToken(mContext), "1", companies.get(position).getCompany_id()));
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_user_info_company_name_fragment)).setLeftImage(true)
                .setRightText(getString(R.string.save)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Nickname and position come from the saved user info, so only the company name
                // changes in this call.
                UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                userInfoPresenter.perfectuser(SpUtils.getToken(mContext), userInfo.getNickname(),
                        etCompanyName.getText().toString().trim(), userInfo.getPosition());
            }
        });
        return view;
    }

    @Override
    public void UpdateCompanyNameSuccess(BaseBean bean) {
        // The local copy is updated only after the server accepts the change, using the trimmed
        // text from the field.
        SpUtils.saveUserInfo(mContext, "company_name", etCompanyName.getText().toString().trim());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void getQueryCompanySuccess(QueryCompanyBean bean) {
        // Each search replaces the earlier results. For example, two results become rows 0 and 1,
        // which map to companies 0 and 1.
        companies.clear();
        companies.addAll(bean.getData());
        adapter.clear();
        for (QueryCompanyBean.DataBean company : companies) {
            adapter.add(company.getCompany_name());
        }
        // An empty result leaves the list empty and shows a not-found toast.
        if (companies.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.company_not_found));
        }
    }

    @Override
    public void getCompanySuccess(LoginUserBean bean) {
        // Changing company returns a new login, which is stored the same way as at sign-in before
        // the fragment closes.
        LoginActivity.saveLogin(mContext, bean);
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

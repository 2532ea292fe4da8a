/*
 * Sends three typed fields and the stored token to UserInfoPresenter, then waits for its callback:
 * success stores the nickname and closes, and failure shows the message and leaves the form open
 * for another try.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 完善资料: an owner without a name gives name, company and position (UserInfoPresenter.perfectuser);
 * the name is kept so that the home screen stops asking.
 */
public class CollectUserInfoActivity extends BaseActivity implements UpdateCompanyNameView {

    /**
     * Kept as a field because the success callback reads it again; the other two inputs stay
     * locals captured by the click lambda.
     */
    private EditText etNickname;
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_user_info);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_collect_user_info_activity));
        etNickname = findViewById(R.id.et_nickname);
        EditText etCompanyName = findViewById(R.id.et_company_name);
        EditText etPosition = findViewById(R.id.et_position);
        // Passing this makes the activity the presenter's UpdateCompanyNameView, which is how
        // UpdateCompanyNameSuccess and onError get called.
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        // Text is read at click time and sent as is, including empty strings; nothing here checks
        // the fields or blocks repeat taps.
        findViewById(R.id.btn_save).setOnClickListener(v -> mUserInfoPresenter.perfectuser(SpUtils.getToken(mContext),
                etNickname.getText().toString(), etCompanyName.getText().toString(), etPosition.getText().toString()));
    }

    @Override
    public void UpdateCompanyNameSuccess(BaseBean bean) {
        SpUtils.saveUserInfo(mContext, "nickname", etNickname.getText().toString());
        finish();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

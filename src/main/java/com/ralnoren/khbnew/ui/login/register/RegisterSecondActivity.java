/*
 * Completes registration. It shows the calling code and mobile passed in by RegisterStep1Activity
 * and checks that the password and its repetition match. It then sends them with the verified SMS
 * code and the optional invitation code. When the account is created, it is stored with
 * LoginActivity.saveLogin. The home screen opens, and both registration steps close.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;

/**
 * 注册第二步 (opened by RegisterStep1Activity with the checked SMS code, the mobile and its calling
 * code): sets the password, and an optional invitation code, and creates the account, which is
 * then logged in.
 */
public class RegisterSecondActivity extends BaseActivity implements AvailableMobileRegisterView {

    /**
     * These fields are filled by ButterKnife.bind: etNum1 is the password, etNum2 its repetition
     * and etNum3 the invitation code.
     */
    TextView tvNotify;
    EditText etNum1;
    EditText etNum2;
    EditText etNum3;
    EditText etNum4;
    View view1;
    View view2;
    View view3;
    View view4;
    TextView tvNum;
    TextView tvPhone;

    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        // This must run before the fields are used, or they are still null.
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(mContext, this);
        // The extras "code" and "phone" are shown joined by a space, for example "+86
        // 13800000000".
        tvPhone.setText(getIntent().getStringExtra("code") + " " + getIntent().getStringExtra("phone"));
        EditText[] fields = {etNum1, etNum2, etNum3, etNum4};
        View[] lines = {view1, view2, view3, view4};
        // Each input is paired by index with the underline below it. The underline takes mainColor
        // while its input has focus and indicatorColor otherwise.
        for (int i = 0; i < fields.length; i++) {
            // The view is copied into a local variable so the lambda keeps the right line, since i
            // keeps changing.
            View line = lines[i];
            fields[i].setOnFocusChangeListener((v, hasFocus) -> line.setBackgroundResource(hasFocus ? R.color.mainColor : R.color.indicatorColor));
        }
    }

    /**
     * tv_num: 完成注册
     */
    void onViewClicked(View view) {
        String password = etNum1.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mContext, getString(R.string.password_not_null));
        } else if (!password.equals(etNum2.getText().toString().trim())) {
            // A mismatch is shown in the text view tvNotify, not in a toast.
            tvNotify.setText(R.string.password_not_same);
        } else {
            // "identifyingCode" is the SMS code checked in step 1. An empty invitation code is
            // sent as an empty string.
            registerPresenter.register("3", getIntent().getStringExtra("phone"), getIntent().getStringExtra("code"),
                    getIntent().getStringExtra("identifyingCode"), password, etNum3.getText().toString().trim());
        }
    }

    @Override
    public void onAvailableMobileSuccess(LoginUserBean bean) {
        LoginActivity.saveLogin(mContext, bean);
        startActivity(new Intent(mContext, LoginActivity.homeActivity()));
        // Step 1 is closed as well, so back from the home screen does not return into
        // registration.
        AppManager.getAppManager().finishActivity(RegisterStep1Activity.class);
        finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}

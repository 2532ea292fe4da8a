/*
 * Resets a forgotten password by SMS. Asking for a code first opens the captcha dialog; its token
 * and the purpose "resetpwd" go to RegisterPresenter.send. The confirm button checks the code, the
 * password and its repetition, then calls resetpwd. The results come back as onSendSuccess,
 * onResetSuccess or onError, and only a successful reset closes the screen.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.dialog.CaptchaDialog;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.HashMap;

/**
 * 找回密码 (opened with FLAG "forget"): an SMS code to the mobile, after the captcha, and a new
 * password.
 */
public class RegisterFristActivity extends BaseActivity implements ResetPsdView, SendValidateRegisterView {

    /**
     * etAccount holds the mobile that both the send request and the reset request use.
     */
    private EditText etAccount, etCode, etPassword, etPasswordAgain;
    private TextView tvCode;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_frist);
        registerPresenter = new RegisterPresenter(mContext, this);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.title_register_frist_activity)).setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        etAccount = findViewById(R.id.et_account);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        tvCode = findViewById(R.id.tv_code);
        // An empty mobile is refused before any captcha appears.
        findViewById(R.id.tv_getCode).setOnClickListener(v -> {
            String mobile = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_11_phone));
                return;
            }
            CaptchaDialog dialog = new CaptchaDialog(this);
            // Only a successful captcha sends the code and closes the dialog; other events leave
            // it open.
            dialog.setListener((webView, event, value) -> {
                if (event == DXCaptchaEvent.DXCAPTCHA_SUCCESS) {
                    registerPresenter.send(mobile, tvCode.getText().toString(), "resetpwd", (String) value.get("token"));
                    dialog.dismiss();
                }
            });
            dialog.init("YOUR_CAPTCHA_APP_ID", new HashMap<>());
            dialog.show();
        });
        // The checks run in order and the first failure toasts and stops. Example: code "1234",
        // password "abc" and repetition "abd" passes the first two checks and fails on
        // password_not_same.
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(mContext, getString(R.string.code_not_null));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(mContext, getString(R.string.password_not_null));
            } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
                ToastUtils.showShort(mContext, getString(R.string.password_not_same));
            } else {
                // Step "1" sends the mobile, the text of tv_code, the code and the new password.
                registerPresenter.resetpwd("1", etAccount.getText().toString().trim(), tvCode.getText().toString(), code, password);
            }
        });
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.showShort(mContext, getString(R.string.send_code_success));
    }

    /**
     * Closing returns the user to the login screen, which opened this one.
     */
    @Override
    public void onResetSuccess() {
        ToastUtils.showShort(mContext, getString(R.string.reset_password_success));
        finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}

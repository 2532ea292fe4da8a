/*
 * Handles two ways to log in, chosen by the cloud switches: account with password, or mobile with
 * an SMS code. Both go through RegisterPresenter. Before a code is requested, a captcha dialog
 * must be passed, and its token goes with the send request. A successful login comes back in
 * onSuccess(LoginUserBean), which stores the account with saveLogin and opens the home screen that
 * homeActivity picks. The register screens reuse those two static methods.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.dialog.CaptchaDialog;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterStep1Activity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/**
 * 登录: by password, or by an SMS code (which registers a new mobile); the cloud switches show
 * the ways offered and the register and forgotten-password entries.
 */
public class LoginActivity extends BaseActivity implements LoginCallBackRegisterView,
        CaptchaLoginCallBackRegisterView, SendValidateRegisterView {

    /**
     * etAccount serves both ways: it is the account for password login and the mobile for code
     * login.
     */
    private EditText etAccount, etPassword, etCode;
    /**
     * Its text is sent with every request as the second argument, next to the account or mobile.
     */
    private TextView tvCode;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        registerPresenter = new RegisterPresenter(mContext, this);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.title_login_activity)).setLeftImage(true)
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
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        // Each block is hidden or shown separately, so both login ways, either one, or neither can
        // be visible.
        CloudVersionBean.DataBean.SwitchesBean switches = SpUtils.getSwitches(mContext);
        show(R.id.ll_password_login, switches.isPassword_login());
        show(R.id.ll_captcha_login, switches.isCaptcha_login());
        show(R.id.tv_register, switches.isRegister());
        show(R.id.tv_forget, switches.isForget_password());
        // The checks run in order and the first failure shows a toast and stops, so an empty
        // account is reported before an empty password.
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(mContext, getString(R.string.account_not_null));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(mContext, getString(R.string.password_not_null));
            } else {
                registerPresenter.login(account, tvCode.getText().toString(), password);
            }
        });
        // An empty mobile stops here, before the captcha dialog is even created.
        findViewById(R.id.tv_getCode).setOnClickListener(v -> {
            String mobile = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_11_phone));
                return;
            }
            CaptchaDialog dialog = new CaptchaDialog(this);
            // Only a successful captcha result does anything. Any other event leaves the dialog
            // open so the user can retry.
            dialog.setListener((webView, event, value) -> {
                if (event == DXCaptchaEvent.DXCAPTCHA_SUCCESS) {
                    // Two requests go out together: the step-1 check of the mobile, whose answer
                    // is onSuccess(CaptchaLoginBean), and the SMS send, which carries the captcha
                    // token and the purpose "login".
                    registerPresenter.captchalogin("1", mobile, tvCode.getText().toString(), "", "", "", "", "");
                    registerPresenter.send(mobile, tvCode.getText().toString(), "login", (String) value.get("token"));
                    dialog.dismiss();
                }
            });
            dialog.init("YOUR_CAPTCHA_APP_ID", new HashMap<>());
            dialog.show();
        });
        // The code is checked for emptiness, but the mobile is read again from etAccount at the
        // moment of the click, not as it was when the code was sent.
        findViewById(R.id.btn_code_login).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(mContext, getString(R.string.code_not_null));
            } else {
                // Step "2" sends the mobile, the text of tv_code and the code; the four empty
                // strings fill the remaining arguments.
                registerPresenter.captchaloginRegister("2", etAccount.getText().toString().trim(), tvCode.getText().toString(), code, "", "", "", "");
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(mContext, RegisterStep1Activity.class)));
        findViewById(R.id.tv_forget).setOnClickListener(v -> startActivity(new Intent(mContext, RegisterFristActivity.class).putExtra("FLAG", "forget")));
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The account is saved before the home screen starts. finish() removes login from the back
     * stack.
     */
    @Override
    public void onSuccess(LoginUserBean bean) {
        saveLogin(mContext, bean);
        startActivity(new Intent(mContext, homeActivity()));
        finish();
    }

    /**
     * After a step-1 check of the mobile: "register" when it has no account yet.
     */
    @Override
    public void onSuccess(CaptchaLoginBean bean) {
        // The constant comes first, so a null login_type counts as "not register" instead of
        // throwing.
        if ("register".equals(bean.getData().getLogin_type())) {
            ToastUtils.showShort(mContext, getString(R.string.captcha_login_register));
        }
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.showShort(mContext, getString(R.string.send_code_success));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    /**
     * Keeps a logged-in account (here, after the start screen's automatic login and after
     * registering): account, profile, company and token.
     */
    public static void saveLogin(Context context, LoginUserBean bean) {
        // Both user_info and company_info are read without null checks, so the response must
        // contain both.
        LoginUserBean.DataBean dataBean = bean.getData();
        UserInfoBean infoBean = dataBean.getUser_info();
        // The username is stored on its own besides being placed in the map.
        SpUtils.saveAccountNumber(context, infoBean.getUsername());
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("uid", infoBean.getUid());
        userInfo.put("mobile", infoBean.getMobile());
        userInfo.put("nickname", infoBean.getNickname());
        userInfo.put("username", infoBean.getUsername());
        userInfo.put("email", infoBean.getEmail());
        userInfo.put("avatar", infoBean.getAvatar());
        userInfo.put("selfConf", infoBean.getSelf_conf());
        userInfo.put("liveConfUrl", infoBean.getLive_conf_url());
        userInfo.put("liveConf", infoBean.getLive_conf());
        userInfo.put("liveConfName", infoBean.getLive_conf_name());
        userInfo.put("intercomConf", infoBean.getIntercom_conf());
        userInfo.put("intercomConfName", infoBean.getIntercom_conf_name());
        userInfo.put("confName", infoBean.getConf_name());
        userInfo.put("position", infoBean.getPosition());
        userInfo.put("company_serial", infoBean.getCompany_serial());
        userInfo.put("userSig", infoBean.getUserSig());
        // The token comes from the data level rather than from user_info, but it is stored in the
        // same map.
        userInfo.put("token", dataBean.getToken());
        UserInfoBean.CompanyListBean company = dataBean.getCompany_info();
        userInfo.put("company_conf", company.getCompany_conf());
        userInfo.put("normal_password", company.getNormal_password());
        userInfo.put("company_name", company.getCompany_name());
        userInfo.put("role", company.getRole());
        userInfo.put("is_pay", company.getIs_pay());
        userInfo.put("company_id", company.getCompany_id());
        // is_owner is written in a separate call before the map is saved.
        SpUtils.saveUserInfo(context, "is_owner", company.getIs_owner());
        SpUtils.saveUserInfo(context, userInfo);
    }

    /**
     * The home screen of this flavour of the app.
     */
    public static Class<?> homeActivity() {
        // The flags are tested in order and the first true one wins: with both ISZHIFA and ISPAD
        // set, the result is ZhifaMainActivity. MainActivity is returned only when all three are
        // false.
        if (KHBApplication.ISZHIFA) {
            return ZhifaMainActivity.class;
        } else if (CommonDataUrl.ISPAD) {
            return PadMainActivity.class;
        } else if (CommonDataUrl.ISSHUIWUJU) {
            return ShuiWuJuActivity.class;
        }
        return MainActivity.class;
    }
}

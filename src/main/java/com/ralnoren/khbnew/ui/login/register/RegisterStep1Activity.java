/*
 * Runs the first registration screen. The user enters a phone number and a second value, picks a
 * country calling code, passes a captcha to get a code sent, then submits to move on to
 * RegisterSecondActivity. Four RegisterPresenter instances each report to a different callback
 * view, so one presenter's result never reaches another's handler. Getting a code goes from the
 * click to the captcha dialog, and then, on captcha success, to an availability check plus a send
 * request. A successful send starts a countdown on the shared CommonData.timeNum counter that
 * locks the get-code button.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.dialog.CaptchaDialog;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.Language;
import com.sahooz.library.countrypicker.PickActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RegisterStep1Activity extends BaseActivity implements CaptchaLoginCallBackRegisterView {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    NormalButton btnLogin;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    private RegisterPresenter getcodePresenter;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.img_del1)
    ImageView imgDel1;
    @BindView(R.id.img_del2)
    ImageView imgDel2;
    @BindView(R.id.view2)
    View view2;

    private String login_type;
    private RegisterPresenter registerPresenter;
    private RegisterPresenter registerPresenter1;
    private RegisterPresenter getAvailPhonePresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_step1_activity);
        ButterKnife.bind(this);
        // The countdown counter is a class-level value in CommonData rather than per activity, so
        // it is reset here before any countdown runs.
        CommonData.timeNum = 60;
        // Each presenter is built with its own callback view; the confirm response, for example,
        // must reach confirmMobileView for the next screen to open.
        getcodePresenter = new RegisterPresenter(mContext, this);
        registerPresenter = new RegisterPresenter(mContext, sendValidateView);
        registerPresenter1 = new RegisterPresenter(mContext, confirmMobileView);
        getAvailPhonePresent = new RegisterPresenter(mContext, availableMobileView);
        initView();
    }

    /**
     * Edits made to the account field while the captcha dialog is open are not sent, because the
     * request uses this value from the moment of the tap.
     */
    private String etPhoneText;

    private void initView() {

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Underline view1 turns mainColor on focus and goes back to indicatorColor on blur only
        // when the field is empty, so a filled field stays highlighted.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    if (etAccount.getText().toString().equals("")) {
                        view1.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    }
                } else {
                    view1.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                }
            }
        });
        // Same underline rule for the second field, using view2.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    if (etPassword.getText().toString().equals("")) {
                        view2.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    }
                } else {
                    view2.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                }
            }
        });
        // One watcher serves both fields, and afterTextChanged does not say which field changed,
        // so focus picks the delete icon and underline to update. Clearing a field with
        // setText("") runs it too.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    if (etAccount.hasFocus()) {
                        imgDel1.setVisibility(View.GONE);
                        view1.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    } else {
                        imgDel2.setVisibility(View.GONE);
                        view2.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    }
                } else {
                    if (etAccount.hasFocus()) {
                        imgDel1.setVisibility(View.VISIBLE);
                        view1.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                    } else {
                        imgDel2.setVisibility(View.VISIBLE);
                        view2.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                    }
                }
                // The button is enabled only when both fields hold at least one character: lengths
                // 11 and 0 disable it, 11 and 6 enable it. Spaces count here even though the click
                // handler trims.
                int num1 = etAccount.getText().toString().length();
                int num2 = etPassword.getText().toString().length();
                if (num1 == 0 || num2 == 0) {
                    btnLogin.setEnable(false);
                } else {
                    btnLogin.setEnable(true);
                }
            }
        };
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the account already has text on returning to the screen, focus jumps to the second
        // field.
        if (!etAccount.getText().toString().isEmpty()) {
            etPassword.requestFocus();

        }
    }

    /**
     * Drives the once-a-second countdown; onDestroy removes any pending tick.
     */
    private Handler timeHandler = new Handler();

    /**
     * Each tick shows the current count, decrements it and reposts itself after 1000 ms. From 60
     * the label reads 60, 59 and so on down to 2. The tick that shows 1 drops the count to 0 and
     * at once restores the get-code text, style and clickability and resets the count to 60, about
     * 59 seconds after the first tick.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            tvGetCode.setText(CommonData.timeNum + getString(R.string.after_get));
            CommonData.timeNum--;
            if (CommonData.timeNum <= 0) {
                CommonData.timeNum = 60;
                tvGetCode.setText(getString(R.string.get_code));
                tvGetCode.setBackground(mContext.getDrawable(R.drawable.btn_white_black));
                tvGetCode.setClickable(true);
                timeHandler.removeCallbacks(timeRunnable);
            } else {
                timeHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };


    @OnClick({R.id.tv_getCode, R.id.btn_login, R.id.img_del1, R.id.img_del2, R.id.ll_pick})
    public void onViewClicked(View view) {
        LogUtils.e(view.getId() + "--");
        switch (view.getId()) {
            case R.id.tv_getCode://获取验证码
                // The trimmed phone is kept in a field because the captcha callback reads it
                // later.
                etPhoneText = etAccount.getText().toString().trim();
                // An empty number stops here with a toast and no dialog.
                if (TextUtils.isEmpty(etPhoneText)) {
                    ToastUtils.showShort(mContext, getString(R.string.please_input_11_phone));
                    return;
                }
                showDialog();
                break;
            case R.id.btn_login:
                // Stored in fields because confirmMobileView reads them when the confirm response
                // arrives.
                mAccount = etAccount.getText().toString().trim();
                mPassword = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(mAccount)) {
                    ToastUtils.showShort(mContext, getString(R.string.account_not_null));
                    return;
                }
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showShort(mContext, getString(R.string.password_not_null));
                    return;
                }
                // Type "2" with the account, the selected calling code and the second field's
                // text; its answer goes to confirmMobileView.
                registerPresenter1.register("2", mAccount, tvCode.getText().toString(), mPassword, "", "");
                break;
            case R.id.img_del1:
                // setText("") also fires the shared watcher, which updates whichever field is
                // focused; hiding imgDel1 directly makes this icon go away whichever field has
                // focus.
                etAccount.setText("");
                imgDel1.setVisibility(View.GONE);
                break;
            case R.id.img_del2:
                etPassword.setText("");
                imgDel2.setVisibility(View.GONE);
                break;
            case R.id.ll_pick: {
                // A failure to load the country list is only printed; the picker is still opened.
                try {
                    Country.load(this, Language.SIMPLIFIED_CHINESE);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                // Request code 111 is matched in onActivityResult.
                startActivityForResult(intent, 111);
                break;
            }
        }
    }

    private String mAccount, mPassword;

    /**
     * Callback for getcodePresenter; keeps the response's login_type.
     */
    @Override
    public void onSuccess(CaptchaLoginBean bean) {
        login_type = bean.getData().getLogin_type();

    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }

    /**
     * Answer to the type "2" request. On success it passes the second field's text as
     * identifyingCode, the account as phone and the calling code as code to
     * RegisterSecondActivity.
     */
    AvailableMobileRegisterView confirmMobileView = new AvailableMobileRegisterView() {
        @Override
        public void onAvailableMobileSuccess(LoginUserBean bean) {
            // mAccount holds the account sent with the confirm request, so the next screen gets
            // the account that was verified.
            startActivity(new Intent(getApplication(), RegisterSecondActivity.class).putExtra("identifyingCode", mPassword).putExtra("phone", mAccount).putExtra("code", tvCode.getText().toString()));
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
    /**
     * Answer to the send request made after the captcha.
     */
    SendValidateRegisterView sendValidateView = new SendValidateRegisterView() {
        @Override
        public void onSendSuccess() {
            //发送验证码倒计时
            timeHandler.post(timeRunnable);
            // Locking the button stops a second send until the countdown re-enables it. The posted
            // runnable runs only after this method returns, so the lock is in place before the
            // first tick.
            tvGetCode.setClickable(false);
            tvGetCode.setBackground(mContext.getDrawable(R.color.transparent));

            ToastUtils.showShort(mContext, getString(R.string.send_code_success));
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
    /**
     * Answer to the type "1" availability check; only failures are shown.
     */
    AvailableMobileRegisterView availableMobileView = new AvailableMobileRegisterView() {
        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }

        @Override
        public void onAvailableMobileSuccess(LoginUserBean bean) {

        }
    };
    /**
     * Calling-code label; its text goes with every request and is replaced by the picker result.
     */
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_pick)
    LinearLayout llPick;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable does not touch views after the screen is gone;
        // the shared count is left as it stands.
        if (timeHandler != null)
            timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of request 111 is read. The picker's country arrives as a JSON
        // string under "country", and a code of 86 shows as "+86".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country selected = Country.fromJson(data.getStringExtra("country"));
            tvCode.setText("+" + selected.code);
        }
    }

    public void showDialog() {
        // A new dialog is built on each get-code tap.
        final CaptchaDialog mCaptDialog = new CaptchaDialog(this);
        mCaptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        mCaptDialog.setListener(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent event, Map value) {
                // Only DXCAPTCHA_SUCCESS acts; every other event leaves the dialog open.
                switch (event) {
                    case DXCAPTCHA_SUCCESS: {
                        // The captcha token from the event map goes with the send request.
                        String token = (String) value.get("token");
                        Log.e("logincodefragment", "token :" + token);

                        // register("1", ...) checks the mobile (its answer goes to the availability
                        // view) and send() asks for the code, both with the same phone and calling
                        // code, before the dialog is closed.
                        getAvailPhonePresent.register("1", etPhoneText, tvCode.getText().toString(), "", "", "");
                        registerPresenter.send(etPhoneText, tvCode.getText().toString(), "register", token);
                        mCaptDialog.dismiss();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // The dialog is set up with the app id and getConfig before it is shown.
        mCaptDialog.init("YOUR_CAPTCHA_APP_ID", getConfig());

        // show is skipped if the dialog is already visible.
        if (!mCaptDialog.isShowing()) {
            mCaptDialog.show();
        }
    }

    /**
     * Returns a one-entry option map with PRIVATE_CLEAR_TOKEN set to the string "true".
     */
    public HashMap<String, String> getTokenConfig() {
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("PRIVATE_CLEAR_TOKEN", "true");
        return config;
    }

    /**
     * Captcha options: empty custom language and style maps, and the language set to "cn".
     */
    public HashMap<String, Object> getConfig() {
        HashMap<String, Object> config = new HashMap<String, Object>();
        HashMap<String, String> customStyle = new HashMap<String, String>();
        HashMap<String, String> customMap = new HashMap<String, String>();
        config.put("customLanguage", customMap);
        config.put("customStyle", customStyle);
        config.put("language", "cn");
        return config;
    }
}

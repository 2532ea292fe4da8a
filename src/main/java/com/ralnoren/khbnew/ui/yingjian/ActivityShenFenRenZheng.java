/*
 * Submits a name and ID card number for real-name matching. Both fields are trimmed and must be
 * non-empty before PayPresenter.idmatch is called with the user token, the isrealtype extra and an
 * empty last argument. The reply closes the screen with a toast only when realname is "1"; any
 * other value leaves it open with no message, and request failures show an error toast.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.os.Bundle;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.IsRealView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 实名认证 (opened from the join's real-name prompt with the user's state in "isrealtype"): name and
 * id card number go to idmatch; once verified the screen closes and a join goes on.
 */
public class ActivityShenFenRenZheng extends BaseActivity implements IsRealView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen_ren_zheng);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_shen_fen_ren_zheng)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        EditText etName = findViewById(R.id.et_name);
        EditText etIdCard = findViewById(R.id.et_id_card);
        // The presenter is a local, kept alive by the click listener that captures it, since no
        // field holds it.
        PayPresenter payPresenter = new PayPresenter(mContext, this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String idCard = etIdCard.getText().toString().trim();
            // The check runs after trim, so input made only of spaces counts as empty and nothing
            // is sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_real_name));
            } else {
                payPresenter.idmatch(SpUtils.getToken(mContext), name, idCard, getIntent().getStringExtra("isrealtype"), "");
            }
        });
    }

    @Override
    public void isRealView(IsRealBean isRealBean) {
        // The comparison is on the string "1", so a null realname, or any other value, is treated
        // as not verified.
        if ("1".equals(isRealBean.getData().getRealname())) {
            ToastUtils.showShort(mContext, getString(R.string.real_name_success));
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

/*
 * Sends the bind request for a card chosen in the previous step and moves the flow on to SMS
 * confirmation. The bank name and number extras are joined with two spaces for display, and the
 * number is sent with its spaces stripped. The reply's merchant flow id and phone are passed
 * forward together with the success text for the final screen. This form then finishes, so it
 * drops out of the back stack.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 填写银行卡信息: the bank and number from the card-bin step, the holder's name, ID number and the
 * card's phone; the bind request sends the SMS code that ActivityBindStep3 confirms. The order
 * extras of a checkout are handed on.
 */
public class ActivityBindStep2 extends BaseActivity implements MindBindCardView {

    private EditText edtName, edtSFZ, edtPhone;
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_2);
        payPresenter = new PayPresenter(this, this);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_bind_step2)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        ((TextView) findViewById(R.id.tv_bank)).setText(getIntent().getStringExtra("bankname") + "  " + getIntent().getStringExtra("banknum"));
        edtName = findViewById(R.id.edt_name);
        edtSFZ = findViewById(R.id.edt_sfz);
        edtPhone = findViewById(R.id.edt_phone);
        // The number is shown as received but sent with every space removed, for example "1234
        // 5678" becomes "12345678". The other three fields are only trimmed, with no format check
        // here.
        findViewById(R.id.rl_add).setOnClickListener(v -> payPresenter.mindBindCard(SpUtils.getToken(mContext),
                getIntent().getStringExtra("banknum").replace(" ", ""), edtName.getText().toString().trim(),
                edtSFZ.getText().toString().trim(), edtPhone.getText().toString().trim()));
    }

    @Override
    public void mindBindCard(BindCardBean bindCardBean) {
        // istopay is read as a boolean defaulting to false and isplan as an int defaulting to 0,
        // so each keeps its type on the next hop. A sender that stored them as other types would
        // see the defaults instead.
        startActivity(new Intent(this, ActivityBindStep3.class)
                .putExtra("merchantFlowId", bindCardBean.getData().getResult().getMerchantFlowId())
                .putExtra("phone", bindCardBean.getData().getResult().getPhone())
                .putExtra("istopay", getIntent().getBooleanExtra("istopay", false))
                .putExtra("ordertoken", getIntent().getStringExtra("ordertoken"))
                .putExtra("ordernum", getIntent().getStringExtra("ordernum"))
                .putExtra("isplan", getIntent().getIntExtra("isplan", 0))
                .putExtra("finishtxt", getString(R.string.bind_card_success)));
        // Finishing after the start means backing out of the code screen returns to the screen
        // below this form, not to the form.
        finish();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

package com.ralnoren.khbnew.ui.my_all.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.pay.NewPayBackView;

/**
 * 支付结果: asks the server whether the order in CommonData.out_trade_no is paid, through the
 * verify call of its kind ("ischongzhi": 0 top-up, 1 plan or service, 2 WeChat order, 3
 * terminal). A paid order goes on to the result dialog VerifyYeeActivity with its amount and the
 * same "ischongzhi"; an unpaid one shows why.
 */
public class VerifyPingActivity extends BaseActivity implements NewPayBackView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.title_verify_ping_activity));
        findViewById(R.id.tv_sure).setOnClickListener(v -> finish());
        PayPresenter payPresenter = new PayPresenter(this, this);
        // The order number comes from the shared CommonData.out_trade_no, so it must be set before
        // this activity starts.
        String token = SpUtils.getToken(mContext);
        // If the extra is missing, 1 is used. Any value other than 0, 2 or 3 also goes to
        // payPingVerify.
        switch (getIntent().getIntExtra("ischongzhi", 1)) {
            case 0:
                payPresenter.payMoneyPingVerify(token, CommonData.out_trade_no);
                break;
            case 2:
                payPresenter.payVerify(token, CommonData.out_trade_no);
                break;
            case 3:
                payPresenter.payTeminalPingVerify(token, CommonData.out_trade_no);
                break;
            default:
                payPresenter.payPingVerify(token, CommonData.out_trade_no);
                break;
        }
    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean bean) {
        // The amount goes as a string under "type". For example, money 30 becomes "30".
        // "ischongzhi" is passed on with the same default of 1.
        startActivity(new Intent(this, VerifyYeeActivity.class).putExtra("type", "" + bean.getData().getMoney())
                .putExtra("ischongzhi", getIntent().getIntExtra("ischongzhi", 1)));
        // This screen is finished so that going back from the result does not verify the order
        // again.
        finish();
    }

    @Override
    public void onError(String msg) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.pay_no));
        // On failure the screen stays open with the reason shown. tv_sure closes it.
        findViewById(R.id.ll_pay_result).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_result)).setText(msg);
    }
}

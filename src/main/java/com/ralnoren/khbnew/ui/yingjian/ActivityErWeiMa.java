package com.ralnoren.khbnew.ui.yingjian;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.QRCodeUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 扫码支付: the pay code of a scan channel ("url", the charge's wx_pub_qr or alipay_qr) and the
 * amount ("money") to pay with it, the code drawn as a QR image to scan.
 */
public class ActivityErWeiMa extends BaseActivity {

    /**
     * Both extras are read once here. The QR image is built from the "url" extra as passed, and
     * "money" is shown as given, with no formatting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_wei_ma);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_er_wei_ma)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra("money"));
        ((ImageView) findViewById(R.id.img_code)).setImageBitmap(QRCodeUtil.createQRCode(getIntent().getStringExtra("url"), 480));
    }
}

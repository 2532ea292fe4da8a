package com.ralnoren.khbnew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where the WeChat app returns the result of a pay request (the SDK looks this class up by name).
 * A completed payment is checked with the server (VerifyPingActivity, the WeChat order's verify);
 * a cancelled or failed one is told.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KHBApplication.mWxapi must already be set up. handleIntent calls onResp with the result
        // carried in the intent.
        KHBApplication.mWxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when WeChat comes back to an instance that is already open.
        setIntent(intent);
        KHBApplication.mWxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored, but the screen still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // ERR_OK is only WeChat's report, so the server check follows. The value 2 of
                // ischongzhi is what VerifyPingActivity gets for this checkout.
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 2));
            } else {
                // A user cancel gets its own message; any other error code counts as a failure.
                ToastUtils.showShort(this, getString(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.cancel_payment : R.string.payment_failure));
            }
        }
        // Nothing here is shown, so the activity closes after every response.
        finish();
    }
}

package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.widget.TextView;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;

/**
 * 直播 (opened in a meeting by the invitation receiver's startLive): shows the meeting's live
 * address and starts the live for everyone in the room.
 */
public class VRURLDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrurl_dialog);
        // A null config shows an empty address instead of failing. Confirm still starts the live.
        KHBConfConfig config = KHBEngine.Companion.getInstance().getConfig();
        ((TextView) findViewById(R.id.tv_url)).setText(config == null ? "" : config.getVrurl());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        // Confirm starts the live through the message station and then closes. Cancel only closes.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            MsgSendTransferStation.Companion.getInstance().startLive();
            finish();
        });
    }
}

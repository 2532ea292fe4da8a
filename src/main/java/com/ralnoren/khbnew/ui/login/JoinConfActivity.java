package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 加入会议, also without a login: room number and name, then KhbManager.startConf. Opened with
 * isEdit (在线体验) it is filled with the experience room.
 */
public class JoinConfActivity extends BaseActivity {

    /** The experience room, which KhbManager keeps out of the join history. */
    private static final String EXPERIENCE_ROOM = "888888888";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_conf);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_join_conf_activity)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        EditText etConfId = findViewById(R.id.et_conf_id);
        EditText etName = findViewById(R.id.et_name);
        // Only the 在线体验 entry passes isEdit; a plain join leaves the room field empty.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            etConfId.setText(EXPERIENCE_ROOM);
        }
        // The name defaults to the kept nickname, and the user can still change it.
        etName.setText(SpUtils.getUserInfo(mContext).getNickname());
        findViewById(R.id.btn_join).setOnClickListener(v -> join(this, etConfId, etName));
    }

    /**
     * Joins the room typed in as the name typed in (the user's own id when logged in).
     */
    public static void join(androidx.fragment.app.FragmentActivity activity, EditText etConfId, EditText etName) {
        // Both fields are trimmed, so spaces alone count as empty. The room is checked before the
        // name, and only the first missing one is reported.
        String confId = etConfId.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(confId)) {
            ToastUtils.showShort(activity, activity.getString(R.string.please_input_conf_id));
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(activity, activity.getString(R.string.please_input_name));
        } else {
            // The method is static so that other screens can join with their own two fields.
            KhbManager.startConf(activity, name, SpUtils.getUserInfo(activity).getUid(), confId);
        }
    }
}

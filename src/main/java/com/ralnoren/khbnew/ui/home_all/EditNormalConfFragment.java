/*
 * Collects a new conference's name, detail, time window, passwords, repeat choice and four
 * audio/video switches. The header's save button sends them through ConfPresenter.create. The
 * presenter answers through onCreateConfSuccess, which reveals tvConfId with the returned cid, or
 * through onError, which shows a toast. Arguments must be present: a missing mode falls back to
 * the stored default, and hasLeft decides whether the back arrow shows.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 编辑会议: schedules a conference (flag "create") in the mode handed on (else the default mode)
 * and shows the number it gets.
 */
public class EditNormalConfFragment extends BaseFragment implements CreateConfView {

    private EditText etName, etDetail, etStartTime, etStopTime, etNormalPassword, etMainPassword;
    private Spinner spRepeat;
    private CompoundButton swMainAudio, swMainVideo, swParticipantAudio, swParticipantVideo;
    private TextView tvConfId;
    private ConfPresenter confPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_normal_conf, container, false);
        etName = view.findViewById(R.id.et_name);
        etDetail = view.findViewById(R.id.et_detail);
        etStartTime = view.findViewById(R.id.et_start_time);
        etStopTime = view.findViewById(R.id.et_stop_time);
        etNormalPassword = view.findViewById(R.id.et_normal_password);
        etMainPassword = view.findViewById(R.id.et_main_password);
        spRepeat = view.findViewById(R.id.sp_repeat);
        swMainAudio = view.findViewById(R.id.sw_main_audio);
        swMainVideo = view.findViewById(R.id.sw_main_video);
        swParticipantAudio = view.findViewById(R.id.sw_participant_audio);
        swParticipantVideo = view.findViewById(R.id.sw_participant_video);
        tvConfId = view.findViewById(R.id.tv_conf_id);
        // Both time fields use the yyyy-MM-dd HH:mm pattern in the CHINA locale. Their text is
        // sent back exactly as the user leaves it, with no parsing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        etStartTime.setText(format.format(new Date(now)));
        // 60 * 60 * 1000 ms is one hour, so opening at 23:30 gives a stop time of 00:30 on the
        // next day.
        etStopTime.setText(format.format(new Date(now + 60 * 60 * 1000)));
        confPresenter = new ConfPresenter(mContext, this);
        Bundle arguments = getArguments();
        // getArguments() must not be null here. Java evaluates the stored default even when mode
        // is present. The mode is read once, so a later change to the default does not affect a
        // form that is already open.
        String mode = arguments.getString("mode", SpUtils.getSwitches(mContext).getDefaultConfMode());
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_edit_normal_conf_fragment)).setLeftImage(arguments.getBoolean("hasLeft"))
                .setRightText(getString(R.string.save)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Only the name is checked, and it must contain some non-whitespace text. Times
                // and passwords go to the server unchecked.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, getString(R.string.conf_name_hint));
                    return;
                }
                // Only the name is trimmed. The repeat value is the spinner's zero-based position
                // as a string, so the third entry sends "2". Each switch reaches the call through
                // onOff.
                confPresenter.create(SpUtils.getToken(mContext), etName.getText().toString().trim(), etDetail.getText().toString(),
                        etStartTime.getText().toString(), etStopTime.getText().toString(), etNormalPassword.getText().toString(),
                        etMainPassword.getText().toString(), String.valueOf(spRepeat.getSelectedItemPosition()), onOff(swMainAudio),
                        onOff(swMainVideo), onOff(swParticipantVideo), onOff(swParticipantAudio), mode);
            }
        });
        return view;
    }

    /**
     * Maps a checked switch to "1" and an unchecked one to "0".
     */
    private static String onOff(CompoundButton button) {
        return button.isChecked() ? "1" : "0";
    }

    @Override
    public void onCreateConfSuccess(CidBean bean) {
        // The returned cid passes through addFlag before it is formatted into conf_created. The
        // form stays open, so tapping save again sends another create call.
        tvConfId.setText(getString(R.string.conf_created, TextUtils.addFlag(bean.getData().getCid())));
        tvConfId.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

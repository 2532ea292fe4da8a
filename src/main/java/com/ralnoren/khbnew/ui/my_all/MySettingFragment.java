/*
 * Shows four switches that start from the saved MesNotifyBean and writes all four back whenever
 * any one is toggled. bind finds each ChooseNormalItemView, sets its toggle from the saved value
 * and then attaches a listener. The listener reads all four fields, so each save carries the full
 * current set rather than only the switch that changed. onCreateView assigns the fields one by
 * one. The order inside bind keeps the setup from firing a save before every field is set.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.my_all.bean.MesNotifyBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

/**
 * 消息设置: the message notification, shake, voice and show-contact switches, kept together by
 * SpUtils.saveMesNotify whenever one changes.
 */
public class MySettingFragment extends BaseFragment {

    /**
     * Kept as fields so that every switch's listener can read the state of the other three.
     */
    private CompoundButton notify, shake, voice, showContact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_setting, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_my_setting_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        MesNotifyBean mesNotify = SpUtils.getMesNotify(mContext);
        notify = bind(view, R.id.cniv_mes_notify, mesNotify.isMesNotify());
        shake = bind(view, R.id.cniv_shake, mesNotify.isShake());
        voice = bind(view, R.id.cniv_voice, mesNotify.isVoice());
        showContact = bind(view, R.id.cniv_show_contact, mesNotify.isShowContact());
        return view;
    }

    private CompoundButton bind(View view, int id, boolean checked) {
        // getmTbtn gives the toggle inside the item view. The cast requires each of the four ids
        // to be a ChooseNormalItemView in fragment_my_setting.
        CompoundButton button = ((ChooseNormalItemView) view.findViewById(id)).getmTbtn();
        // The saved state is set before the listener is attached, so loading does not trigger a
        // save. If the order were reversed, the first bind could call a listener that reads shake
        // while it is still null.
        button.setChecked(checked);
        // The isChecked argument is ignored and all four fields are read instead. For example,
        // turning shake off while the rest are on saves (true, false, true, true).
        button.setOnCheckedChangeListener((buttonView, isChecked) -> SpUtils.saveMesNotify(mContext,
                notify.isChecked(), shake.isChecked(), voice.isChecked(), showContact.isChecked()));
        return button;
    }
}

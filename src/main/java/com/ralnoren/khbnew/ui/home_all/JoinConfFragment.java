/*
 * Shows the join-meeting form inside the activity's fragment stack by reusing the
 * activity_join_conf layout. The header's back arrow pops this page. The name field is prefilled
 * with the stored user's nickname. The join button passes both EditText fields to the static
 * JoinConfActivity.join, so reading the fields and joining happen in that method.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 加入会议 from the home tile: the same form as JoinConfActivity, the name filled with the user's.
 */
public class JoinConfFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_join_conf, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_join_conf_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        EditText etConfId = view.findViewById(R.id.et_conf_id);
        EditText etName = view.findViewById(R.id.et_name);
        // The nickname is only a default that the user can overwrite before tapping join.
        etName.setText(SpUtils.getUserInfo(mContext).getNickname());
        // The EditTexts themselves are passed, not their text, so join reads whatever they hold at
        // click time.
        view.findViewById(R.id.btn_join).setOnClickListener(v -> JoinConfActivity.join(mContext, etConfId, etName));
        return view;
    }
}

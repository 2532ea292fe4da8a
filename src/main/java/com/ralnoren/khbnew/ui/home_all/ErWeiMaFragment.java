/*
 * Renders the conference link from the conf_url argument as a QR code bitmap and shows it in
 * iv_code. The header's back arrow pops the fragment from the back stack.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.QRCodeUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 二维码: the meeting's link handed on (conf_url) as a QR code
 */
public class ErWeiMaFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The code is built once, while the view is created. getArguments() must be non-null; if
        // conf_url is missing, Bundle.getString returns null and that null goes to QRCodeUtil.
        View view = inflater.inflate(R.layout.fragment_er_wei_ma, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_er_wei_ma_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        ((ImageView) view.findViewById(R.id.iv_code)).setImageBitmap(QRCodeUtil.createQRCode(getArguments().getString("conf_url"), 400));
        return view;
    }
}

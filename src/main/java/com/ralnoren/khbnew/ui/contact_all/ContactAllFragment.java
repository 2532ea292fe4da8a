package com.ralnoren.khbnew.ui.contact_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 通讯录: the contacts tab (no first-commit logic serves its content).
 */
public class ContactAllFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_contact_all_fragment));
        return view;
    }
}

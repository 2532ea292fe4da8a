package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 首页
 */
public class HomeAllFragment extends BaseFragment {

    /** The container id pages of the home tab open in on tablets. */
    public static int id = R.id.frame_main;
    /** On tablets: the divider and the page container beside the tiles, shown when a page opens. */
    public static View view;
    public static FrameLayout frameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_plain, container, false);
        HeaderView headerView = root.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_home_all_fragment));
        return root;
    }
}

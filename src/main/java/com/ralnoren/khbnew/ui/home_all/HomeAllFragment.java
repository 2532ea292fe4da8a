package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeAdapter;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 首页: the home tiles of the cloud config (index_conf), each opening its page (HomeAdapter).
 */
public class HomeAllFragment extends BaseFragment {

    /** The container id pages of the home tab open in on tablets. */
    public static int id = R.id.frame_main;
    /** On tablets: the divider and the page container beside the tiles, shown when a page opens. */
    public static View view;
    public static FrameLayout frameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_all, container, false);
        HeaderView headerView = root.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_home_all_fragment));
        boolean tablet = AppUtils.isTabletDevice(mContext);
        // On phones both statics are null, so any caller must check for null before showing them.
        view = tablet ? root.findViewById(R.id.view_line) : null;
        frameLayout = tablet ? root.findViewById(R.id.fl_home) : null;
        // These are static, so every caller sees the values of the last instance created. On
        // phones id keeps its frame_main value.
        if (tablet) {
            id = R.id.fl_home;
        }
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        // Four tiles a row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(homeAdapter);
        // The tiles come from the config the application already holds; nothing is fetched here.
        homeAdapter.setNewData(KHBApplication.getApp().getIndexConfList());
        return root;
    }
}

/*
 * Shows a screen with a pull-to-refresh vertical list and an add button that opens a
 * picture-or-video action sheet. onCreateView inflates and binds the layout and then calls
 * initView, which sets up the refresh spinner and the list; taps on the add button reach
 * popupShareLive through onClickView.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.widget.AlertView.AlertView;

import java.util.ArrayList;
import java.util.List;

public class PhoneVideoFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_team layout must contain refresh_layout, recycler_view and tv_add, because
        // bind looks each one up by id and fails if one is missing.
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        ButterKnife.bind(this, view);
        // initView uses refreshLayout and recyclerView, so it must run after bind has filled them.
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // The list has nothing to load, so a pull ends its spinner at once.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
        });

        // mContext comes from BaseFragment; this layout manager places items in one vertical
        // column.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


    }

    @OnClick({R.id.tv_add})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                popupShareLive();
                break;
        }
    }

    private void popupShareLive() {
        List<String> list = new ArrayList<>();
        final String picture = getString(R.string.picture);
        final String video = getString(R.string.video);
        list.add(picture);
        list.add(video);
        // The labels go into an array so the click callback can map a position back to its label:
        // position 0 is picture and 1 is video.
        final String[] str = list.toArray(new String[0]);
        // The sheet has no message, has a cancel button and uses the two labels as its destructive
        // items.
        AlertView alertView = new AlertView.Builder().setContext(mContext).setStyle(AlertView.Style.ActionSheet).setMessage(null)
                .setCancelText(getString(R.string.cancel)).setCancelTextColor("#227bff").setDestructive(str)
                .setOnItemClickListener((o, position) -> {
                    // A position of -1 is skipped, since str[-1] would throw
                    // ArrayIndexOutOfBoundsException.
                    if (position != -1) {
                        String s = str[position];
                        if (picture.equals(s)) {
                        } else if (video.equals(s)) {

                        }
                    }
                }).build();
        alertView.setCancelable(true).show();
    }
}

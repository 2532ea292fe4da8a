/*
 * Builds the meeting tab: it sets the header title and puts VideoReplayFragment into fl_meeting as
 * a child fragment.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 会议: the meeting tab, showing the live list (VideoReplayFragment).
 */
public class MeetingAllFragment extends BaseFragment {

    /** The container id pages of this tab open in on tablets. */
    public static int id = R.id.frame_main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_all, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_meeting_all_fragment));
        // The child is added only on first creation. After a restore, the child fragment manager
        // brings it back, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManagerUtil.addFragmentAll(getChildFragmentManager(), VideoReplayFragment.class, R.id.fl_meeting, null);
        }
        return view;
    }
}

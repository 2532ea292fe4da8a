package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * 我的: the "my" page of the public cloud (MyFragment: top-up, sub-accounts, contact), or of a
 * private cloud (MyFragment2, its plan rows following the plan switch).
 */
public class MyAllFragment extends BaseFragment {

    /** The container id pages of this tab open in on tablets, beside its rows. */
    public static int id = R.id.frame_my_page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_all, container, false);
        // The side frame is shown only on tablets, where this tab's pages open beside its rows. On
        // phones it takes no space.
        view.findViewById(id).setVisibility(AppUtils.isTabletDevice(mContext) ? View.VISIBLE : View.GONE);
        // Only on a fresh create. After a restore, the child manager keeps the page chosen before,
        // even if the cloud version has changed since.
        if (savedInstanceState == null) {
            // Only "public" picks MyFragment. Any other value, null included, picks MyFragment2.
            getChildFragmentManager().beginTransaction().replace(R.id.frame_my,
                    "public".equals(SpUtils.getcloudversion(mContext)) ? new MyFragment() : new MyFragment2()).commit();
        }
        return view;
    }
}

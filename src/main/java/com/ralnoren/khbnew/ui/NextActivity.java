package com.ralnoren.khbnew.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * 承载页: shows the page (fragment) named by the "tag" extra, a simple class name in one of the
 * ui packages, and hands it the other extras as its arguments.
 */
public class NextActivity extends BaseActivity {

    /**
     * Packages are tried in this order, and "" means the ui package itself. A class name found in
     * two packages resolves to the earlier one.
     */
    private static final String[] PACKAGES = {"", ".home_all", ".my_all", ".meeting_all", ".contact_all",
            ".login", ".zhifa", ".yingjian", ".file"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        // After recreation the fragment manager restores the page itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // Working on a copy means removing "tag" leaves the intent's extras unchanged. With no
            // extras, tag is null and fragmentClass finds no page.
            Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            String tag = arguments.getString("tag");
            arguments.remove("tag");
            FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), fragmentClass(tag), R.id.fl_next, arguments);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Fragment> fragmentClass(String tag) {
        for (String pkg : PACKAGES) {
            try {
                return (Class<? extends Fragment>) Class.forName("com.ralnoren.khbnew.ui" + pkg + "." + tag);
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        // Reached when no listed package has the class. The activity's creation then fails.
        throw new IllegalArgumentException("no page " + tag);
    }
}

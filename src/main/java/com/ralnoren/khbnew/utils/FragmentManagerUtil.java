package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows fragments in a container: tabs replace the container's content, pages go on the back
 * stack.
 */
public class FragmentManagerUtil {

    /**
     * A tab: the container shows only this fragment, with no way back.
     */
    public static void addFragmentAll(FragmentManager fm, Class<? extends Fragment> cls, int containerId, Bundle bundle) {
        // This removes whatever the container held and adds nothing to the back stack, so back
        // does not return.
        fm.beginTransaction().replace(containerId, cls, bundle).commitAllowingStateLoss();
    }

    /**
     * A page over the current one; back returns to it.
     */
    public static void addFragment(FragmentManager fm, Class<? extends Fragment> cls, int containerId, Bundle bundle) {
        // The new page lies over the old one, which stays in the container. The back-stack entry
        // is named after the class.
        fm.beginTransaction().add(containerId, cls, bundle).addToBackStack(cls.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * A page in place of the current one; back returns to it.
     */
    public static void replaceFragment(FragmentManager fm, Class<? extends Fragment> cls, int containerId, Bundle bundle) {
        // The old page's view goes, but the transaction is on the back stack, so back restores it.
        fm.beginTransaction().replace(containerId, cls, bundle).addToBackStack(cls.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Back: the previous page, or the screen closes when there is none.
     */
    public static void popBackStack(FragmentManager fm, Context context) {
        if (fm.getBackStackEntryCount() > 0) {
            // This pops asynchronously. The page is removed after this method returns.
            fm.popBackStack();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

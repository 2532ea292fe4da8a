package com.ralnoren.khbnew.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: keeps the activity it is attached to (a context, and the
 * FragmentActivity that dialogs such as ConfDialogNew take).
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity makes this cast throw. mContext is null before
        // onAttach.
        mContext = (FragmentActivity) context;
    }
}

/*
 * Walks the app from its launcher to the main screen and prints each screen's visible texts to
 * standard output. Every step taps the control that leads on, TestBackend.next waits for the
 * activity the current one starts, and open() builds that activity and prints it. print() walks
 * the view tree depth-first, so texts appear in layout order.
 */
package com.ralnoren.khbnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.ui.login.ShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * Starts the app from its launcher, ShowActivity, under Robolectric against the backend stand-in,
 * and prints what each screen it reaches shows: the privacy terms (agreed), the guide screen, the
 * login (with an account of the stand-in) and the main screen. Not one of the tests: run it with
 * {@code mvn -q -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // start() resets the backend, so the account is added afresh on each run and matches what
        // is typed into the login below.
        Backend backend = TestBackend.start();
        backend.accounts.addUser("13800000000", "123456");
        System.out.println("== backend stand-in at " + backend.url() + ", account 13800000000 / 123456");

        Activity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        print(show);
        // ShowActivity shows the privacy terms on creation, so the latest dialog is that one;
        // tv_sure agrees to them.
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tv_sure).performClick();

        Activity guide = open(TestBackend.next(show));
        guide.findViewById(R.id.btn_login).performClick();
        Activity login = open(TestBackend.next(guide));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        open(TestBackend.next(login));
    }

    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // With a condition already true this only idles the main looper once, so work already
        // queued runs before printing, but nothing is waited for.
        TestBackend.waitFor(() -> true);
        print(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Works only for explicit intents, which name the activity class in their component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /** The texts the screen shows, in layout order; fields as [text]. */
    private static void print(String screen, View root) {
        StringBuilder shown = new StringBuilder();
        collect(root, shown);
        System.out.println("== " + screen + ":" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // EditText is itself a TextView, so it is tested first: it shows its text, or its hint
            // when empty, or nothing, in brackets, e.g. an empty field with hint Password gives "
            // [Password]".
            if (view instanceof EditText) {
                shown.append(" [").append(text.length() > 0 ? text : hint == null ? "" : hint).append(']');
            } else if (text.length() > 0) {
                shown.append(" | ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which gives the layout order of the printout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}

package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the Ping++ payment SDK (not served by a public registry). Payments are not taken
 * here, so billing answers unpaid: createPayment hands the calling activity, through its
 * onActivityResult with request code {@link #REQUEST_CODE_PAYMENT}, the extras "pay_result"
 * ("cancel"), "error_msg" and "extra_msg". Only a test's own call of {@link #setAnswerPaid} makes
 * it answer "success".
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x1a2b;

    private static boolean answerPaid;

    /** For tests only: whether later payments are answered as paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** The SDK's intermediate page is not shown here. */
    public static void enableMiddlePage(boolean enable, double seconds) {
    }

    public static void createPayment(Activity activity, String charge) {
        Intent result = new Intent();
        int resultCode;
        if (answerPaid) {
            result.putExtra("pay_result", "success");
            result.putExtra("error_msg", "");
            resultCode = Activity.RESULT_OK;
        } else {
            result.putExtra("pay_result", "cancel");
            result.putExtra("error_msg", "no payment was made");
            resultCode = Activity.RESULT_CANCELED;
        }
        result.putExtra("extra_msg", "");
        // Posted rather than delivered at once, so the result reaches onActivityResult only after
        // createPayment has returned, as it would from a payment screen.
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, resultCode, result));
    }

    // onActivityResult is protected in Activity; the SDK's own payment screen would return to it.
    private static void deliver(Activity activity, int resultCode, Intent result) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, resultCode, result);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Turns pinch gestures into scale factors for one listener. bind builds the binder, which wires a
 * platform ScaleGestureDetector and, by default, feeds it only the view's touches. setFullGroup
 * moves that feed between the view and its group. Each step of a pinch passes the detector's
 * factor to whatever listener is set at that moment, so the listener may be set or replaced after
 * binding.
 */
package com.fenronix.khbuilib.gestureviewbinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports pinch gestures on a view (or, with setFullGroup(true), anywhere on its group): each step
 * of the pinch hands its scale factor, above 1 when spreading and below 1 when pinching, to the
 * listener.
 */
public class GestureViewBinder {

    public interface OnScaleListener {
        void onScale(float scale);
    }

    private final ViewGroup group;
    private final View view;
    private final ScaleGestureDetector detector;
    private OnScaleListener onScaleListener;

    public static GestureViewBinder bind(Context context, ViewGroup group, View view) {
        return new GestureViewBinder(context, group, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private GestureViewBinder(Context context, ViewGroup group, View view) {
        this.group = group;
        this.view = view;
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (onScaleListener != null) onScaleListener.onScale(d.getScaleFactor());
                // Returning true marks the step as consumed, so the next factor is measured from
                // here rather than from the start of the pinch.
                return true;
            }
        });
        setFullGroup(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setFullGroup(boolean fullGroup) {
        // The same touch listener goes on one of the two views and is cleared on the other, so the
        // detector is fed from the view or from the group, not both.
        View.OnTouchListener touch = (v, event) -> detector.onTouchEvent(event);
        group.setOnTouchListener(fullGroup ? touch : null);
        view.setOnTouchListener(fullGroup ? null : touch);
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        this.onScaleListener = onScaleListener;
    }
}

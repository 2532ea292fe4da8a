/*
 * Styles a TextView as a badge. A GradientDrawable with a very large corner radius becomes its
 * background, so the badge draws with fully rounded ends, as a pill or a circle. The setters only
 * store values or update the drawable; showBadge applies text, padding, margins and, inside a
 * FrameLayout, the anchor gravity, or hides the view when given null. Call the setters before
 * showBadge, because padding, margins and anchor take effect only there.
 */
package com.ralnoren.khbnew.widget;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: turns a small TextView (e.g. the main screen's message-count button) into a round badge
 * shown with a text, "" for a plain dot, and hidden for null.
 */
public class BadgeView {

    /**
     * Indexed by anchor - 1, so positions 1 to 4 map to top-left, top-right, bottom-left and
     * bottom-right.
     */
    private static final int[] ANCHORS = {Gravity.TOP | Gravity.START, Gravity.TOP | Gravity.END,
            Gravity.BOTTOM | Gravity.START, Gravity.BOTTOM | Gravity.END};

    private final TextView target;
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Default 1 selects index 0, the top-left corner.
     */
    private int anchor = 1;
    private int borderWidth;
    private int borderColor;
    private int marginHorizon;
    private int marginVertical;
    private int paddingH;
    private int paddingV;

    private BadgeView(TextView target) {
        this.target = target;
        // GradientDrawable limits the radius to half the shorter side, so 1000 gives round ends at
        // any badge size.
        background.setCornerRadius(1000);
        target.setBackground(background);
    }

    public static BadgeView build(View target) {
        // The cast throws ClassCastException when the view is not a TextView.
        return new BadgeView((TextView) target);
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right of the container
     */
    public BadgeView setBadgeAnchorPosition(int position) {
        anchor = position;
        return this;
    }

    public BadgeView setBadgeBgcolor(int color) {
        background.setColor(color);
        return this;
    }

    public BadgeView setBadgeBordercolor(int color) {
        borderColor = color;
        // The stroke is rebuilt from both stored fields, so the width and colour setters can be
        // called in either order; until a width is set it is 0.
        background.setStroke(borderWidth, borderColor);
        return this;
    }

    public BadgeView setBorderWidth(int width) {
        borderWidth = width;
        // Same as the colour setter: both stored stroke values are applied together.
        background.setStroke(borderWidth, borderColor);
        return this;
    }

    public BadgeView setMarginHorizon(int margin) {
        marginHorizon = margin;
        return this;
    }

    public BadgeView setMarginVertical(int margin) {
        marginVertical = margin;
        return this;
    }

    public BadgeView setBadgeTextSize(int size) {
        // The size is read as sp, so it follows the user's font scale.
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public BadgeView setPaddingH(int padding) {
        paddingH = padding;
        return this;
    }

    public BadgeView setPaddingV(int padding) {
        paddingV = padding;
        return this;
    }

    public void showBadge(String text) {
        if (text == null) {
            // GONE, not INVISIBLE, so the badge takes no space while hidden.
            target.setVisibility(View.GONE);
            return;
        }
        target.setText(text);
        // The same horizontal padding on both sides keeps a one-character badge centred.
        target.setPadding(paddingH, paddingV, paddingH, paddingV);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Margins apply only when the parent uses margin-aware layout params; otherwise they are
        // skipped.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(marginHorizon, marginVertical, marginHorizon, marginVertical);
        }
        // The anchor is clamped to the table: 7 gives index 3 (bottom-right), and 0 or a negative
        // value gives index 0.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = ANCHORS[Math.max(0, Math.min(3, anchor - 1))];
        }
        // Setting the params again makes the view lay itself out with the changed margins and
        // gravity.
        target.setLayoutParams(params);
        target.setVisibility(View.VISIBLE);
    }
}

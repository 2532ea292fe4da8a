/*
 * A title bar widget built from the header_view styled attributes. Every constructor chains into
 * reading those attributes, inflating widget_layout_header_view, binding its children with
 * ButterKnife and adding the layout as this frame's child. CommonDataUrl.ISPAD switches the
 * palette: white text and a white back icon on pad, mainColor and a blue icon otherwise, and the
 * title color default follows the same switch. The setters return this, so a caller can set the
 * title and both actions in one chain. All clickable areas report to a single OnBtnClickListener,
 * and both the right text and its frame raise onRightClick.
 */
package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class HeaderView extends FrameLayout {
    private int mBackColor;
    /**
     * Read from attribute index 1 with a default of false. When true, setLeftText always shows the
     * icon and ignores its text argument.
     */
    private boolean mLeftImageEnable;
    /**
     * Null when the attribute is absent, and then the pad or phone default icon stays in place.
     */
    private Drawable mLeftImageSrc;
    private int mTextColor;
    private String mTitle;
    /**
     * Null until setOnBtnClickListener is called. Every click handler checks for null, so clicks
     * made before registration are simply dropped.
     */
    OnBtnClickListener onBtnClickListener;

    @BindView(R.id.left_action)
    TextView leftAction;
    @BindView(R.id.iv_left_action)
    ImageView ivLeftAction;
    @BindView(R.id.fl_left_action)
    FrameLayout flLeftAction;
    @BindView(R.id.header_content)
    TextView headerContent;
    @BindView(R.id.right_action)
    TextView rightAction;
    @BindView(R.id.iv_right_action)
    ImageView ivRightAction;
    @BindView(R.id.fl_right_action)
    FrameLayout flRightAction;
    @BindView(R.id.rt_root)
    FrameLayout rtRoot;


    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The one- and two-argument constructors pass a null attribute set and style 0, and
     * obtainStyledAttributes then yields the defaults given in initAttrs.
     */
    public HeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttrsAndView(context, attributeSet);
    }

    private void initAttrsAndView(Context context, AttributeSet attributeSet) {
        initAttrs(context, attributeSet);
        initHeaderView(context);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        // Values are read by position: 0 is the background, 1 enables the left image, 2 is the
        // left drawable, 3 is the text color and 4 is the title. These indices must stay aligned
        // with the order of the header_view styleable.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.header_view);
        this.mBackColor = obtainStyledAttributes.getColor(0, this.getResources().getColor(R.color.headLayoutColor));
        if (CommonDataUrl.ISPAD) {
            this.mTextColor = obtainStyledAttributes.getColor(3, getResources().getColor(R.color.white));
        } else {
            this.mTextColor = obtainStyledAttributes.getColor(3, getResources().getColor(R.color.black));
        }
        this.mLeftImageEnable = obtainStyledAttributes.getBoolean(1, false);
        this.mLeftImageSrc = obtainStyledAttributes.getDrawable(2);
        this.mTitle = obtainStyledAttributes.getString(4);
        // Recycle only after all five reads, because the TypedArray must not be used once it is
        // recycled.
        obtainStyledAttributes.recycle();
    }

    private void initHeaderView(Context context) {
        // The layout is inflated without a parent, so its root layout params are not applied. It
        // becomes a child only at the addView call below.
        View inflater = LayoutInflater.from(context).inflate(R.layout.widget_layout_header_view, null);
        // Binds this class's @BindView fields from the inflated tree. It must run before any field
        // is touched, or those fields are still null.
        ButterKnife.bind(this, inflater);
        headerContent.setTextColor(mTextColor);
        headerContent.setText(mTitle);
        if (CommonDataUrl.ISPAD) {
            leftAction.setTextColor(getResources().getColor(R.color.white));
            ivLeftAction.setImageResource(R.drawable.icon_left_action_white);
            rightAction.setTextColor(getResources().getColor(R.color.white));
        } else {
            leftAction.setTextColor(getResources().getColor(R.color.mainColor));
            ivLeftAction.setImageResource(R.drawable.icon_left_action_blue);
            rightAction.setTextColor(getResources().getColor(R.color.mainColor));
        }
        // This comes after the ISPAD icon choice, so a drawable set in XML overrides the default
        // back icon.
        if (mLeftImageSrc != null) {
            ivLeftAction.setImageDrawable(mLeftImageSrc);
        }
        rightAction.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onRightClick();
            }
        });
        flLeftAction.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onLeftClick();
            }
        });
        flRightAction.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onRightClick();
            }
        });
        this.addView(inflater);
        this.setBackgroundColor(mBackColor);
        // The right text starts out enabled on every construction.
        setRightBtnEnable(true);
    }

    public HeaderView setHeader(String str) {
        headerContent.setText(str);
        return this;
    }


    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public void setRightBtnEnable(boolean z) {
        rightAction.setEnabled(z);
    }

    /**
     * Example: with mLeftImageEnable false, passing "Edit" shows "Edit" as text. Passing the
     * literal compared below hides the text and shows the back icon instead.
     */
    public HeaderView setLeftText(String str) {
        if (mLeftImageEnable) {
            leftAction.setVisibility(View.GONE);
            ivLeftAction.setVisibility(View.VISIBLE);
        } else {
            leftAction.setVisibility(View.VISIBLE);
            ivLeftAction.setVisibility(View.GONE);
            leftAction.setText(str);
            if (str.equals("返回")) {
                leftAction.setVisibility(View.GONE);
                ivLeftAction.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * Passing false changes nothing. It does not hide the icon or bring back the text.
     */
    public HeaderView setLeftImage(boolean visible) {
        if (visible) {
            leftAction.setVisibility(View.GONE);
            ivLeftAction.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public HeaderView setRightText(String str) {
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setText(str);
        return this;
    }

    /**
     * True swaps the right text for the icon. False hides only the icon and leaves the text's
     * visibility as it was.
     */
    public HeaderView setRightImage(boolean visible) {
        if (visible) {
            rightAction.setVisibility(View.GONE);
            ivRightAction.setVisibility(View.VISIBLE);
        } else {
            ivRightAction.setVisibility(View.GONE);
        }
        return this;
    }

    public HeaderView setLeftImageRes(int i) {
        ivLeftAction.setImageResource(i);
        return this;
    }

    public HeaderView setRightImageRes(int i) {
        ivRightAction.setImageResource(i);
        return this;
    }

    /**
     * Exposes the bound views for direct changes. Both are null if this is called before the
     * constructor has bound them.
     */
    public TextView getRightAction() {
        return rightAction;
    }

    public ImageView getRightImg() {
        return ivRightAction;
    }

    public HeaderView setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
        return this;
    }
}

/*
 * A message dialog built in code. Chained setters store the title, content, button texts, colours
 * and scales, and show() builds the views from them. Index 0 is the left button, 1 the right and 2
 * the middle, and texts, colours and listeners all use the same index.
 */
package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL

/**
 * A message dialog: title, content and one to three buttons (left, right, middle), each with its
 * own click listener and colour, sized by the width and height scales of the screen.
 */
class NormalDialog(context: Context) : Dialog(context) {
    private var content = ""
    private var title = ""
    private var titleTextSize = 16f
    private var titleTextColor = Color.BLACK
    private var style = 0
    private var btnNum = 2
    /**
     * These are the defaults, in index order. btnText and btnTextColor overwrite them from index 0
     * on, so passing two texts keeps the third.
     */
    private var btnTexts = arrayOf("取消", "确定", "继续")
    private var btnTextColors = intArrayOf(Color.BLACK, Color.BLACK, Color.BLACK)
    /**
     * This stays empty until setOnBtnClickL, and every button only dismisses until then.
     */
    private var btnClickLs: Array<out OnBtnClickL> = emptyArray()
    private var widthScale = 0.8f
    /**
     * The default of 0 means the height wraps the content.
     */
    private var heightScale = 0f

    fun content(content: String): NormalDialog { this.content = content; return this }
    fun title(title: String): NormalDialog { this.title = title; return this }
    fun titleTextSize(size: Float): NormalDialog { titleTextSize = size; return this }
    fun titleTextColor(color: Int): NormalDialog { titleTextColor = color; return this }
    fun style(style: Int): NormalDialog { this.style = style; return this }
    fun btnNum(num: Int): NormalDialog { btnNum = num; return this }
    fun widthScale(scale: Float): NormalDialog { widthScale = scale; return this }
    fun heightScale(scale: Float): NormalDialog { heightScale = scale; return this }

    fun btnText(vararg texts: String): NormalDialog {
        texts.copyInto(btnTexts)
        return this
    }

    fun btnTextColor(vararg colors: Int): NormalDialog {
        colors.copyInto(btnTextColors)
        return this
    }

    fun setOnBtnClickL(vararg listeners: OnBtnClickL) {
        btnClickLs = listeners
    }

    override fun show() {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(context).also {
            it.text = title
            it.textSize = titleTextSize
            it.setTextColor(titleTextColor)
        })
        root.addView(TextView(context).also { it.text = content })
        val buttons = LinearLayout(context)
        // left, then middle (the third) when there are three, then right
        val order = if (btnNum == 3) intArrayOf(0, 2, 1) else if (btnNum == 1) intArrayOf(1) else intArrayOf(0, 1)
        for (i in order) {
            buttons.addView(Button(context).also { b ->
                b.text = btnTexts[i]
                b.setTextColor(btnTextColors[i])
                // Listener i belongs to button i; a button whose index is past the listeners given
                // only dismisses the dialog.
                b.setOnClickListener { if (i < btnClickLs.size) btnClickLs[i].onBtnClick(this) else dismiss() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons)
        setContentView(root)
        // The window is sized only after super.show(), so the size is set on the window that is
        // showing.
        super.show()
        val metrics = context.resources.displayMetrics
        // For example, a 1080 px wide screen at the default 0.8 gives 864 px.
        window?.setLayout((metrics.widthPixels * widthScale).toInt(),
            if (heightScale > 0) (metrics.heightPixels * heightScale).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

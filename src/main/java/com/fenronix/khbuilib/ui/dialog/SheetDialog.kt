/*
 * An action sheet built in code. The setters store the title, whether it shows and the width
 * scale, and show() builds a title over a plain list of the items. A click on an item reports its
 * position to the listener and then closes the sheet.
 */
package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL

/**
 * An action sheet: an optional title over a list of items; a click hands the item's position to
 * the listener. animateView, a view to animate the sheet from, is not used.
 */
class SheetDialog(context: Context, private val items: Array<String>, animateView: View?) : Dialog(context) {
    private var title = ""
    /**
     * When this is true, the title row is shown even if no title was set.
     */
    private var titleShow = true
    /**
     * The default of 1 fills the screen width; 0.9 on a 1080 px screen gives 972 px.
     */
    private var widthScale = 1f
    private var listener: OnSheetItemClickL? = null

    fun title(title: String): SheetDialog {
        this.title = title
        return this
    }

    fun isTitleShow(show: Boolean): SheetDialog {
        titleShow = show
        return this
    }

    fun widthScale(scale: Float): SheetDialog {
        widthScale = scale
        return this
    }

    fun setOnOperItemClickL(listener: OnSheetItemClickL) {
        this.listener = listener
    }

    override fun show() {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        if (titleShow) root.addView(TextView(context).also { it.text = title })
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onOperItemClick(position)
            // The sheet closes after every click, whether or not a listener is set.
            dismiss()
        }
        root.addView(list)
        setContentView(root)
        super.show()
        // The height always wraps the list.
        window?.setLayout((context.resources.displayMetrics.widthPixels * widthScale).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

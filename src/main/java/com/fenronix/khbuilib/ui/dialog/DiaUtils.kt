/*
 * Builds and shows the app's dialogs from one shared instance. NormalDialog and SheetDialog popups
 * are built fresh on every call. The center-tips, full-state, join-audio, multilingual-setting and
 * column-wheel dialogs are instead kept in fields: each is created on first use and reused, with
 * new content or listeners set on each show. release clears those cached references, and dismiss
 * closes any fragment dialog found by its FragmentManager tag. dialogTips shows its NormalDialog
 * itself, while the exit and removal builders return theirs unshown for the caller to show.
 */
package com.fenronix.khbuilib.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.DialogCenterTips
import com.fenronix.khbuilib.ui.DialogFullStateTips
import com.fenronix.khbuilib.ui.DialogJoinAudioTips
import com.fenronix.khbuilib.ui.DialogMultilingualSetting
import com.fenronix.khbuilib.ui.DialogMultilingualSettingListener
import com.fenronix.khbuilib.ui.OnDialogFullStateTipsClickListener
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL
import com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL
import jsc.kit.wheel.base.WheelItem

/**
 * Callers reach the single app-wide object through instance or getInstance, so the cached dialogs
 * below are shared by all of them.
 */
@SuppressLint("NonConstantResourceId")
class DiaUtils {
    companion object {
        /**
         * Fragment tags that can be passed to dismiss() to close these dialogs.
         */
        const val TAG_DIALOG_DIALOG_CENTER_TIPS = "DialogCenterTips"
        const val TAG_DIALOG_DIALOG_FULLSTATE_TIPS = "DialogFullStateTips"

        /**
         * Created on first access; SYNCHRONIZED makes racing first accesses get the same object.
         */
        val instance: DiaUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DiaUtils()
        }

        /**
         * The property getter already compiles to getInstance(), so this function is renamed to
         * instanceOf for Java to avoid a JVM signature clash.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    /**
     * Each cached dialog is created lazily by its show method and kept until release().
     */
    private var mDialogCenterTips: DialogCenterTips? = null
    private var mDialogFullStateTips: DialogFullStateTips? = null
    private var mDialogMultilingualSetting: DialogMultilingualSetting? = null
    private var mColumnWheelDialog: ColumnWheelDialog<WheelItem, WheelItem>? = null
    private var mDialogCenterJoinAudioTips: DialogJoinAudioTips? = null

    /**
     * Only drops the references; dialogs that are currently showing are not dismissed.
     */
    fun release() {
        mDialogCenterTips = null
        mDialogFullStateTips = null
        mDialogMultilingualSetting = null
        mColumnWheelDialog = null
        mDialogCenterJoinAudioTips = null

    }

    /**
     * Select video collection resolution Popup window
     *
     * @param contents      Content list
     * @param onItemClick   Click event listening
     */
    fun selectRate(context: Context?, contents: Array<String>, onItemClick: OnSheetItemClickL) {
        // A null context shows nothing and gives no error.
        if (context == null) return
        // A new sheet is built per call; it is not cached.
        val mRateDialog = SheetDialog(context, contents, null)
        mRateDialog.title(context.getString(R.string.video_resolution))
        mRateDialog.setOnOperItemClickL(onItemClick)
        mRateDialog.isTitleShow(true).widthScale(0.85f).show()
    }

    /**
     * Tip popups
     *
     * @param context            Context
     * @param confirmBtnClickL   Click to confirm
     * @param content            Tip content
     * @return                   [NormalDialog] tip Popup window
     */
    fun dialogTips(
        context: Context,
        confirmBtnClickL: OnBtnClickL,
        content: Int
    ): NormalDialog {
        // The title is blank padding, not text.
        val dialogTips = NormalDialog(context)
            .content(context.getString(content))
            .style(1)
            .titleTextSize(8f)
            .title("    ")
        dialogTips.widthScale(0.5f)
        dialogTips.heightScale(0.5f)

        // The first listener, for the left button, only dismisses; the caller's listener goes on
        // the second button.
        dialogTips.setOnBtnClickL(OnBtnClickL { it.dismiss() }, confirmBtnClickL)

        dialogTips.btnTextColor(
            context.resources.getColor(R.color.dialog_left_btn_color),
            context.resources.getColor(R.color.dialog_right_btn_color)
        )
        // Unlike the other NormalDialog builders here, this one is shown before it is returned.
        dialogTips.show()
        return dialogTips
    }

    /**
     * Exit the meeting confirmation popup
     */
    fun showExitConfConfirm(context: Context, confirmBtnClickL: OnBtnClickL): NormalDialog {
        val dialogTips = NormalDialog(context)
            .content(context.getString(R.string.exit_meeting))
            .btnNum(3)
            .style(1)
            .titleTextSize(20F)
            .title(context.getString(R.string.tip))
        dialogTips.widthScale(0.5f)
        dialogTips.heightScale(0.5f)

        // Left button only dismisses; the caller's listener handles the other button.
        dialogTips.setOnBtnClickL(OnBtnClickL { it.dismiss() }, confirmBtnClickL)

        dialogTips.titleTextColor(context.resources.getColor(R.color.dialog_title_color))

        dialogTips.btnTextColor(
            context.resources.getColor(R.color.dialog_left_btn_color),
            context.resources.getColor(R.color.dialog_right_btn_color)
        )
        // Returned unshown; the caller must call show().
        return dialogTips
    }

    /**
     * Notice popup telling that the host removed the user from the meeting
     */
    fun showDialogConfConfirm(context: Context, confirmBtnClickL: OnBtnClickL): NormalDialog {
        // Message and button text are fixed strings, not resources, so they do not follow the
        // app's locale.
        val dialogTips = NormalDialog(context)
            .content("主持人已将您从会议中移除")
            .btnNum(1)
            .style(1)
            .btnText("确定")
            .titleTextSize(20F)
            .title(context.getString(R.string.tip))
        dialogTips.widthScale(0.5f)
        dialogTips.heightScale(0.5f)

        dialogTips.setOnBtnClickL(
            OnBtnClickL { it.dismiss() },
            confirmBtnClickL
        )

        dialogTips.titleTextColor(context.resources.getColor(R.color.dialog_title_color))

        dialogTips.btnTextColor(
            context.resources.getColor(R.color.dialog_left_btn_color),
            context.resources.getColor(R.color.dialog_right_btn_color)
        )
        // Returned unshown; the caller must call show().
        return dialogTips
    }

    /**
     * Exit the meeting confirmation popup 2
     */
    fun showExitConfConfirm(
        context: Context, leftContent: String, middleContent: String, rightContent: String,
        leftBtnClickL: OnBtnClickL?,
        middleClickL: OnBtnClickL?,
        rightBtnClickL: OnBtnClickL?
    ): NormalDialog {
        //Whether there is a middle btn
        val btnCount: Int = if (middleContent.isEmpty()) 2 else 3

        // An empty middleContent gives two buttons and any other text gives three. For example,
        // middleContent = "" gives btnNum(2) and takes the first branch below.
        val dialogTips = NormalDialog(context)
            .content(context.getString(R.string.exit_meeting))
            .btnNum(btnCount)
            .style(1)
            .titleTextSize(20F)
            .title(context.getString(R.string.tip))
        dialogTips.widthScale(0.5f)
        dialogTips.heightScale(0.5f)

        dialogTips.titleTextColor(context.resources.getColor(R.color.dialog_title_color))
        // A null listener falls back to one that just dismisses the dialog.
        if (middleContent.isEmpty()) {
            dialogTips.setOnBtnClickL(
                leftBtnClickL ?: OnBtnClickL { it.dismiss() },
                rightBtnClickL ?: OnBtnClickL { it.dismiss() }
            )
            dialogTips.btnText(leftContent, rightContent)
            dialogTips.btnTextColor(
                context.resources.getColor(R.color.dialog_left_btn_color),
                context.resources.getColor(R.color.dialog_right_btn_color)
            )
        } else {
            // Listeners are passed left, right, middle, the same order used by btnText and
            // btnTextColor below.
            dialogTips.setOnBtnClickL(
                leftBtnClickL ?: OnBtnClickL { it.dismiss() },
                rightBtnClickL ?: OnBtnClickL { it.dismiss() },
                middleClickL ?: OnBtnClickL { it.dismiss() }
            )
            dialogTips.btnText(leftContent, rightContent, middleContent)
            dialogTips.btnTextColor(
                context.resources.getColor(R.color.dialog_left_btn_color),
                context.resources.getColor(R.color.dialog_right_btn_color),
                context.resources.getColor(R.color.dialog_middle_btn_color)
            )
        }
        // Returned unshown; the caller must call show().
        return dialogTips
    }


    /**
     * Show sub-screen middle words
     */
    fun showCenterTips(fragmentManager: FragmentManager, content: String) {
        // Created once and reused, so later calls only pass new content.
        if (mDialogCenterTips == null) {
            mDialogCenterTips = DialogCenterTips()
        }

        mDialogCenterTips?.showContent(fragmentManager, content)
    }

    /**
     * Show the window of joining the audio prompt
     */
    fun showJoinAudioTips(fragmentManager: FragmentManager, listener: View.OnClickListener) {
        if (mDialogCenterJoinAudioTips == null) {
            mDialogCenterJoinAudioTips = DialogJoinAudioTips()
        }
        // The listener is replaced on each call, so only the latest caller's listener is kept.
        mDialogCenterJoinAudioTips?.setMOnJoinAudioClickListener(listener)
        mDialogCenterJoinAudioTips?.show(fragmentManager, "DialogCenterJoinAudioTips")
    }

    fun showDialogMultilingualSetting(
        fragmentManager: FragmentManager,
        listener: DialogMultilingualSettingListener,
        from: Int = 1
    ) {
        if (mDialogMultilingualSetting == null) {
            mDialogMultilingualSetting = DialogMultilingualSetting()
        }
        mDialogMultilingualSetting?.setMDialogMultilingualSettingListener(listener)
        // from is 1 when the caller omits it.
        mDialogMultilingualSetting?.setFrom(from)
        mDialogMultilingualSetting?.show(fragmentManager, "DialogMultilingualSetting")

    }

    fun showStateTips(
        fragmentManager: FragmentManager,
        content: String,
        listener: OnDialogFullStateTipsClickListener
    ) {
        if (mDialogFullStateTips == null) {
            mDialogFullStateTips = DialogFullStateTips()
        }
        // The listener is replaced before showing, so the new content reports to the current
        // caller.
        mDialogFullStateTips?.setListener(listener)
        mDialogFullStateTips?.showContent(fragmentManager, content)
    }

    /**
     * If no fragment has this tag, or it is not a DialogFragment, nothing happens.
     */
    fun dismiss(fragmentManager: FragmentManager, tag: String) {
        val dialog = fragmentManager.findFragmentByTag(tag)
        if (dialog is DialogFragment){
            dialog.dismiss()
        }
    }

    fun showColumnWheelDialog(
        context: Context,
        title: String,
        selected: String,
        callBack: ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem>,
        vararg items: String
    ) {
        // The wheel dialog stays bound to the Context of the first call and is reused with later
        // contexts until release().
        if (mColumnWheelDialog == null) {
            mColumnWheelDialog = ColumnWheelDialog(context)
        }
        mColumnWheelDialog?.setItemVerticalSpace(80)
        mColumnWheelDialog?.setTextSize(40f)
        // show() runs before the title, button and items are set, so they are applied to a dialog
        // that is already visible.
        mColumnWheelDialog?.show()
        mColumnWheelDialog?.setTitle(title)
        mColumnWheelDialog?.setOKButton("完成", callBack)

        // Each string becomes one WheelItem in the same order, so indexes in items match positions
        // on the wheel.
        val itemsB = Array(items.size) { index ->
            WheelItem(items[index])
        }

        mColumnWheelDialog?.setItems(itemsB, null)

        // Preselects the first occurrence of selected. For example, items ("a", "b") with selected
        // "b" gives setSelected(1, 0). An empty or absent value skips setSelected.
        if (selected.isNotEmpty() && items.contains(selected)) {
            val index = items.indexOf(selected)
            mColumnWheelDialog?.setSelected(index, 0)
        }
    }
}

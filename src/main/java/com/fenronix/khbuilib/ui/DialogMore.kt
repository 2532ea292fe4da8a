/*
 * Shows a "more" menu as a dialog fragment whose rows are shown, hidden or relabelled from the
 * role and switch state held by the ConfRoom singleton. onCreateView inflates the layout, sets
 * first-pass visibility, and registers click handlers. Most handlers pass a fixed string key to
 * the registered DialogMoreOnClickListener and then dismiss. It then applies the function switches
 * and finally calls notifyHostView, which decides the apply/take-host row. onResume recomputes the
 * audio rows each time the dialog comes back to the foreground. A listener should be set before
 * items are tapped, or those taps only close the dialog.
 */
package com.fenronix.khbuilib.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * 更多弹出框
 */
class DialogMore : BaseDialogFragment() {

    // logger
    private val logger by lazy { Logger("DialogMore") }

    // 视图
    private var mRootView: View? = null

    /**
     * The single receiver of item keys; while it is null, item taps still dismiss but report
     * nothing.
     */
    private var mDialogMoreOnClickListener: DialogMoreOnClickListener? = null

    // 密码弹框
    private val mPasswordDialog by lazy { DialogInputPassword() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent, so the root's layout_* attributes have no container to resolve
        // against; the dialog window hosts the view instead.
        mRootView = inflater.inflate(R.layout.dialog_more, null)

        //主持人/联席主持人显示申请主持人按钮
        if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost()) {
            // Hidden when the user is neither host nor joint host. This is only a first pass,
            // because notifyHostView below sets this row's visibility in every branch.
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
        }

        // The VR row appears only when the hosting activity's package name matches this exact
        // string; if the activity is null the comparison fails and the row is hidden.
        if (activity?.packageName == "com.ralnoren.khbvrglass") {
            //VR相关功能
            mRootView?.findViewById<LinearLayout>(R.id.ll_vr)?.visibility = View.VISIBLE
        } else {
            //无VR
            mRootView?.findViewById<LinearLayout>(R.id.ll_vr)?.visibility = View.GONE
        }

        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Close only dismisses and sends no key to the listener.
                dismiss()
            }

        })

        mRootView?.findViewById<TextView>(R.id.tv_meeting_set)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Requires confConfig to be non-null at tap time, since both this line and the
                // next dereference it with !!.
                println("————成功 "+ConfRoom.getInstance().confConfig!!.isRealWait)
                // The wait flag is carried to MeetingSetActivity under the "iswait" extra; the
                // activity is started before this dialog is dismissed.
                startActivity(Intent(context, MeetingSetActivity::class.java).putExtra("iswait",ConfRoom.getInstance().confConfig!!.isRealWait))
                dismiss()
            }
        })


        //多语同传
        mRootView?.findViewById<TextView>(R.id.meeting_more_language_and_shorthand)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener's only argument is this literal string, so the receiver must
                // compare against exactly the same text.
                mDialogMoreOnClickListener?.onClick("多语同传及速记")
                dismiss()
            }
        })

        //AI中文会议速记
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_chinese_shorthand)?.setOnClickListener(object :  View.OnClickListener {
            override fun onClick(v: View?) {
                mDialogMoreOnClickListener?.onClick("AI中文会议速记")
                dismiss()
            }
        })

        mRootView?.findViewById<TextView>(R.id.tv_meeting_vr)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialogMoreOnClickListener?.onClick("在会议中导入VR直播")
                dismiss()
            }
        })



        mRootView?.findViewById<TextView>(R.id.tv_meeting_small)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Unlike the other rows, this key is a plain ASCII token rather than a display
                // label.
                mDialogMoreOnClickListener?.onClick("showsmall")
                dismiss()
            }
        })

        //AI识别翻译
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_recognition_translation)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialogMoreOnClickListener?.onClick("AI识别翻译")
                dismiss()
            }
        })

        //视频字幕
        mRootView?.findViewById<TextView>(R.id.meeting_more_subtitle)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialogMoreOnClickListener?.onClick("字幕")
                dismiss()
            }
        })


        // 添加当前会议文件
        mRootView?.findViewById<TextView>(R.id.tv_add_current_conf_file)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialogMoreOnClickListener?.onClick("添加当前会议文件")
                dismiss()
            }
        })
        // 添加文件在云盘
        mRootView?.findViewById<TextView>(R.id.tv_add_file_cloud)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialogMoreOnClickListener?.onClick("添加文件到云盘")
                dismiss()
            }
        })
        // 打断声音
        mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The key is whatever text the row currently displays, so it follows the layout or
                // resource text. If the view were missing, null.toString() would yield the string
                // "null".
                mDialogMoreOnClickListener?.onClick(mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.text.toString())
                dismiss()
            }
        })
        // 踢出声音
        mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same scheme as the interrupt row: the displayed label becomes the key.
                mDialogMoreOnClickListener?.onClick(mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.text.toString())
                dismiss()
            }
        })

        //获取设置的状态
        val enableMuliteLang = ConfRoom.getInstance().functionSwitch("multilingual")
        // These reads come after every listener is registered. setOnClickListener marks a view
        // clickable, so the isClickable assignments below must follow it for a false switch to
        // stick.
        val enableQuickTape = ConfRoom.getInstance().functionSwitch("chineseShorthand")
        val enableRecogAndTrans = ConfRoom.getInstance().functionSwitch("aiTranslate")

        //多语同传功能是否非用
        mRootView?.findViewById<TextView>(R.id.meeting_more_language_and_shorthand)?.isClickable = enableMuliteLang
        //AI中文会议速记
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_chinese_shorthand)?.isClickable = enableQuickTape
        //AI识别翻译
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_recognition_translation)?.isClickable = enableRecogAndTrans

        // Runs last so that its host-row decision overrides the earlier visibility set for
        // tv_apply_host.
        notifyHostView()

        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // Both audio rows need the audio to still be connected and the user to be host or joint
        // host. Recomputing this on every resume reflects role changes made after the view was
        // created.
        if (!ConfRoom.getInstance().isDisconnectAudio && (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost())) {
            mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.visibility = View.GONE
            mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.visibility = View.GONE
        }

        //私聊隐藏
        ConfRoom.getInstance().functionSwitch("private")
        // The row is hidden on every resume whatever the "private" switch returns.
        mRootView?.findViewById<LinearLayout>(R.id.mMoreFunction)?.visibility = View.GONE
    }

    /**
     * Only has an effect once onCreateView has set mRootView; before that the safe calls leave the
     * dialog unchanged.
     */
    fun setSmallVideo(show: Boolean) {
        if (show) {
            mRootView?.findViewById<LinearLayout>(R.id.ll_small_video)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<LinearLayout>(R.id.ll_small_video)?.visibility = View.GONE
        }
    }

    /**
     * Keeps text colour and enabled state in step: blue and enabled, or light grey and disabled. A
     * null context falls back to the literal colour value.
     */
    private fun setEnableTextViewStatus(view: TextView?, isEnable: Boolean) {
        if (isEnable) {
           view?.setTextColor(context?.resources?.getColor(R.color.khb_text_blue) ?: 0xFFFFFF)
           view?.isEnabled = true
        } else {
           view?.setTextColor(context?.resources?.getColor(R.color.light_grey) ?: 0xFFFFFF)
           view?.isEnabled = false
        }
    }

    /**
     * 设置对象
     */
    fun setDialogMoreOnClickListener(listener: DialogMoreOnClickListener) {
        // Replaces any previously set listener; only one receiver is kept.
        this.mDialogMoreOnClickListener = listener
    }

    // 更新主持人相关视图
    private fun notifyHostView() {
        // The decision runs in three steps. For an OW user who is not host, the row is shown,
        // labelled take-host when a host exists and apply-host otherwise, and both labels send the
        // same applyHost request. For a non-OW user with no host and no host role, the row opens
        // the password dialog. In every other case the row is hidden.
        if (ConfRoom.getInstance().seltIsOW()) {
            if (!ConfRoom.getInstance().seltIsHost()) {
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
                if (ConfRoom.getInstance().hasHost()) {
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text = context?.resources?.getString(R.string.user_list_bottom_take_host)
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val station = MsgSendTransferStation.getInstance()
                            // The request is sent, and the dialog closed, only when the local user
                            // has an id; otherwise the tap does nothing. A missing host peer id is
                            // sent as an empty string.
                            ConfRoom.getInstance().localUser?.id?.let { id ->
                                station.applyHost("user", id, "", ConfRoom.getInstance().currentHostPeerId ?: "")
                                dismiss()
                            }
                        }
                    })
                } else {
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text = context?.resources?.getString(R.string.user_list_bottom_apply_host)
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val station = MsgSendTransferStation.getInstance()
                            // Same request as the take-host branch; only the label differs.
                            ConfRoom.getInstance().localUser?.id?.let { id ->
                                station.applyHost("user", id, "", ConfRoom.getInstance().currentHostPeerId ?: "")
                                dismiss()
                            }
                        }
                    })
                }
            } else {
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
            }
        } else if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost() && !ConfRoom.getInstance().hasHost()) {
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text = context?.resources?.getString(R.string.user_list_bottom_apply_host)
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The lazily created password dialog is shown before this one dismisses, and
                    // the same instance is reused on later taps.
                    mPasswordDialog.show(getFragmentManager(), "DialogInputPassword")
                    dismiss()
                }
            })
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
        }


        //主持人/联席主持人
        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
            // The video-mode row follows the host or joint-host role alone, independent of the
            // apply-host decision above.
            mRootView?.findViewById<TextView>(R.id.tvUserListBottomVideoMode)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tvUserListBottomVideoMode)?.visibility = View.GONE
        }
    }

}

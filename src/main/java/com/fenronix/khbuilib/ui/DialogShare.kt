/*
 * Shows a share picker for a meeting room and starts the chosen share. API level and room feature
 * switches decide which items are visible, and the current share setting decides which item is
 * marked. A whiteboard or document click either sends a share message through
 * MsgSendTransferStation or, when someone is already sharing, opens DialogShareTip. A screen-share
 * click instead makes two server calls in order: clientGXZL asks about the room's share limit and
 * stores its times in ConfRoom, then, unless the limit dialog opens, clienttips asks whether a
 * notice must come first. futureShareType is state shared by these paths, since later dialogs send
 * whatever value it holds when their buttons are pressed.
 */
package com.fenronix.khbuilib.ui

import android.app.FragmentManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.ShareTimeEvent
import com.fenronix.khbuilib.ui.bean.GxzlBean
import com.fenronix.khbuilib.ui.bean.TipBean
import com.fenronix.khbuilib.ui.dialog.DialogGXZL
import com.fenronix.khbuilib.ui.view.DialogItem
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Each whiteboard or document click dismisses the picker at once; the screen-share path leaves it
 * open until a server answer decides which dialog follows.
 */
class DialogShare : BaseDialogFragment() {
    /**
     * Set in onCreateView; every lookup goes through it with safe calls, so a lookup before
     * inflation does nothing.
     */
    private var mRootView: View? = null
    private val logger: Logger by lazy { logger() }

    /**
     * Peer id the handler passes to counttime; it is read with !!, so it must be set before the
     * handler gets a message.
     */
    var peerIdbean: String? = null

    /**
     * Share-limit answer the handler zeroes and passes to counttime; like peerIdbean it must be
     * set before any message arrives.
     */
    var stAbean: GxzlBean? = null

    /**
     * Pending delay of counttime, kept so that a new call can cancel the previous one.
     */
    var timerShareXS: CountDownTimer? = null

    /** The manager this picker is shown with: counttime's notice comes after the picker has closed. */
    private var manager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Notice dialog filled by clienttips when the server reports an open notice; its two button
     * labels are set once, on first use.
     */
    private val mDialogTips: DialogShareTips by lazy {
        DialogShareTips().also {
            it.setBtnleft("知道了")
            it.setBtnright("申请升级")
        }
    }

    /**
     * Upgrade dialog for the screen-share item when the "private" switch is 2 or 4; its labels and
     * text are set on each click, before show.
     */
    private val mDialogSJ: DialogGXZL by lazy {
        DialogGXZL()
    }
    /**
     * Limit dialog, filled from a GxzlBean by clientGXZL or counttime. Its first listener sends
     * the share message with the string the dialog passes back and whatever futureShareType holds
     * at that moment. Its second listener toasts a wait time for any text other than the cancel
     * label.
     */
    private val mDialogGXZL: DialogGXZL by lazy {
        DialogGXZL().also {
            it.setBtnleft("取消")
            it.setBtnright("升级公式")
            it.setListener1 {
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(
                        futureShareType,
                        it
                    )
            }
            it.setListener()
            {
                if (it != "取消") {
                    // A currentsharetime of 0 means the share time is used up, so the toast shows
                    // the down time instead; e.g. time 0 with downtime 30 shows "30s后可用".
                    if (ConfRoom.getInstance()!!.currentsharetime == 0) {
                        ToastUtil.showToast("${ConfRoom.getInstance().currentdowntime}s后可用")
                    } else {
                        ToastUtil.showToast("${ConfRoom.getInstance().currentsharetime}s后可用")
                    }
                }

            }
        }
    }
    /**
     * Starts as "whiteboard". Each item click overwrites it, and the screen-share path sets
     * "application" before clienttips.
     */
    private var futureShareType = "whiteboard"

    /**
     * Shown instead of sending whenever someone is already sharing; it is given this picker.
     */
    private val mShareDialogTip by lazy {
        DialogShareTip(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        manager = fragmentManager

        // The sharer id and local peer id read below are captured by the click handlers, so they
        // reflect who was sharing when the picker opened, not when an item is tapped.
        val mConfRoom = ConfRoom.getInstance()

        //获取当前正在进行的共享UID
        val currentSharePeerId = mConfRoom.currentSharePeerId
        val peerId = mConfRoom.localUser?.id

        mRootView = inflater.inflate(R.layout.dialog_share, null)
        //版本限制
        mRootView?.findViewById<DialogItem>(R.id.item_1)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("whiteboardShare")) View.VISIBLE else View.GONE
        // Each document source and its divider need API 24 and the documentShare switch; the
        // whiteboard item above needs the whiteboardShare switch instead.
        mRootView?.findViewById<DialogItem>(R.id.vDICloudFile)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("documentShare")) View.VISIBLE else View.GONE
        mRootView?.findViewById<View>(R.id.vDICloudFileSplit)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("documentShare")) View.VISIBLE else View.GONE
        mRootView?.findViewById<DialogItem>(R.id.vDICurrentFile)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("documentShare")) View.VISIBLE else View.GONE
        mRootView?.findViewById<View>(R.id.vDICurrentFileSplit)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("documentShare")) View.VISIBLE else View.GONE
        mRootView?.findViewById<DialogItem>(R.id.vDIPicture)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("documentShare")) View.VISIBLE else View.GONE
        mRootView?.findViewById<View>(R.id.vDIPictureSplit)?.visibility =
            if (Build.VERSION.SDK_INT >= 24 && mConfRoom.functionSwitch("documentShare")) View.VISIBLE else View.GONE
        // 按"private"开关决定屏幕共享项是否显示
        if (mConfRoom.functionappSwitch("private") == 0)//隐藏项目
        {
            // Switch value 0 hides the screen-share item and its divider, 1 and 2 show them, and 3
            // shows them only to the host. Value 2 also changes what a tap does. Any other value
            // leaves the layout's own visibility.
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.visibility = View.GONE
            mRootView?.findViewById<View>(R.id.item_2_split_view)?.visibility = View.GONE
        } else if (mConfRoom.functionappSwitch("private") == 1)//显示全部分享
        {
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.visibility = View.VISIBLE
            mRootView?.findViewById<View>(R.id.item_2_split_view)?.visibility = View.VISIBLE
        } else if (mConfRoom.functionappSwitch("private") == 2)//弹窗显示全部分享
        {
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.visibility = View.VISIBLE
            mRootView?.findViewById<View>(R.id.item_2_split_view)?.visibility = View.VISIBLE
        } else if (mConfRoom.functionappSwitch("private") == 3)//只有组持者显示，其他用户和嘉宾不显示
        {
            if (mConfRoom.isHost) {
                mRootView?.findViewById<DialogItem>(R.id.item_2)?.visibility = View.VISIBLE
                mRootView?.findViewById<View>(R.id.item_2_split_view)?.visibility = View.VISIBLE
            } else {
                mRootView?.findViewById<DialogItem>(R.id.item_2)?.visibility = View.GONE
                mRootView?.findViewById<View>(R.id.item_2_split_view)?.visibility = View.GONE
            }
        }

        // Must run after inflation, since it marks items in mRootView.
        setSelectStatus()

        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener {
            dismiss()
        }

        // Cloud document: the type is recorded in ConfRoom first. When a share is already running,
        // the tip dialog opens instead of sending. Otherwise the message goes out with the local
        // user id, or an empty string when there is no local user. The picker is dismissed in both
        // cases.
        mRootView?.findViewById<DialogItem>(R.id.vDICloudFile)?.setOnClickListener {
            ConfRoom.getInstance().currentShareDocumentType = "document-cloud"
            futureShareType = "document"
            if (currentSharePeerId != null) {
                //显示提示
                mShareDialogTip.show(
                    fragmentManager,
                    DialogShare::javaClass.toString()
                )
            } else {
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(
                        futureShareType,
                        peerId ?: "",
                        currentSharePeerId
                    )
            }
            dismiss()
        }

        // Same flow as the cloud document item; only the recorded document type differs.
        mRootView?.findViewById<DialogItem>(R.id.vDICurrentFile)?.setOnClickListener {
            ConfRoom.getInstance().currentShareDocumentType = "document-local"
            futureShareType = "document"
            if (currentSharePeerId != null) {
                //显示提示
                mShareDialogTip.show(
                    fragmentManager,
                    DialogShare::javaClass.toString()
                )
            } else {
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(
                        futureShareType,
                        peerId ?: "",
                        currentSharePeerId
                    )
            }
            dismiss()
        }

        // Same flow again, recording the picture document type.
        mRootView?.findViewById<DialogItem>(R.id.vDIPicture)?.setOnClickListener {
            ConfRoom.getInstance().currentShareDocumentType = "document-picture"
            futureShareType = "document"
            if (currentSharePeerId != null) {
                //显示提示
                mShareDialogTip.show(
                    fragmentManager,
                    DialogShare::javaClass.toString()
                )
            } else {
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(
                        futureShareType,
                        peerId ?: "",
                        currentSharePeerId
                    )
            }
            dismiss()
        }


        // Same flow, but currentShareDocumentType keeps whatever value it already had.
        mRootView?.findViewById<DialogItem>(R.id.item_1)?.setOnClickListener {
            futureShareType = "whiteboard"
            if (currentSharePeerId != null) {
                //显示提示
                mShareDialogTip.show(
                    fragmentManager,
                    DialogShare::javaClass.toString()
                )
            } else {
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(
                        futureShareType,
                        peerId ?: "",
                        currentSharePeerId
                    )
            }
            dismiss()
        }

        // Same flow, recording the plain "document" type.
        mRootView?.findViewById<DialogItem>(R.id.item_3)?.setOnClickListener {
            ConfRoom.getInstance().currentShareDocumentType = "document"
            futureShareType = "document"
            if (currentSharePeerId != null) {
                //显示提示
                mShareDialogTip.show(
                    fragmentManager,
                    DialogShare::javaClass.toString()
                )
            } else {
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(
                        futureShareType,
                        peerId ?: "",
                        currentSharePeerId
                    )
            }
            dismiss()
        }

        // Screen share goes through the server rather than sending at once, and this handler
        // dismisses nothing; clientGXZL's answer decides that.
        mRootView?.findViewById<DialogItem>(R.id.item_2)?.setOnClickListener {
            // Switch values 2 and 4 open the upgrade dialog. A room creator also gets a right
            // button and the upgrade text; others get only the close button and a different text.
            if (mConfRoom.functionappSwitch("private") == 4 || mConfRoom.functionappSwitch("private") == 2
            ) {
                mDialogSJ.setBtnleft("关闭")
                if (mConfRoom.isCreator) {
                    mDialogSJ.setBtnright("立即升级")
                    mDialogSJ.setContent1("该会议室暂停使用'屏幕共享'，请升级公司计划后使用")
                } else {
                    mDialogSJ.setContent1("需要升级弹框，全部显示分享按钮")
                }
                mDialogSJ.show(
                    fragmentManager,
                    DialogShare::javaClass.toString()
                )

                return@setOnClickListener
            } else {
                if (currentSharePeerId != null) {
                    //显示提示
                    mShareDialogTip.show(
                        fragmentManager,
                        DialogShare::javaClass.toString()
                    )
                } else {
                    // peerId!! throws when ConfRoom has no local user.
                    clientGXZL(peerId!!)
                    return@setOnClickListener
                }
            }
        }

        return mRootView
    }

    /**
     * POSTs to the document server to learn the room's share limit, then picks what follows. With
     * isIsswitch true and ispay 1, a time of 0 opens the limit dialog and closes the picker. A
     * nonzero time goes on to clienttips and posts a ShareTimeEvent. Any other flags go straight
     * to clienttips. A network failure, a non-2xx status, unparsable JSON or a null data field end
     * the flow silently, and the picker stays open.
     */
    fun clientGXZL(peerId: String) {
        val jsObject = JSONObject()


        // 创建OkHttpClient
        val builder = OkHttpClient.Builder()

        val client = builder.build()

        // The body is an empty JSON object; the room id and language travel in the query string
        // instead.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsObject.toString())

        // 文档服务器地址为空时使用默认地址
        if (TextUtils.isEmpty(ConfRoom.getInstance().confConfig?.docServer)) {
            // Written back into the shared config, so clienttips and later requests use this
            // address too.
            ConfRoom.getInstance().confConfig?.docServer = "https://www.meeting-docs.example"
        }

        val request = Request.Builder()
            .url("${ConfRoom.getInstance().confConfig?.docServer}/api/Confblock/index?lang=${ConfRoom.getInstance().confConfig?.language}" + "&conf_id=" + ConfRoom.getInstance().confConfig?.roomID)
            .addHeader(
                "Content-Type",
                "application/json"
            )
            .addHeader(
                "token",
                ConfRoom.getInstance().confConfig?.userToken
            )
            .post(requestBody)
            .build()
        System.out.println("————成功 " + "${ConfRoom.getInstance().confConfig?.docServer}/api/Confblock/index")
        // Enqueued asynchronously, so this method returns before the answer arrives.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val finalResponse = "————失败了" + e
                System.out.println(finalResponse)

            }

            // OkHttp runs this callback on its own worker thread; the answer is handled, and its
            // dialogs shown, on the main thread.
            override fun onResponse(call: Call, response: Response) {
                //请求成功返回的数据，转换为String类型
                if (!response.isSuccessful) return
                // Read on OkHttp's worker thread, before switching, because network reads are not
                // allowed on the main thread.
                val json = response.body()!!.string()
                // When the fragment is detached, activity is null and the answer is dropped.
                activity?.runOnUiThread {
                // A parsing error and a missing data field both end up here as null, which skips
                // the whole block.
                runCatching { Gson().fromJson(json, GxzlBean::class.java) }.getOrNull()?.takeIf { it.data != null }?.apply {
                    Log.v(
                        "dialogshare88",
                        data.isIsswitch.toString() + "***" + data.time + "******" + data.buttons.size + "*****" + data.time + "*****" + data.ispay + "****" + data.downtime
                    )
                    // Both times are stored for the limit dialog's toast, which chooses between
                    // them.
                    ConfRoom.getInstance().currentdowntime = data.downtime
                    ConfRoom.getInstance().currentsharetime = data.time

                    if (data.isIsswitch == true && data.ispay == 1) {
                        if (data.time == 0) {
                            Log.v("dialogshare88", "time888")
                            mDialogGXZL.setTime(data.time)
                            mDialogGXZL.setContent1(data.msg)
                            var flag = false
                            // The first button's text goes to the left button and every later one
                            // to the right. With three buttons the third overwrites the second;
                            // with none, both keep their earlier labels.
                            data.buttons.forEach {
                                if (!flag) {
                                    flag = true
                                    mDialogGXZL.setBtnleft(it.button_text)
                                    Log.v(
                                        "dialogshare88",
                                        "btnleft==" + mDialogGXZL.getBtnleft()
                                    )
                                } else {


                                    mDialogGXZL.setBtnright(it.button_text)
                                    Log.v("dialogshare88", mDialogGXZL.getBtnright())
                                }
                            }
                            Log.v("dialogshare88", "btnleft=22222=" + mDialogGXZL.getBtnleft())
                            mDialogGXZL.setPeerid(peerId)
                            mDialogGXZL.setTitle("")
                            mDialogGXZL.show(
                                fragmentManager,
                                DialogShare::javaClass.toString()
                            )
                            // Closes the picker only after the limit dialog has been shown through
                            // fragmentManager.
                            dismiss()
                        } else {
                            Log.v(
                                "dialogshare88",
                                "handler之前"
                            )
                            // Set before clienttips, whose direct send and later dialogs read it.
                            futureShareType = "application"
                            clienttips(peerId)
                            // Inside apply, this is the parsed GxzlBean, so the event carries the
                            // answer together with the peer id.
                            RxBus.send(ShareTimeEvent(this, peerId!!))

                        }

                    } else {
                        futureShareType = "application"
                        clienttips(peerId)

                    }
                }
                }

            }

        })
    }

    /**
     * Handles every message the same way: it treats the share time as used up in both the saved
     * bean and ConfRoom, then has counttime reopen the limit dialog. Built with no looper
     * argument, it binds to the looper of the thread that creates this fragment.
     */
    var handler: Handler = object : Handler() {
        //接受处理消息
//handleMessage收到消息后在这里处理（实际上会等待Looper从消息队列中拿到消息后传回这里处理）
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // the share time has run out: the notice's buttons act as with no time left
            stAbean!!.data.time = 0
            ConfRoom.getInstance().currentsharetime = 0
            counttime(stAbean!!, peerIdbean!!)
        }
    }

    /**
     * Waits two seconds, logging the remaining milliseconds on each one-second tick. It then fills
     * the limit dialog from stA as clientGXZL does and shows it through the saved manager. Because
     * stA.data.time is read on finish, a call from the handler shows time 0.
     */
    fun counttime(stA: GxzlBean, peerId: String) {
        // A timer still running is cancelled before it is replaced, so only the latest one fires.
        this@DialogShare.timerShareXS?.cancel()
        //参数1是倒计时总毫秒数；参数2是每隔多少毫秒执行一次onTick方法。
        this@DialogShare.timerShareXS = object : CountDownTimer(2000.toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) { //启动倒计时，onTick倒计时过程的回调函数
                Log.v("dialogshare88", "p0=" + millisUntilFinished)
            }

            override fun onFinish() { //倒计时结束，执行的动作
                mDialogGXZL.setTime(stA.data.time)

                mDialogGXZL.setContent1(stA.data.msg)
                var flag = false
                stA.data.buttons.forEach {
                    if (!flag) {
                        flag = true
                        mDialogGXZL.setBtnleft(it.button_text)
                        Log.v("dialogshare88", "btnleft==" + mDialogGXZL.getBtnleft())
                    } else {
                        mDialogGXZL.setBtnright(it.button_text)
                        Log.v("dialogshare88", mDialogGXZL.getBtnright())
                    }
                }
                Log.v("dialogshare88", "btnleft=22222=" + mDialogGXZL.getBtnleft())
                mDialogGXZL.setPeerid(peerId)
                mDialogGXZL.setTitle("")
                mDialogGXZL.show(
                    manager,
                    DialogShare::javaClass.toString()
                )
            }
        }
        // The timer is assigned just above, so the !! cannot fail here.
        this@DialogShare.timerShareXS!!.start()
    }

    /**
     * GETs the server's notice setting for screen share. When open is 1, it fills and shows the
     * notice dialog with the peer id, adding the current sharer's id when there is one. Any other
     * open value sends the share message directly, or shows the tip when someone is sharing. Both
     * branches close the picker. A failure, a non-2xx status, bad JSON or null data do nothing.
     */
    fun clienttips(peerId: String) {
        val mConfRoom = ConfRoom.getInstance()

        //获取当前正在进行的共享UID
        val currentSharePeerId = mConfRoom.currentSharePeerId
        val jsObject = JSONObject()

        // 创建OkHttpClient
        val builder = OkHttpClient.Builder()

        val client = builder.build()

        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsObject.toString())
        // Uses the docServer that clientGXZL may have filled in, with the same token header and
        // the room id in the query.
        val request = Request.Builder()
            .url("${ConfRoom.getInstance().confConfig?.docServer}/api/index/sharetips?conf_id=" + ConfRoom.getInstance().confConfig?.roomID)
            .addHeader(
                "Content-Type",
                "application/json"
            )
            .addHeader(
                "token",
                ConfRoom.getInstance().confConfig?.userToken
            )
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val finalResponse = "————失败了" + e
                System.out.println(finalResponse)

            }

            override fun onResponse(call: Call, response: Response) {
                //请求成功返回的数据，转换为String类型
                if (!response.isSuccessful) return
                // Read on the worker thread before hopping to the main thread, as in clientGXZL.
                val json = response.body()!!.string()
                activity?.runOnUiThread {
                // Parse errors and a missing data field skip the block, leaving the picker open.
                runCatching { Gson().fromJson(json, TipBean::class.java) }.getOrNull()?.takeIf { it.data != null }?.apply {
                    System.out.println("————失败了" + this.data!!.open)

                    if (this.data!!.open == 1) {
                        mDialogTips.setContent1(this.data!!.content)
                        mDialogTips.setContent3(this.data!!.contentred)
                        mDialogTips.setTitle(this.data!!.title)
                        mDialogTips.setPeerId(peerId)
                        if (currentSharePeerId != null) {
                            // Passed only when a share is running, so the dialog keeps its own
                            // value otherwise.
                            mDialogTips.setCurrentpeerid(currentSharePeerId)
                        }
                        mDialogTips.show(
                            fragmentManager,
                            DialogShare::javaClass.toString()
                        )
                        dismiss()
                    } else {
                        // Set again here because this branch sends directly, without going through
                        // a dialog that read it earlier.
                        futureShareType = "application"
                        if (currentSharePeerId != null) {
                            //显示提示
                            mShareDialogTip.show(
                                fragmentManager,
                                DialogShare::javaClass.toString()
                            )
                        } else {
                            // Reached only when no one is sharing, so the current-sharer argument
                            // is always null.
                            MsgSendTransferStation.getInstance()
                                .shareWhiteboardMsg(
                                    futureShareType,
                                    peerId,
                                    currentSharePeerId
                                )
                        }
                        dismiss()
                    }
                }
                }

            }

        })
    }

    /**
     * Share setting 0 marks the whiteboard item and 1 the screen-share item; any other value marks
     * nothing.
     */
    private fun setSelectStatus() {
        when (MeetingDataHelper.meetingSetEvent.share) {
            0 -> {
                mRootView?.findViewById<DialogItem>(R.id.item_1)?.setSelectStatus(true)
            }
            1 -> {
                mRootView?.findViewById<DialogItem>(R.id.item_2)?.setSelectStatus(true)
            }
        }
    }
}

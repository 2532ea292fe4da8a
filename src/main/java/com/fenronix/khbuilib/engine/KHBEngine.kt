/*
 * Process-wide singleton that holds meeting settings and opens the meeting screens. Callers first
 * call one of the init overloads, which marks the engine ready and initializes KHBLib. They then
 * set config, and optionally confFunction, before calling startConf or startWaitConf, which pass
 * those settings to the launched activity as Intent extras. startMeetConf needs only init.
 * Recording goes through app, which is assigned outside this class, and release clears all held
 * state so init must be called again.
 */
package com.fenronix.khbuilib.engine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.KHBWaitActivity
import com.fenronix.khbuilib.ui.MeetingSetActivity
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.OperaEventData
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.webRtc.AudioFileExtension

@SuppressLint("StaticFieldLeak")
class KHBEngine private constructor() {

    companion object {
        /**
         * The synchronized lazy block, with the private constructor, means concurrent first
         * accesses still create exactly one engine.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KHBEngine()
        }
    }

    fun getConfActionListener(): ConfActionListener?{
        return mConfActionListener
    }

    /**
     * Returns this so calls can chain, e.g. instance.setConfActionListener(l).startConf(ctx).
     */
    fun setConfActionListener(confActionListener: ConfActionListener): KHBEngine{
        this.mConfActionListener = confActionListener
        return this
    }

    /**
     * Set by every init overload and cleared by release; each start method shows a toast and
     * returns while it is false.
     */
    private var isInit = false
    /**
     * While null, startRecordAudio returns false and stopRecordAudio does nothing.
     */
    internal var app: Appv32? = null
    /**
     * Required by startConf and startWaitConf, which put it in the Intent under "KHB_CONF_CONFIG".
     */
    var config: KHBConfConfig? = null
    var isWeChat:Boolean? = true
    var isCloud:Boolean? = false
    var token = ""
    var confFunction: ConfFunction? = null
    var notificationConfig: KHBNotificationConfig? = null
    private var mConfActionListener: ConfActionListener? = null

    fun init(context: Context) {
        isInit = true
        KHBLib.getInstance().init(context)
    }

    fun init(context: Context, priorityHardwareEncoder: Boolean,
             prioritySetEncodings: Boolean = false,
             priorityUsbCamera: Boolean = false) {
        isInit = true
        KHBLib.getInstance().init(context, priorityHardwareEncoder, prioritySetEncodings, priorityUsbCamera)
    }

    /**
     * Behaves the same as the defaulted overload with both trailing flags false.
     */
    fun init(
        context: Context, priorityHardwareEncoder: Boolean
    ) {
        isInit = true
        KHBLib.getInstance().init(context, priorityHardwareEncoder, false, false)
    }

    fun startConf(context: Context) {
        if (!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }
        // Re-initializes KHBLib with the given context if its appContext is null, using the
        // single-argument init.
        if (KHBLib.getInstance().appContext == null) {
            KHBLib?.getInstance()?.init(context)
        }

        if (config == null) {
            Toast.makeText(context, "请进行会议配置", Toast.LENGTH_LONG).show()
            return
        }

        val intent = Intent()
        val b = Bundle()
        b.putParcelable("KHB_CONF_CONFIG", config)
        // Optional: the extra is added only when set, so the activity sees it absent otherwise.
        if (confFunction != null)
        b.putParcelable("KHB_CONF_FUNCTION_CONFIG", confFunction)
        intent.putExtras(b)
        intent.setClass(context, KHBActivity::class.java)
        // Needed because the context may not be an Activity, e.g. an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Posts an OperaEventData carrying type unchanged to RxBus subscribers.
     */
    fun sendEvent(type: String) {
        Log.v("khbactivity888", "发送OperaEventData")
        RxBus.send(OperaEventData(type))
    }

    fun startWaitConf(context: Context) {
        if (!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }
        if (KHBLib.getInstance().appContext == null) {
            KHBLib.getInstance()?.init(context)
        }

        if (config == null) {
            Toast.makeText(context, "请进行会议配置", Toast.LENGTH_LONG).show()
            return
        }

        val intent = Intent()
        val b = Bundle()
        b.putParcelable("KHB_CONF_CONFIG", config)
        if (confFunction != null)
            b.putParcelable("KHB_CONF_FUNCTION_CONFIG", confFunction)
        intent.putExtras(b)
        intent.setClass(context, KHBWaitActivity::class.java)
        // An Activity gets the waiting room's result (10); another context starts it in a new task.
        if (context is Activity) {
            context.startActivityForResult(intent, 10)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Unlike the other start methods, this does not require config and passes no extras.
     */
    fun startMeetConf(context: Context) {
        if (!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }
        if (KHBLib.getInstance().appContext == null) {
            KHBLib?.getInstance()?.init(context)
        }

        val intent = Intent()
        intent.setClass(context, MeetingSetActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }



    fun startRecordAudio(
        filePath: String, fileName: String, extension: AudioFileExtension,
        khbAudioRecordCallback: KHBAudioRecordCallback
    ): Boolean {
        // The && short-circuits, so app!! is reached only when app is non-null.
        return app != null && app!!.startRecordAudio(filePath, fileName, extension, khbAudioRecordCallback)
    }

    fun stopRecordAudio(isSave: Boolean) {
        app?.stopRecordAudio(isSave)
    }

    /**
     * Does not touch KHBLib; it only resets this engine's fields.
     */
    internal fun release(){
        isInit = false
        config = null
        confFunction = null
        notificationConfig = null
        app = null
        mConfActionListener = null
    }
}

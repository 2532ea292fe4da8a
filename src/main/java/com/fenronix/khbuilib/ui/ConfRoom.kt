/*
 * Holds the local client's state for the current meeting in one lazily created, process-wide
 * instance that other code writes directly and reads through small query helpers. Host, sharer and
 * self checks compare the local peer's id with the stored host and sharer peer ids. Feature flags
 * are looked up in the function maps of confFunction, and meeting modes come from the mode string
 * in confConfigExtra. Calling clear() returns most fields to their defaults before the next
 * meeting.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.media.LPeer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means the companion's instance is the only ConfRoom.
 */
class ConfRoom private constructor() {

    var localUser : LPeer? = null

    var confConfig : KHBConfConfig? = null //配置信息

    var confFunction: ConfFunction?= null //配置信息 功能开关信息

    var confConfigExtra : ConfExtraData? = null //配置信息 附加内容

    var focusVideoInfo : FocusVideoInfo? = null

    var selectVideoInfo : FocusVideoInfo? = null //钉选的视频

    var tempSelecVideoInfo : FocusVideoInfo? = null//上一次放大视频

    var videoVideoInfo : FocusVideoInfo? = null //视频扩展

    var currentHostPeerId : String? = null //当前主持人peerid
    var currentSharePeerId : String? = null // 当前共享人peerid

    var currentsharetime: Int =0
    var currentdowntime: Int =0

    var isHost = false //我是主持人
    var isCreator = false //我是会议创建者
    var isHighProfile : Int = 1 //是否高清
    var allCanShare: Boolean = true   //是否允许所有人共享屏幕
    var hostCanReplaceShare: Boolean = true //是否允许主持人抢走共享

    var lockRoom = false //会议是否锁定

    var isOpenMultilingualSimultaneousInterpreting = false //是否开启了多语种同传功能

    var allMute = false //是否为全员禁音

    //禁音后是否允许取消禁音
    var allMuteRelieve = false


    //toptab弹起是那个状态
    var multilingualStatus: Int = STATUS_NONE

    var isDisconnectAudio = false //是否手动断开过音频


    var currentShareDocumentType: String = "document"


    /**
     * 是否允许取消禁音
     */
    fun isAllowRelieveMute(): Boolean{
        // Unmuting is blocked only when every condition fails; for example, with allMute true,
        // allMuteRelieve false and a local user who is not both OW and the current host, the
        // result is false.
        return seltIsHostAndOW() || !allMute || allMuteRelieve
    }

    fun isSelf(peerId: String): Boolean {
        // If localUser is null, the safe call yields null, so any non-null peerId gives false.
        return peerId == localUser?.getID()
    }

    /**
     * Resets the room state for the next meeting; the share timers, the quality profile and the
     * interpreting switch keep their values across clear().
     */
    fun clear() {
        selectVideoInfo = null
        tempSelecVideoInfo = null
        isCreator = false
        allMute = false
        allMuteRelieve = false
        multilingualStatus = STATUS_NONE
        localUser = null
        confConfig = null
        confFunction = null
        confConfigExtra = null
        focusVideoInfo = null
        isHost = false
        hostCanReplaceShare = true
        allCanShare = true
        currentHostPeerId = null
        currentSharePeerId = null
        lockRoom = false
        isDisconnectAudio = false
    }

    /**
     * 当前用户是主持人
     */
    fun seltIsHostAndOW(): Boolean {
        // Both conditions are required, so an OW user who does not hold currentHostPeerId gets
        // false, and a null localUser also gives false.
        return localUser?.isOW == true && localUser?.id == currentHostPeerId

    }

    fun seltIsHost() : Boolean {
        return localUser?.isHost == true
    }

    fun seltIsJointHost() : Boolean {
        return localUser?.isJointHost == true
    }
    /**
     * 当前用户是屏幕共享人
     */
    fun selfIsShare(): Boolean {
        // When nobody is sharing, the null id becomes an empty string before the comparison.
        return isSelf(currentSharePeerId ?: "")
    }

    /**
     * 当前用户是否为OW
     */
    fun seltIsOW(): Boolean {
        return localUser?.isOW == true
    }

    fun confIsBroadcastMode(): Boolean{
        // The mode helpers compare the exact mode string, so all of them return false while
        // confConfigExtra or its confMode is null.
        return confConfigExtra?.confMode == "mainBroadcast"
    }

    fun confIsMainMode(): Boolean{
        return confConfigExtra?.confMode == "mainCamera"
    }

    fun confIsFreeMode(): Boolean {
        return confConfigExtra?.confMode == "freeCamera"
    }

    fun confIsIntercomMode(): Boolean{
        return confConfigExtra?.confMode == "intercom"
    }

    fun confIsVoiceCallMode(): Boolean{
        return confConfigExtra?.confMode == "voiceCall"
    }

    fun hasHost(): Boolean {
        // An empty peer id counts as no host, the same as null.
        return !currentHostPeerId.isNullOrEmpty()
    }

    /**
     * 获取某个功能的开关信息
     * @param function
     */
    fun functionSwitch(function: String): Boolean {
        // A null config, a null map or a missing key all give false.
        return confFunction?.functions?.get(function)?:false
    }

    fun functionappSwitch(function: String): Int {
        // This reads the integer map, which is a different map from the one functionSwitch uses;
        // any missing entry gives 0.
        return confFunction?.function?.get(function) ?: 0
    }

    /**
     * 初始化的时候最大放大视频数
     */
    fun maxInitMaxVideoNum(): Int {
        return 4
    }



    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses build a single ConfRoom.
         */
        val instance: ConfRoom by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfRoom() }

        /**
         * Java callers reach this accessor as instanceOf().
         */
        @JvmName("instanceOf")
        fun getInstance() = instance

        //非主线界面的toptab，比如字幕、同传什么的
        const val STATUS_NONE: Int = 0
        /**
         * These values are stored in multilingualStatus, which clear() resets to STATUS_NONE.
         */
        const val STATUS_MULTILINGUAL: Int = 1
        const val STATUS_SHORTHAND : Int= 2
        const val STATUS_AITRANSLATE: Int = 3
        const val STATUS_SUBTILE_SETTING: Int = 4
    }


}

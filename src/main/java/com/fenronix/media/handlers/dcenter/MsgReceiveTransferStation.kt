/*
 * Turns incoming signaling messages, each given as a JSON string plus a type tag, into typed event
 * objects and posts them to RxBus. pushMsg is the single entry point. It hands off to parsed,
 * which picks a branch by the type tag and deserializes through parseData with a lazily built
 * Gson. For published messages and peer data it defers to parsedPubMsgData or parsedUserData,
 * which choose an event name from the payload. Most branches then post a trailing marker (Unit or
 * the parsed object) after their specific events. The class keeps no per-message state, only the
 * lazy Gson and logger.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.Body
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.MsgData
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.RoomData
import com.fenronix.media.handlers.dcenter.bean.ServerHistoryData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

/**
 * Singleton: the private constructor leaves the companion's instance as the only way to obtain an
 * object.
 */
class MsgReceiveTransferStation private constructor() : MsgTransferStation {

    companion object {

        /**
         * Created on first access under a lock, so concurrent first callers all receive the same
         * object.
         */
        val instance: MsgReceiveTransferStation by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MsgReceiveTransferStation() }

        /** 消息   */
        const val TYPE_MGS = 0x01
        //通知消息
        const val TYPE_NOTICE = 0x02
        //用户数据
        const val TYPE_USER_DATA = 0x03
        //房间数据
        const val TYPE_ROOM_DATA = 0x04

        const val TYPE_MSG_WHITE_BOARD = 0x05
    }

    /**
     * Built by createMGson on first use; every parseData call shares this one instance.
     */
    private val mGson: Gson by lazy { createMGson() }

    private val logger: Logger by lazy { Logger(javaClass.simpleName) }


    /**
     * Any exception that escapes parsed is logged and swallowed, so a malformed message never
     * reaches the caller. For a branch without its own catch, this also means the trailing marker
     * is not posted for that message.
     */
    override fun pushMsg(jStr: String, type: String) {
        try {
            parsed(jStr, type)
        } catch (e: Exception) {
            logger.error(e.message.toString())
        }
    }

    /**
     * Dispatches on the type tag. An unknown tag matches no branch, leaves result null and posts
     * nothing.
     */
    private fun parsed(jStr: String, type: String) {
        logger.debug("parsed jStr = $jStr")
        // 分支的结果（解析出的数据或 Unit）最后会发送到 RxBus
        var result: Any? = null
        when (type) {
            "server-history" -> {
                // msgs is null when the history payload has no such list. Each entry is routed
                // exactly like a live pub-msg's MsgData, in list order.
                val msgs = parseData<ServerHistoryData>(jStr, ServerHistoryData::class.java).msgs
                if (msgs != null) {
                    for (msgData in msgs) {
                        parsedPubMsgData(msgData)
                    }
                }
                result = Unit
            }

            "peer-data-changed" -> {
                // An exception here skips the Unit marker because it propagates out to pushMsg.
                parsedUserData(parseData<UserData>(jStr, UserData::class.java))
                result = Unit
            }

            // 用户数据与房间数据的类型都是空字符串，后一个分支不会被匹配
            "" -> {
                result = parseData<UserData>(jStr, UserData::class.java)
            }

            "" -> {
                result = parseData<RoomData>(jStr, RoomData::class.java)
            }

            "pub-msg" -> {
                try {
                    val jsonObj = JSONObject(jStr)
                    // Drawing and document messages bypass MsgData parsing; their body is
                    // forwarded as a string inside a whiteboard event.
                    if (jsonObj.has("name") && (jsonObj.getString("name") == "draw" || jsonObj.getString("name") == "document")) {
                        if (jsonObj.has("body")) {
                            val body = jsonObj["body"]
                            // body may arrive as a JSON string or as a nested object, and an
                            // object is re-serialized. Any other body type, or a missing body,
                            // sends nothing and leaves result null, so no marker follows.
                            if (body is String) {
                                RxBus.send(WhiteboardEventData("whiteboard",body))
                                result = Unit
                            } else if (body is JSONObject) {
                                RxBus.send(WhiteboardEventData("whiteboard",body.toString()))
                                result = Unit
                            }
                        }
                    } else {
                        // For example, a message named "chat" is routed by parsedPubMsgData and
                        // becomes a ChatEventData rather than a PubMsgEventData.
                        val pubMsgData = parseData<MsgData>(jStr, MsgData::class.java)
                        parsedPubMsgData(pubMsgData)
                        result = Unit
                    }
                } catch (e: Exception) {
                    // This catch covers both JSONObject and Gson failures, so the branch still
                    // ends with the Unit marker.
                    logger.error(e.message.toString())
                    result = Unit
                }
            }

            "cl-closed" -> {
                // The parsed close data itself is the event. A Gson failure here propagates to
                // pushMsg.
                RxBus.send(parseData<CLCloseEventData>(jStr, CLCloseEventData::class.java))
                result = Unit
            }

            "del-msg" -> {
                //删除消息时发送对应的取消事件
                try {
                    // Deleting a published item maps to its opposite event with an empty MsgData.
                    // For example, id "lock-room" becomes "unlock-room" and "start_view_live"
                    // becomes "stop_view_live". The three wait-room ids keep their own names.
                    val jsonObj = JSONObject(jStr)
                    if (jsonObj.has("id")) {
                        // id is read as Any and compared with ==, so only a matching string value
                        // selects a branch. An id not listed sends nothing.
                        val id = jsonObj["id"]
                        if (id == "all_mute") {
                            val pubMsgEventData =
                                PubMsgEventData("relieve_all_mute", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "wait_room_allow") {
                            val pubMsgEventData =
                                PubMsgEventData("wait_room_allow", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "move_wait_room") {
                            val pubMsgEventData =
                                PubMsgEventData("move_wait_room", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "wait_room_remove") {
                            val pubMsgEventData =
                                PubMsgEventData("wait_room_remove", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "start_view_live") {
                            val pubMsgEventData =
                                PubMsgEventData("stop_view_live", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "lock-room") {
                            val pubMsgEventData = PubMsgEventData("unlock-room", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "multSiminterpreting") {
                            val pubMsgEventData =
                                PubMsgEventData("closeMultSiminterpreting", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "chineseShorthand") {
                            val pubMsgEventData =
                                PubMsgEventData("closeChineseShorthand", MsgData())
                            RxBus.send(pubMsgEventData)
                        } else if (id == "focusVideo") {
                            val pubMsgEventData =
                                PubMsgEventData("cancelFocusVideo", MsgData())
                            RxBus.send(pubMsgEventData)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Assigned outside the try, so the marker is posted even when the JSON is
                // malformed or the id is unknown.
                result = Unit
            }

            "producer-data-changed" -> {
                //特殊指令: 指定旁路直播 和主视频
                try {
                    val jsonObj = JSONObject(jStr)
                    if (jsonObj.has("data")) {
                        val jsonObject = jsonObj.getJSONObject("data")
                        // broadcast takes priority when both keys are present. For example, data
                        // {broadcast: …, mainDevice: …} yields "broadcast", and data with neither
                        // key yields "none".
                        val instructType = when {
                            jsonObject.has("broadcast") -> "broadcast"
                            jsonObject.has("mainDevice") -> "mainDevice"
                            else -> "none"
                        }
                        // The whole message is parsed again with Gson, and instructType is
                        // assigned afterwards, so subscribers see the key-presence result. Without
                        // a data object nothing is sent, but the marker still is.
                        val producerChangeData = parseData<ProducerChangeData>(jStr, ProducerChangeData::class.java)
                        producerChangeData.instructType = instructType
                        RxBus.send(producerChangeData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result = Unit
            }
        }
        // Posted last, after any branch-specific events on the same bus.
        if (result != null) {
            RxBus.send(result)
        }

    }

    /**
     * Checks fields in a fixed priority and sends at most one PeerDataChangeEventData. The order
     * is host, share, video list, focus, raise-hand state, then recording state. For example, data
     * holding both a non-empty host and a videoList yields only "host". If nothing matches,
     * nothing is sent.
     */
    private fun parsedUserData(userData: UserData) {
        // When data is absent, only focusData can produce an event.
        if (userData.data?.host?.isNotEmpty() == true) {
            logger.debug("parsedUserData" + userData.data!!.host)
            RxBus.send(PeerDataChangeEventData("host", userData))
        } else if (userData.data?.share?.isNotEmpty() == true) {
            logger.debug("parsedUserData" + userData.data!!.share)
            RxBus.send(PeerDataChangeEventData("share", userData))
        } else if (userData.data?.videoList != null) {
            logger.debug("parsedUserData" + userData.data!!.share)
            RxBus.send(PeerDataChangeEventData("video_list", userData))
        } else if (userData.focusData != null) {
            logger.debug("parsedUserData" + userData.focusData)
            RxBus.send(PeerDataChangeEventData("focus", userData))
        } else if (userData.data?.raiseHandState != null) {
            logger.debug("parsedUserData" + userData.data)
            RxBus.send(PeerDataChangeEventData("hand_state", userData))
        } else if (userData.data?.isVideoRecording != null) {
            logger.debug("parsedUserData" + userData.data)
            RxBus.send(PeerDataChangeEventData("video_state", userData))
        }
    }

    /**
     * Maps a MsgData to at most one event by its name. For every name except "chat", the event
     * name equals the message name and carries the MsgData unchanged. Names not listed are dropped
     * without logging.
     */
    private fun parsedPubMsgData(pubMsgData: MsgData) {
        if (pubMsgData.name == "can_share") {
            val pubMsgEventData = PubMsgEventData("can_share", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "can_replace_share") {
            val pubMsgEventData = PubMsgEventData("can_replace_share", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "lock-room") {
            //房间加锁
            val pubMsgEventData = PubMsgEventData("lock-room", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "wait_room_allow") {
            val pubMsgEventData = PubMsgEventData("wait_room_allow", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "move_wait_room") {
            val pubMsgEventData = PubMsgEventData("move_wait_room", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "wait_room_remove") {
            val pubMsgEventData = PubMsgEventData("wait_room_remove", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "start_view_live") {
            val pubMsgEventData = PubMsgEventData("start_view_live", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "remove-peer") {
            val pubMsgEventData = PubMsgEventData("remove-peer", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "layout") {
            val pubMsgEventData = PubMsgEventData("layout", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "deviceStatus") {
            val pubMsgEventData = PubMsgEventData("deviceStatus", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "deviceControl") {
            val pubMsgEventData = PubMsgEventData("deviceControl", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "all_mute") {
            val pubMsgEventData = PubMsgEventData("all_mute", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "chat") {

            // body may be null. Each ChatMessage field then falls back to a default: type
            // "message" and empty strings, while picture stays null.
            val body: Body? = pubMsgData.body

            val type = body?.type ?: "message"
            val text = body?.text ?: ""
            val name = body?.name ?: ""
            val chatMsg = ChatMessage(type, text, name)
            chatMsg.picture = body?.picture
            chatMsg.sender = body?.sender ?: ""

            // id is used only when it is a String. Any other type, such as a number, gives an
            // empty msgId.
            val msgId: String = pubMsgData.id as? String ?: ""
            val chatEventData =
                ChatEventData(pubMsgData.to, msgId, pubMsgData.save, chatMsg)
            // A null sender becomes an empty string; ts is copied as is.
            chatEventData.from = pubMsgData.from ?: ""
            chatEventData.ts = pubMsgData.ts

            RxBus.send(chatEventData)
        } else if (pubMsgData.name == "Recognizer") {
            //语音识别
            val pubMsgEventData = PubMsgEventData("Recognizer", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "multSiminterpreting") {
            //多路同传翻译
            val pubMsgEventData = PubMsgEventData("multSiminterpreting", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "chineseShorthand") {
            //中文速记
            val pubMsgEventData = PubMsgEventData("chineseShorthand", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "end-conf") {
            val pubMsgEventData = PubMsgEventData("end-conf", pubMsgData)
            RxBus.send(pubMsgEventData)
        } else if (pubMsgData.name == "focusVideo") {
            val pubMsgEventData = PubMsgEventData("focusVideo", pubMsgData)
            RxBus.send(pubMsgEventData)
        }
    }

    /**
     * Shared by every branch. Gson exceptions on malformed input propagate to the caller, so the
     * enclosing branch's catch, or pushMsg, decides what happens.
     */
    private fun <T> parseData(jStr: String, clazz: Class<T>): T {
        return mGson.fromJson(jStr, clazz)
    }


}

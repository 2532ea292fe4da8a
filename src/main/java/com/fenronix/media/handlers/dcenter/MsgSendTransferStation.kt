/*
 * Builds JSON control, whiteboard, chat and speech-recognition messages for a conference room and
 * posts each one to RxBus inside a SocketEventData that names a socket event such as
 * "set-peer-data", "set-producer-data", "pub-msg", "del-msg" or "server-history". Most methods
 * create a fresh JSONObject, fill fixed keys and send it at once, so calls keep no state between
 * them beyond the shared logger. "pub-msg" messages carry id, save, to, name and usually body.
 * Several features come in pairs: the enabling call publishes with save 1, and the disabling call
 * sends "del-msg" with the same id and name. One shared instance is reached through the
 * companion's lazily created instance.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.FocusData
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import com.fenronix.media.utils.Utils
import com.google.gson.Gson
import org.json.JSONObject

class MsgSendTransferStation : MsgTransferStation {
    /**
     * Created on first log call and tagged with the class's simple name, so every message from
     * this class shares one tag.
     */
    private val logger: Logger by lazy {
        Logger(MsgSendTransferStation::class.java.simpleName)
    }

    /**
     * 申请主持人
     * @param host 是否为主持人
     * @param peerId "peerId"
     * @param password
     * @param currentHost 当前主持人
     */
    fun applyHost(host: String,peerId:String, password: String, currentHost:String?) {
        // Addressed to "_all_and_sender_" with the peer as target; host goes under data, while
        // password and currentHost go under extra. With org.json, putting a null currentHost
        // removes that key, so extra then holds only password. The third SocketEventData argument
        // "applyHost" is a tag kept alongside the event name.
        logger.debug("applyHost  host:$host peerId:$peerId currentHost:$currentHost")
        val jsonObject = JSONObject()
        jsonObject.put("to","_all_and_sender_")
        jsonObject.put("target",peerId)
        val data = JSONObject()
        data.put("host",host)
        jsonObject.put("data",data)
        val extra = JSONObject()
        extra.put("password",password)
        extra.put("currentHost",currentHost)
        jsonObject.put("extra",extra)
        RxBus.send(SocketEventData("set-peer-data",jsonObject,"applyHost"))
    }

    /**
     * 共享白板
     * @param share 是否共享白板
     * @param peerId "peerId"
     * @param currentShare 当前共享白板
     */
    fun shareWhiteboardMsg(share: String, peerId:String, currentShare:String? = null) {
        // Unlike applyHost, this uses "_all_" rather than "_all_and_sender_" and sends no tag.
        // When currentShare keeps its null default, extra is sent as an empty object {}.
        logger.debug("shareWhiteboardMsg  share:$share peerName:$peerId currentShare:$currentShare")
        val jsonObject = JSONObject()
        jsonObject.put("to","_all_")
        jsonObject.put("target",peerId)
        val data = JSONObject()
        data.put("share",share)
        jsonObject.put("data",data)
        val extra = JSONObject()
        extra.put("currentShare",currentShare)
        jsonObject.put("extra",extra)
        RxBus.send(SocketEventData("set-peer-data",jsonObject))
    }

    /**
     * 更新状态本地屏蔽用户
     * @param peerId "peerId"
     * @param focusData 本地屏蔽用户关联数据
     */
    fun changeFocusMsg(peerId:String, focusData: FocusData) {
        // Gson turns FocusData into a JSON text, and put stores it as a String. So "focus" arrives
        // as an escaped string, not as a nested object. The log line reuses the shareWhiteboardMsg
        // label.
        val focusJson = Gson().toJson(focusData)
        logger.debug("shareWhiteboardMsg  peerName:$peerId focus:$focusJson")
        val jsonObject = JSONObject()
        jsonObject.put("to","_all_and_sender_")
        jsonObject.put("target",peerId)
        jsonObject.put("focus",focusJson)
        RxBus.send(SocketEventData("set-peer-data",jsonObject))
    }

    /**
     * 发送允许入会
     * @param peerId "peerId"
     */
    fun allowWaitRoom(peerId:String){
        // The three wait-room methods share one shape: id and name are the same fixed string, save
        // is 0, the message goes only to the given peer, and body is an empty object.
        val jsonObject = JSONObject()
        jsonObject.put("id","wait_room_allow")
        jsonObject.put("save", 0)
        jsonObject.put("to", peerId)
        jsonObject.put("name", "wait_room_allow")

        val bodyJson = JSONObject()
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送主动进入等待室
     * @param peerId "peerId"
     */
    fun moveToWaitRoom(peerId:String){
        val jsonObject = JSONObject()
        jsonObject.put("id","move_wait_room")
        jsonObject.put("save", 0)
        jsonObject.put("to", peerId)
        jsonObject.put("name", "move_wait_room")

        val bodyJson = JSONObject()
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送主动离开等待室
     * @param peerId "peerId"
     */
    fun removeWaitRoom(peerId:String){
        val jsonObject = JSONObject()
        jsonObject.put("id","wait_room_remove")
        jsonObject.put("save", 0)
        jsonObject.put("to", peerId)
        jsonObject.put("name", "wait_room_remove")

        val bodyJson = JSONObject()
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送开始直播
     */
    fun startLive() {
        // Published with save 1 under the id "start_view_live"; stopLive sends "del-msg" with the
        // same id and name.
        val jsonObject = JSONObject()
        jsonObject.put("id", "start_view_live")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "start_view_live")

        val bodyJson = JSONObject()
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送停止直播
     */
    fun stopLive() {
        // Reuses the id and name from startLive but sends them as "del-msg" with save 0.
        val jsonObject = JSONObject()
        jsonObject.put("id", "start_view_live")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "start_view_live")

        val bodyJson = JSONObject()
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("del-msg", jsonObject))
    }

    /**
     * 发送白板数据
     */
    fun sendWhiteboardMsg(body: Any, to: String) {
        val jsonObject = JSONObject()
        // Utils.randomNumber gives each draw message its own id, unlike the fixed ids used for
        // room-wide state messages.
        jsonObject.put("id", Utils.randomNumber())
        jsonObject.put("save", 0)
        jsonObject.put("to", to)
        jsonObject.put("name", "draw")
        // The body is stored as given, so the caller decides its JSON shape (for example a
        // JSONObject of stroke data).
        jsonObject.put("body", body)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送结束会议
     */
    fun endRoom() {
        val jsonObject = JSONObject()
        jsonObject.put("id", "end-conf")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "end-conf")

        val bodyJson = JSONObject()
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送踢成员出会
     * @param target 目标成员
     * @param message 出会原因
     */
    fun removePeer(target: String, message: String){
        // Sent to "_server_" rather than to peers; both the reason and the target peer go inside
        // body.
        logger.debug("removePeer  target:$target message:$message")
        val jsonObject = JSONObject()
        jsonObject.put("id", "remove-peer")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_server_")
        jsonObject.put("name", "remove-peer")

        val body = JSONObject()
        body.put("message", message)
        body.put("target", target)
        jsonObject.put("body", body)

        RxBus.send(SocketEventData("pub-msg", jsonObject))

    }

    /**
     * 锁定房间
     */
    fun lockRoom(){
        logger.debug("lockRoom")
        val jsonObject = JSONObject()
        jsonObject.put("id", "lock-room")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "lock-room")

        // callWeb is set at the top level next to id and name; lockRoom sends no body at all.
        jsonObject.put("callWeb", true)

        RxBus.send(SocketEventData("pub-msg", jsonObject))


    }

    /**
     * 解锁房间
     */
    fun unlockRoom(){
        logger.debug("unlockRoom")
        val jsonObject = JSONObject()
        jsonObject.put("id", "lock-room")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "lock-room")

        jsonObject.put("callWeb", true)

        // Mirrors lockRoom with the same id, name and callWeb flag, but sends it as "del-msg" with
        // save 0.
        RxBus.send(SocketEventData("del-msg", jsonObject))


    }

    /**
     * 全体静音
     * @param relieve 离开成员是否解除全体禁言
     */
    fun allMute(relieve:Boolean){
        // Published with save 1 and tagged "allMute"; relieve rides in body. relieveAllMute later
        // deletes this same id.
        logger.debug("allMute/全体静音")
        val jsonObject = JSONObject()
        jsonObject.put("id", "all_mute")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "all_mute")

        val bodyJson = JSONObject()
        bodyJson.put("relieve", relieve)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject,"allMute"))
    }

    /**
     * 解除全体静音
     */
    fun relieveAllMute(){
        // Sends no body, only the id and name that allMute published, as "del-msg" with the tag
        // "relieveAllMute".
        logger.debug("relieveAllMute/解除全体静音")
        val jsonObject = JSONObject()
        jsonObject.put("id", "all_mute")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "all_mute")

        RxBus.send(SocketEventData("del-msg", jsonObject,"relieveAllMute"))
    }

    /**
     * 允许分享
     * @param role  角色
     */
    fun canShare(role:String){
        // The role string is the only body field, and save is 1. canReplaceShare builds the same
        // shape under its own id.
        logger.debug("can_share")
        val jsonObject = JSONObject()
        jsonObject.put("id", "can_share")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "can_share")

        val bodyJson = JSONObject()
        bodyJson.put("role", role)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 允许替换分享源
     * @param role  角色
     */
    fun canReplaceShare(role:String){
        logger.debug("can_replace_share")
        val jsonObject = JSONObject()
        jsonObject.put("id", "can_replace_share")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "can_replace_share")

        val bodyJson = JSONObject()
        bodyJson.put("role", role)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 设备控制操作
     * @param peerName "peerId"
     * @param type 设备类型 audio、video
     * @param deviceId 设备id
     * @param open 打开或关闭
     */
    fun deviceControl(peerName: String, type: String, deviceId: String, open: Boolean){
        logger.debug("deviceControl")
        val jsonObject = JSONObject()
        // The id is the number 1 for every deviceControl message, while deviceStatus uses the
        // string "1". The type is documented as audio or video, and open is the boolean target
        // state.
        jsonObject.put("id", 1)
        jsonObject.put("save", 0)
        jsonObject.put("to", peerName)
        jsonObject.put("name", "deviceControl")

        val bodyJson = JSONObject()
        bodyJson.put("type", type)
        bodyJson.put("deviceId", deviceId)
        bodyJson.put("open", open)
        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 布局切换
     * @param layout 布局
     */
    fun changeLayout(layout:String){
        logger.debug("layout")
        val jsonObject = JSONObject()
        jsonObject.put("id", "layout")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "layout")

        val bodyJson = JSONObject()
        bodyJson.put("layout", layout)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 允许广播
     * @param peerName "peerId"
     * @param producerId 生产id
     * @param deviceId 设备id
     * @param broadcast 是否广播
     */
    fun broadcast(peerName: String, producerId: String, deviceId: String, broadcast: Boolean){
        // Uses the "set-producer-data" event. producerId and deviceId sit at the top level next to
        // target, and only the broadcast flag goes under data.
        logger.debug("broadcast")
        val jsonObject = JSONObject()
        jsonObject.put("to","_all_and_sender_")
        jsonObject.put("target",peerName)
        jsonObject.put("producerId",producerId)
        jsonObject.put("deviceId",deviceId)

        val data = JSONObject()
        data.put("broadcast",broadcast)
        jsonObject.put("data",data)

        RxBus.send(SocketEventData("set-producer-data",jsonObject))
    }

    /**
     * 设备状态变更
     * @param peerName "peerId"
     * @param deviceId 设备id
     * @param isBroadcast 是否允许广播
     */
    fun deviceStatus(peerName: String, deviceId: String, isBroadcast: Boolean){
        logger.debug("deviceStatus")
        val jsonObject = JSONObject()
        // This message carries no save key, unlike the other "pub-msg" messages here.
        jsonObject.put("id", "1")
        jsonObject.put("to",peerName)
        jsonObject.put("name", "deviceStatus")

        val body = JSONObject()
        // An empty deviceId is left out of body. For example, deviceStatus("p1", "", true) sends
        // body {"broadcast":true}.
        if (deviceId.isNotEmpty()){
            body.put("deviceId",deviceId)
        }
        body.put("broadcast",isBroadcast)
        jsonObject.put("body",body)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 获取聊天消息历史
     */
    fun serverHistory(){
        logger.debug("server_history")
        // Only the event name is sent; the data argument is null.
        RxBus.send(SocketEventData("server-history", null))
    }

    /**
     * 发送聊天消息
     * @param to 接收者ID，为空时发送给所有人
     */
    fun sendChatMessage(msg: ChatMessage, to: String?){
        logger.debug("sendChatMessage")
        val jsonObject = JSONObject()
        // Ids look like "chat:<random>", so each chat message gets a distinct id.
        jsonObject.put("id", "chat:" + Utils.randomNumber())
        jsonObject.put("save", 0)
        // A null recipient becomes "_all_", so the message goes to the whole room.
        jsonObject.put("to", to ?: "_all_")
        jsonObject.put("name", "chat")

        val bodyJson = JSONObject()
        bodyJson.put("type", msg.type)
        bodyJson.put("text", msg.text)
        // time is stamped at send time, not taken from msg. If any copied msg field is null,
        // org.json's put removes that key from body.
        bodyJson.put("time", System.currentTimeMillis())
        bodyJson.put("name", msg.name)
        bodyJson.put("sender", msg.sender)
        bodyJson.put("picture", msg.picture)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 发送语音识别内容
     * @param confId 会议ID
     * @param nickname 昵称
     * @param srcLanCode 言种
     * @param srcText 语音识别的内容
     */
    fun sendSpeechRecognitionContent(confId:String,nickname:String,srcLanCode:String,srcText:String){
        logger.debug("sendSpeechRecognitionContent confId = $confId nickname = $nickname srcLanCode = $srcLanCode srcText = "+"srcText ")

        // Empty recognition text returns before any JSON is built, so nothing is sent.
        if (srcText.isEmpty()) return

        val jsonObject = JSONObject()
        // A failure partway (a non-numeric confId makes toLong throw) drops the message rather
        // than sending a partial one.
        try {
            // id and cap_id each read the clock on their own, so the two values can differ by a
            // millisecond.
            jsonObject.put("id", System.currentTimeMillis())
            jsonObject.put("save", 0)
            jsonObject.put("to", "_all_")
            jsonObject.put("name", "Recognizer")

            val bodyJson = JSONObject()
            bodyJson.put("cap_id", System.currentTimeMillis())
            // conf_id is sent as a number: "10023" becomes 10023L.
            bodyJson.put("conf_id", confId.toLong())
            bodyJson.put("nickname", nickname)
            bodyJson.put("srcLanCode", srcLanCode)
            bodyJson.put("srcText", srcText)

            jsonObject.put("body", bodyJson)
        }catch (e:Exception){
            logger.error("sendSpeechRecognitionContent ${e.message}")
            e.printStackTrace()
            return
        }
        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 打开多语言同传
     */
     fun openMultilingualSimultaneousInterpreting(){
        // The interpreting and shorthand toggles send no body. Open publishes with save 1, and
        // close sends "del-msg" with the same id and name.
        logger.debug("openMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        jsonObject.put("id", "multSiminterpreting")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "multSiminterpreting")
        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 关闭多语言同传
     */
    fun closeMultilingualSimultaneousInterpreting(){
        logger.debug("closeMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        jsonObject.put("id", "multSiminterpreting")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "multSiminterpreting")
        RxBus.send(SocketEventData("del-msg", jsonObject))
    }

    /**
     * 打开中文速记
     */
    fun openChineseShorthand(){
        // Logs the interpreting label although the message sent here uses the "chineseShorthand"
        // id and name.
        logger.debug("openMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        jsonObject.put("id", "chineseShorthand")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "chineseShorthand")
        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 关闭中文速记
     */
    fun closeChineseShorthand(){
        logger.debug("closeMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        jsonObject.put("id", "chineseShorthand")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "chineseShorthand")
        RxBus.send(SocketEventData("del-msg", jsonObject))
    }

    /**
     * 设置开启/关闭录像
     * @param peerId "peerId"
     * @param state 状态 1 开启，其他关闭
     */
    fun VideoRecordAction(peerId: String?, state:Int) {
        // A null peerId returns with nothing logged or sent.
        if (peerId == null) return
        logger.debug("VideoRecordAction  peerId: $peerId")
        val jsonObject = JSONObject()
        jsonObject.put("to","_all_and_sender_")
        jsonObject.put("target",peerId)

        val data = JSONObject()
        data.put("type","video-record")
        // Only state == 1 maps to true. For example, 0 or 2 both give isVideoRecording false. ts
        // records the send time.
        data.put("isVideoRecording",if (state == 1) true else false)
        data.put("ts",System.currentTimeMillis())
        jsonObject.put("data",data)

        RxBus.send(SocketEventData("set-peer-data",jsonObject,"videorecord"))
    }

    /**
     * 设置举手/放下
     * @param peerId "peerId"
     * @param state 状态 1举手，其他放下
     */
    fun raiseHand(peerId: String?, state:Int) {
        // Same shape as VideoRecordAction, but type is "raise-hand" and the tag is "raiseHand". A
        // state of 1 raises the hand, and any other value lowers it.
        if (peerId == null) return
        logger.debug("raiseHand  peerId: $peerId")
        val jsonObject = JSONObject()
        jsonObject.put("to","_all_and_sender_")
        jsonObject.put("target",peerId)

        val data = JSONObject()
        data.put("type","raise-hand")
        data.put("raiseHandState",if (state == 1) true else false)
        data.put("ts",System.currentTimeMillis())
        jsonObject.put("data",data)

        RxBus.send(SocketEventData("set-peer-data",jsonObject,"raiseHand"))
    }

    /**
     * 选择焦点视频，发送内容与 setFocusVideo 相同
     */
    fun selectFocusVideo(
        peerId: String,
        deviceId: String,
        producerId: String,
        consumerId: String
    ) {
        logger.debug("setFocusVideo")
        val jsonObject = JSONObject()
        jsonObject.put("id", "focusVideo")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("name", "focusVideo")

        val bodyJson = JSONObject()
        bodyJson.put("peerId", peerId)
        bodyJson.put("deviceId", deviceId)
        bodyJson.put("producerId", producerId)
        bodyJson.put("consumerId", consumerId)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 焦点共享
     * @param peerId "peerId"
     * @param deviceId 设备id
     * @param producerId 生产id
     * @param consumerId 消费id
     */
    fun setFocusVideo(
        peerId: String,
        deviceId: String,
        producerId: String,
        consumerId: String
    ) {
        // Publishes the focused peer, device, producer and consumer with save 1 to
        // "_all_and_sender_"; cancelFocusVideo later deletes this same id.
        logger.debug("setFocusVideo")
        val jsonObject = JSONObject()
        jsonObject.put("id", "focusVideo")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("name", "focusVideo")

        val bodyJson = JSONObject()
        bodyJson.put("peerId", peerId)
        bodyJson.put("deviceId", deviceId)
        bodyJson.put("producerId", producerId)
        bodyJson.put("consumerId", consumerId)

        jsonObject.put("body", bodyJson)

        RxBus.send(SocketEventData("pub-msg", jsonObject))
    }

    /**
     * 取消焦点共享
     */
    fun cancelFocusVideo() {
        // Sends only id, to and name as "del-msg", with no save key and no body. This matches the
        // id that set and select published.
        logger.debug("cancelFocusVideo")
        val jsonObject = JSONObject()
        jsonObject.put("id", "focusVideo")
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("name", "focusVideo")

        RxBus.send(SocketEventData("del-msg", jsonObject))
    }


    companion object {
        /**
         * SYNCHRONIZED makes the first access from any thread create one instance under a lock;
         * later reads return it without creating another. The constructor stays public, so
         * separate instances can still be made.
         */
        val instance: MsgSendTransferStation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgSendTransferStation()
        }

        /**
         * In Java, the instance property's getter is already named getInstance(). This function is
         * renamed instanceOf so the two JVM signatures don't clash; Kotlin callers still use
         * getInstance().
         */
        @JvmName("instanceOf")
        fun getInstance() = instance

        const val TYPE_MGS = 1
        const val TYPE_NOTICE = 2
        const val TYPE_USER_DATA = 3
        const val TYPE_ROOM_DATA = 4
    }
}

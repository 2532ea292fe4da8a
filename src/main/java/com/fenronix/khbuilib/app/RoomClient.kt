package com.fenronix.khbuilib.app

import android.os.Handler
import android.os.Looper
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgReceiveTransferStation
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The room's signalling connection: a WebSocket to the meeting server that the room config names
 * (http becomes ws). Each frame is {"event", "data"[, "tag"]}. It sends the join, then every
 * SocketEventData posted on RxBus; each frame received is handed, on the main thread, to onFrame
 * and then to MsgReceiveTransferStation. A connection that ends without close() is reported as
 * "cl-closed".
 */
class RoomClient(private val server: String, private val onFrame: (String, JSONObject) -> Unit) {

    private val logger by lazy { Logger("RoomClient") }
    /**
     * OkHttp calls the listener on its own threads; frames and losses are posted here, so onFrame
     * and the listeners always run on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null
    /**
     * Set by close(); afterwards no frame reaches onFrame and lost() does nothing.
     */
    private var closed = false

    fun connect(join: JSONObject) {
        // Until the socket exists, send drops frames (socket is null).
        RxBus.register(this, SocketEventData::class.java) { send(it.event, it.data, it.tag) }
        try {
            val request = Request.Builder().url(server.replaceFirst("http", "ws")).build()
            socket = OkHttpClient.Builder().build().newWebSocket(request, object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    main.post { receive(text) }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Answers the server's close with 1000 (normal closure).
                    webSocket.close(1000, null)
                    main.post { lost() }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    logger.error("socket failure ${t.message}")
                    main.post { lost() }
                }
            })
            // OkHttp queues the frame until the socket is open.
            send("join", join)
        } catch (e: IllegalArgumentException) {
            logger.error("bad meeting server address $server")
            main.post { lost() }
        }
    }

    fun send(event: String, data: JSONObject?, tag: String? = null) {
        val frame = JSONObject().put("event", event).put("data", data).put("tag", tag)
        // Without a socket the frame is dropped.
        socket?.send(frame.toString())
    }

    fun close() {
        closed = true
        RxBus.unRegister(this)
        socket?.close(1000, null)
    }

    private fun receive(text: String) {
        if (closed) return
        // Text that is not JSON, or a frame without "event", throws here.
        val frame = JSONObject(text)
        val event = frame.getString("event")
        // A frame without data hands an empty object on, never null.
        val data = frame.optJSONObject("data") ?: JSONObject()
        onFrame(event, data)
        // After onFrame, so Appv32's peers and consumers are up to date when the other listeners
        // hear of the frame.
        MsgReceiveTransferStation.instance.pushMsg(data.toString(), event)
    }

    private fun lost() {
        if (closed) return
        // Goes through receive like a server frame, so the listeners of MsgReceiveTransferStation
        // hear of the loss; close() comes after, since it sets closed, which would stop this.
        receive(JSONObject().put("event", "cl-closed").toString())
        close()
    }
}

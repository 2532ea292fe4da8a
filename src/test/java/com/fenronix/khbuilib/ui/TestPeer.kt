package com.fenronix.khbuilib.ui

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralnoren.khbnew.TestBackend
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack

/**
 * A second participant that the test drives through the signalling stand-in, frame by frame.
 */
class TestPeer(url: String, val room: String, val id: String, val nickname: String, ow: Boolean = false, wait: Boolean = false) :
    WebSocketClient(URI(url.replaceFirst("http", "ws"))) {

    /**
     * Frames are added on the socket's thread and read on the test's, hence the copy-on-write
     * list; none is ever removed.
     */
    val frames = CopyOnWriteArrayList<JsonObject>()

    init {
        // Blocks until the socket is open, so join is not sent on an unopened socket.
        connectBlocking()
        // Values go into the JSON as they are, so room, id and nickname must hold no quotes or
        // backslashes.
        send("join", """{"roomId":"$room","peerId":"$id","nickname":"$nickname","ow":$ow,"wait":$wait}""")
    }

    fun send(event: String, data: String) {
        send("""{"event":"$event","data":$data}""")
    }

    fun produce(kind: String) {
        val source = if (kind == "video") "camera" else "mic"
        // The producer id is "<peer>-<kind>"; any kind but "video" is sent as the mic.
        send("produce", """{"id":"$id-$kind","kind":"$kind","source":"$source","deviceName":"$source","paused":false}""")
    }

    fun pubMsg(name: String, to: String, body: String = "{}", save: Int = 0) {
        // body is raw JSON, an empty object by default.
        send("pub-msg", """{"id":"$name","name":"$name","to":"$to","save":$save,"body":$body}""")
    }

    /** Waits (running the app's main looper) for a frame of this event that matches, and returns its data. */
    fun await(event: String, match: (JsonObject) -> Boolean = { true }): JsonObject {
        var found: JsonObject? = null
        TestBackend.waitFor {
            // Any frame received so far matches, including one that arrived before this call.
            found = frames.firstOrNull { it["event"].asString == event && match(it.getAsJsonObject("data")) }
            found != null
        }
        return found!!.getAsJsonObject("data")
    }

    fun got(event: String, match: (JsonObject) -> Boolean = { true }) =
        frames.any { it["event"].asString == event && match(it.getAsJsonObject("data")) }

    override fun onMessage(message: String) {
        frames.add(JsonParser.parseString(message).asJsonObject)
    }

    override fun onOpen(handshakedata: ServerHandshake?) {}
    override fun onClose(code: Int, reason: String?, remote: Boolean) {}
    override fun onError(ex: Exception?) {}
}

/** The frame that the room's local video of that source ("camera", "screen") hands a renderer now. */
fun KHBActivity.localFrame(source: String): VideoFrame {
    var frame: VideoFrame? = null
    (app.localPeer.producers().first { it.appData.source == source }.mediaTrack as VideoTrack).addSink { frame = it }
    return frame!!
}

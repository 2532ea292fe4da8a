package com.fenronix.khbuilib.app

import android.media.MediaRecorder
import android.os.SystemClock
import android.widget.Toast
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.MeetingSetEvent
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.media.Consumer
import com.fenronix.media.ContentAppData
import com.fenronix.media.LPeer
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.webRtc.AudioFileExtension
import com.fenronix.media.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.MediaStreamTrack
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack

/**
 * The room's media client: joins the room through the signalling connection (RoomClient), sends the
 * local user's audio and video (Producers; their tracks carry no media here) and turns the other
 * participants and their streams into Peer and Consumer objects that it hands to the room screen.
 * The camera and the screen are captured in the format the meeting settings choose.
 * Local audio recording works on the microphone.
 */
class Appv32(private val host: KHBActivity) {

    /**
     * Non-null exactly while a recording runs; startRecordAudio refuses to start a second one
     * until stopRecordAudio clears it.
     */
    private var recorder: MediaRecorder? = null
    private var recordFile = ""
    private var recordExtension = AudioFileExtension.AMR
    private var recordStart = 0L
    private var recordCallback: KHBAudioRecordCallback? = null

    /**
     * The room config must already be set: KHBActivity stores it in ConfRoom in onCreate before it
     * builds this client, otherwise this throws.
     */
    private val config = ConfRoom.instance.confConfig!!
    val localPeer = LPeer(config.peerId, config.nickname).also { it.setOW(ConfRoom.instance.isCreator) }
    /** The participants in the room, and those in its waiting room, by peer id. */
    val peers = LinkedHashMap<String, Peer>()
    val waiting = LinkedHashMap<String, Peer>()
    /**
     * Every frame, including the "cl-closed" that RoomClient makes up when the connection is lost,
     * reaches onFrame on the main thread.
     */
    private val client = RoomClient(config.server) { event, data -> onFrame(event, data) }
    /**
     * Starts true: the meeting's audio is heard from the join on, until disconnectVoice.
     */
    private var voiceConnected = true
    /** The running captures, by source ("camera", "screen"). */
    private val capturers = HashMap<String, VideoCapturer>()

    /** Enters the room and sends the local media that is switched on. */
    fun join() {
        // The engine reaches this client from the join on; leave clears it again.
        KHBEngine.instance.app = this
        client.connect(JSONObject().put("roomId", config.roomID).put("peerId", localPeer.id)
            .put("nickname", localPeer.nickName).put("ow", localPeer.isOW).put("wait", false))
        initLocalMedia(false, false)
    }

    fun leave() {
        KHBEngine.instance.app = null
        stopRecordAudio(false)
        client.close()
    }

    /** Starts recording the microphone to filePath + fileName + the extension's suffix. */
    fun startRecordAudio(filePath: String, fileName: String, extension: AudioFileExtension,
                         callback: KHBAudioRecordCallback): Boolean {
        // Only one recording at a time: while one runs the call returns false and leaves it
        // untouched.
        if (recorder != null) return false
        // The parts are joined as they are, so filePath needs its own trailing separator.
        recordFile = filePath + fileName + extension.suffix
        return try {
            // The recorder is stored before prepare and start, so the catch can release it when
            // either step throws.
            MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                // The format and encoder are AMR_NB for every extension; the extension sets only
                // the file's suffix and what the callback is told.
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(recordFile)
                prepare()
                start()
            }
            // Set only once start succeeded, so a failed start leaves the previous recording's
            // values in place.
            recordExtension = extension
            // elapsedRealtime is not moved by changes of the wall clock, so the length reported on
            // stop is the real time recorded.
            recordStart = SystemClock.elapsedRealtime()
            recordCallback = callback
            true
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            false
        }
    }

    /** Stops the recording; with isSave the callback gets the file and its length. */
    fun stopRecordAudio(isSave: Boolean) {
        // Nothing recording: nothing happens and the callback is not called.
        val r = recorder ?: return
        // Cleared before stop, so a stop that throws still leaves the client able to start a new
        // recording.
        recorder = null
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was recorded, for
            // example when it is stopped right after start.
            r.stop()
        } catch (e: RuntimeException) {
            // stopped before any audio was written: there is nothing to save
            r.release()
            return
        }
        r.release()
        // The length is in milliseconds: started at 10 000 and stopped at 25 500 gives 15 500.
        if (isSave) recordCallback?.onRecorded(recordFile, recordExtension, SystemClock.elapsedRealtime() - recordStart)
    }

    /** Stops hearing the meeting: the other participants' audio is no longer received. */
    fun disconnectVoice() {
        voiceConnected = false
        // Only the consumers present now are paused; audio consumers that arrive later are
        // reported to the screen as not shown (see shown).
        audioConsumers().forEach { it.pause(it.contentAppData) }
    }

    fun connectVoice() {
        voiceConnected = true
        audioConsumers().forEach { it.resume(it.contentAppData) }
    }

    fun produceAudio() {
        produce("audio", "mic", "麦克风", false)
    }

    /** Shares the screen: a video sent from the source "screen" (no media here, as every track). */
    fun produceScreen() {
        produce("video", "screen", "屏幕共享", false)
    }

    /** Sends the local audio and video that are switched on and not sent yet; broadcast marks them. */
    fun initLocalMedia(audioBroadcast: Boolean, videoBroadcast: Boolean) {
        // Checks the producers already sent, so a second call never sends a second audio or video
        // producer.
        if (host.isOpenMic && localPeer.producers().none { it.kind() == "audio" }) produce("audio", "mic", "麦克风", audioBroadcast)
        if (host.isOpenCamera && localPeer.producers().none { it.kind() == "video" }) produce("video", "camera", "摄像头", videoBroadcast)
    }

    /** The meeting settings' video format: meetingScreenEvent for the screen share, meetingSetEvent for the camera, whatever their type. */
    fun setVideoConfig(event: MeetingSetEvent) {
        val config = event.videoConfig
        // Compared by identity: only the screen event object itself changes the screen capture,
        // every other event the camera's. Without a running capture for that source nothing
        // happens.
        capturers[if (event === MeetingDataHelper.meetingScreenEvent) "screen" else "camera"]?.changeCaptureFormat(config.width, config.height, config.fps)
    }

    /** The camera's frames are turned over (180 degrees) while the settings' video flip is on. */
    fun rotateCamera() {
        // Only the camera is turned; without a running camera capture nothing happens.
        capturers["camera"]?.setRotation(if (KHBLib.getVideoRotation()) 180 else 0)
    }

    /** Has the room start or stop recording a participant's video. */
    fun record(peerId: String?, start: Boolean) {
        client.send("record", JSONObject().put("peerId", peerId).put("start", start))
    }

    private fun produce(kind: String, source: String, device: String, broadcast: Boolean) {
        // The local peer id, the kind and a random number, for example "p1-video-4711"; the id is
        // unique only as far as the random number differs.
        val id = "${localPeer.id}-$kind-${Utils.randomNumber()}"
        val track = if (kind == "video") VideoTrack(id) else MediaStreamTrack(id)
        val producer = Producer(id, localPeer, kind, ContentAppData(source, device), track)
        if (track is VideoTrack) {
            // The format is read once here; later changes of the settings reach the capture
            // through setVideoConfig.
            val format = (if (source == "screen") MeetingDataHelper.meetingScreenEvent else MeetingDataHelper.meetingSetEvent).videoConfig
            val capturer = VideoCapturer(track)
            // A new capture replaces any earlier one of the same source in the map.
            capturers[source] = capturer
            // Runs before startCapture so the first frames are already turned; it touches only
            // "camera", so a screen capture is never turned.
            rotateCamera()
            capturer.startCapture(format.width, format.height, format.fps)
        }
        producer.setOnStateChanged {
            // A closed producer's capture leaves the map, so setVideoConfig and rotateCamera no
            // longer reach it.
            if (producer.closed()) capturers.remove(source)
            client.send("producer-state", JSONObject().put("id", id).put("paused", producer.paused()).put("closed", producer.closed()))
            // The speaking hook follows the microphone: true only while the audio producer is
            // neither paused nor closed.
            if (kind == "audio") speak(!producer.paused() && !producer.closed())
        }
        // Added to the local peer before the "produce" frame and onLocalProducer, so
        // initLocalMedia and KHBActivity.findContent already see it.
        localPeer.producers().add(producer)
        client.send("produce", JSONObject().put("id", id).put("kind", kind).put("source", source)
            .put("deviceName", device).put("paused", false))
        if (broadcast) MsgSendTransferStation.instance.broadcast(localPeer.id, id, device, true)
        host.onLocalProducer(producer)
        // A new producer starts unpaused ("paused": false), so the hook hears at once that the
        // user speaks.
        if (kind == "audio") speak(true)
    }

    /** The local user speaks while the microphone is open: the app's hook hears of it. */
    private fun speak(speaking: Boolean) {
        KHBEngine.instance.getConfActionListener()?.onLocalSpeak(speaking)
    }

    /**
     * Only participants' consumers: waiting peers never get any.
     */
    private fun audioConsumers() = peers.values.flatMap { it.contents }.filter { it.iKind == "audio" }

    private fun onFrame(event: String, data: JSONObject) {
        when (event) {
            "joined" -> {
                // An empty or missing "host" becomes null, that is, no host.
                ConfRoom.instance.currentHostPeerId = data.optString("host").ifEmpty { null }
                addPeers(data.optJSONArray("waiting"), true)
                // isJoin true: these peers and their streams were in the room before the local
                // user came in. Each entry goes to waiting or peers by its own "wait" flag.
                addPeers(data.optJSONArray("peers"), true)
                host.onJoined()
            }
            "new-peer" -> addPeers(JSONArray().put(data), false)
            "peer-closed" -> {
                val id = data.getString("peerId")
                // A peer may be in either map; it leaves both.
                waiting.remove(id)
                val peer = peers.remove(id)
                // A waiting or unknown peer has no streams: only the user list changes.
                if (peer == null) {
                    host.mUserListDialog.notifyList()
                    return
                }
                for (content in peer.contents) {
                    (content as Consumer).close()
                    host.onContent(content, false, false)
                }
                host.onPeerLeave(peer)
            }
            "new-producer" -> peers[data.getString("peerId")]?.let { consume(it, data, false) }
            "producer-state" -> {
                val peer = peers[data.getString("peerId")] ?: return
                // An unknown producer id is ignored.
                val consumer = peer.contents.find { (it as Consumer).producerId == data.getString("id") } as Consumer? ?: return
                if (data.optBoolean("closed")) {
                    consumer.close()
                    // Removed so audioConsumers and findContent no longer find it; the screen is
                    // told with shown() false.
                    peer.contents.remove(consumer)
                } else {
                    consumer.setRemotePaused(data.optBoolean("paused"))
                }
                host.onContent(consumer, shown(consumer), false)
            }
            "server-history" -> {
                // a room locked before this participant came in (its kept lock) keeps it out, but its owner
                val msgs = data.optJSONArray("msgs") ?: JSONArray()
                // Any "lock-room" message in the history counts.
                if (!localPeer.isOW && (0 until msgs.length()).any { msgs.getJSONObject(it).optString("name") == "lock-room" }) host.onLocked()
            }
            "reply" -> Toast.makeText(host, data.optString("error"), Toast.LENGTH_LONG).show()
        }
    }

    private fun addPeers(list: JSONArray?, isJoin: Boolean) {
        // A missing list means no peers.
        for (i in 0 until (list?.length() ?: 0)) {
            val p = list!!.getJSONObject(i)
            // A peer without peerId or nickname throws a JSONException out of onFrame.
            val peer = Peer(p.getString("peerId"), p.getString("nickname"))
            // A waiting peer gets neither onPeerJoin nor its streams.
            if (p.optBoolean("wait")) {
                waiting[peer.id] = peer
                host.mUserListDialog.notifyList()
                continue
            }
            // A peer let in from the waiting room comes again as a new peer without "wait" and
            // leaves the waiting map here.
            waiting.remove(peer.id)
            // An id already present is replaced by a new Peer without contents.
            peers[peer.id] = peer
            host.onPeerJoin(peer)
            val producers = p.optJSONArray("producers") ?: JSONArray()
            for (j in 0 until producers.length()) consume(peer, producers.getJSONObject(j), isJoin)
        }
    }

    private fun consume(peer: Peer, p: JSONObject, isJoin: Boolean) {
        val producerId = p.getString("id")
        val kind = p.getString("kind")
        // Derived from the producer: producer "p1-audio-42" gives consumer "consumer-p1-audio-42".
        val id = "consumer-$producerId"
        val consumer = Consumer(id, peer, producerId, kind, ContentAppData(p.getString("source"), p.getString("deviceName")),
            if (kind == "video") VideoTrack(id) else MediaStreamTrack(id))
        // The pause state is set before the screen is told, so shown() already reflects it.
        consumer.setRemotePaused(p.optBoolean("paused"))
        peer.contents.add(consumer)
        host.onContent(consumer, shown(consumer), isJoin)
    }

    /** A consumer is played while its producer sends and, for audio, while the voice is connected. */
    private fun shown(c: Consumer) = !c.remotePaused() && !c.closed() && (c.iKind != "audio" || voiceConnected)
}

/*
 * Tests the meeting room's extra features (speech recognition, shorthand, subtitles, sharing, the
 * whiteboard and the live view) under Robolectric, against a local signal server, a test backend
 * and scripted remote peers. Each test usually enters the room through enter(), which configures
 * the engine, starts the conference and waits for the peer "li" to show up. The screen is then
 * driven through the menu, dialog and share helpers, and outcomes are checked on the room's views
 * or on the messages the peer receives. setUp resets the shared signal server and engine before
 * each test, and tearDown destroys every activity and then closes every peer.
 */
package com.fenronix.khbuilib.ui

import android.Manifest
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.dueeeke.videoplayer.player.VideoView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.view.WhiteboardWebView
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.ralnoren.khbnew.TestBackend
import com.ralnoren.khbnew.ui.home_all.JoinMeetingTest
import com.ralnoren.khbnew.ui.login.JoinConfActivity
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.android.synthetic.main.activity_meeting_set.*
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import signal.SignalServer

/**
 * The room's extras: realtime speech recognition and the speech settings (shorthand, subtitles),
 * sharing (whiteboard, documents, the screen after the document server's answer), the whiteboard
 * page and the live view; the room entered as the engine opens it, the others being TestPeers.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingExtrasTest {
    /**
     * A shared server instance; setUp resets it so that messages and rooms from one test do not
     * leak into the next.
     */
    private val signal = SignalServer.get()
    /**
     * The engine is a singleton, so setUp releases it before calling init again.
     */
    private val engine = KHBEngine.instance
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    /**
     * Every peer added here is closed in tearDown; li() relies on the room's own peer being the
     * last one added.
     */
    private val peers = ArrayList<TestPeer>()
    /**
     * Every activity built in a test is kept here so tearDown can destroy it.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // A fresh backend is started for each test; its url() serves as the document server in
        // enter().
        backend = TestBackend.start()
        signal.reset()
        engine.release()
        engine.init(app, false)
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        peers.forEach { it.closeBlocking() }
    }

    /** Enters the room (its owner's) as KHBEngine opens it, with li in it too. */
    private fun enter(room: String = ROOM, vrurl: String = ""): KHBActivity {
        // The config must be set before startConf; isCreateUser = 1 is the extra that makes this
        // user the room's owner.
        engine.config = KHBConfConfig(server = signal.url(), roomID = room, nickname = "张三", peerId = "me", docServer = backend.url(),
            vrurl = vrurl, isOpenCam = true, isOpenMic = true, extras = ConfExtraData().also { it.isCreateUser = 1 })
        // Turns on every feature the tests open from the menus. Without these keys the share and
        // speech items would have nothing enabled to test.
        engine.confFunction = ConfFunction(hashMapOf("whiteboardShare" to true, "documentShare" to true, "multilingual" to true,
            "chineseShorthand" to true, "aiTranslate" to true), hashMapOf("private" to 1))
        engine.startConf(app)
        // startConf launches KHBActivity through an intent, so the intent Robolectric recorded is
        // what the activity is built from.
        val screen = Robolectric.buildActivity(KHBActivity::class.java, shadowOf(app).nextStartedActivity).also { screens.add(it) }.setup().get()
        peers.add(TestPeer(signal.url(), room, "li", "李四"))
        // Waits until the room's peer map holds the remote peer, so tests never act before li has
        // joined.
        TestBackend.waitFor { screen.app.peers.containsKey("li") }
        return screen
    }

    private fun li() = peers.last()

    /**
     * Runs the main looper's pending tasks, so posted UI work finishes before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun KHBActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The button of that text in the dialog on screen. */
    private fun button(text: String): Button {
        // Depth-first search of the view tree that returns the first Button whose text matches.
        // The !! on the next line fails the test if the latest dialog has no such button.
        fun search(v: View): Button? = if (v is Button && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { search(g.getChildAt(it)) } }
        return search(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    /**
     * Polls until the latest dialog is an AlertDialog and the chosen part of it (message or title)
     * equals the text.
     */
    private fun dialogShows(what: (AlertDialog) -> CharSequence?, text: String) =
        TestBackend.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { what(it) == text } == true }

    /** Taps a button of the menu bar, then that item of the menu it opens (the dialog of that tag). */
    private fun KHBActivity.menu(button: Int, tag: String, item: Int) {
        // Idling between the steps lets the menu's dialog fragment attach before findFragmentByTag
        // looks it up; without it the lookup could return null.
        idle()
        findViewById<View>(button).performClick()
        idle()
        fragmentManager.findFragmentByTag(tag).view.findViewById<View>(item).performClick()
        idle()
    }

    private fun KHBActivity.moreItem(id: Int) = menu(R.id.menu_more, "DialogMore", id)

    private fun KHBActivity.share(item: Int) = menu(R.id.menu_share, "DialogShare", item)

    /** Opens a speech setting from the "more" menu (its tip first, while no speech session runs) and taps that action. */
    private fun KHBActivity.speech(item: Int, action: String, tip: Boolean) {
        moreItem(item)
        // The tip dialog is confirmed first; the subtitle setting and the runs without permission
        // skip it with tip = false.
        if (tip) button("确定").performClick()
        idle()
        button(action).performClick()
        idle()
    }

    /** The whiteboard page of the video layout (not the upload panel's). */
    private fun KHBActivity.sharePage() = findViewById<ViewPager>(R.id.vsvViewPager).findViewById<WhiteboardWebView>(R.id.shareView)

    /**
     * Waits for li's next peer-data-changed that carries data.share and compares that share value
     * with the expected one.
     */
    private fun shared(share: String) =
        li().await("peer-data-changed") { it.has("data") && it.getAsJsonObject("data").has("share") }.getAsJsonObject("data")["share"].asString == share

    @Test
    fun realtimeRecognitionShowsTheSpeechAndSavesItsRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = enter()
        room.speech(R.id.meeting_more_ai_recognition_translation, "开启", tip = true)
        TestBackend.waitFor { room.isRecording }
        // While recognition runs, the share group is hidden.
        assertEquals(View.GONE, room.findViewById<View>(R.id.flShareGroup).visibility)
        room.isSaveAudioRecordFiles = true
        // 1600 samples holding i × 20, so sample 7 is 140; that value is checked in the saved file
        // below.
        val first = ShortArray(1600) { (it * 20).toShort() }
        room.aaiClient.speak(first, "大家", "大家好")
        TestBackend.waitFor { room.text(R.id.recognizeResult) == "大家好" }
        room.aaiClient.speak(ShortArray(800) { (-it).toShort() }, "开会")
        // The second result is appended to the first, so the view shows both texts joined.
        TestBackend.waitFor { room.text(R.id.recognizeResult) == "大家好开会" }

        room.speech(R.id.meeting_more_ai_recognition_translation, "关闭", tip = true)
        val wav = File(room.realtimeState.filePath, room.realtimeState.fileName + ".wav")
        TestBackend.waitFor { wav.exists() }
        assertFalse(room.isRecording)
        // Stopping recognition ends the recording, but the SpeechManager stays running.
        assertTrue(SpeechManager.getInstance().isRunning())
        val bytes = wav.readBytes()
        assertEquals("RIFF", String(bytes, 0, 4))
        // A 44-byte WAV header plus 2 bytes per sample for 1600 + 800 = 2400 samples gives 4844
        // bytes.
        assertEquals(44 + 2 * 2400, bytes.size)
        // Sample 7 starts at byte 44 + 2 × 7 = 58 and is stored little-endian, so it reads back as
        // 140.
        assertEquals(first[7], (bytes[58].toInt() and 0xff or (bytes[59].toInt() shl 8)).toShort())
    }

    @Test
    fun speechSettingsSendTheTextToTheRoomAsShorthandAndShowSubtitles() {
        // This test enters through JoinConfActivity, the app's own join screen, rather than
        // through enter().
        JoinMeetingTest.agreedBefore(app)
        JoinMeetingTest.login(backend, "13800000041", "赵六", null)
        backend.rooms.addRoom(ROOM, null)
        backend.rooms.meetingServer = signal.url()
        val join = Robolectric.buildActivity(JoinConfActivity::class.java).setup().get()
        JoinMeetingTest.join(join, ROOM, null)
        val room = Robolectric.buildActivity(KHBActivity::class.java, JoinMeetingTest.opened(join, KHBActivity::class.java))
            .also { screens.add(it) }.setup().get()
        val li = TestPeer(signal.url(), ROOM, "li", "李四").also { peers.add(it) }
        TestBackend.waitFor { room.app.peers.containsKey("li") }

        room.speech(R.id.meeting_more_ai_chinese_shorthand, "开启", tip = true)
        // Turning shorthand on publishes a "chineseShorthand" message to the room before recording
        // starts.
        li.await("pub-msg") { it["name"].asString == "chineseShorthand" }
        TestBackend.waitFor { room.isRecording }
        room.aaiClient.speak(ShortArray(160), "今天讨论预算")
        // Each recognized text reaches the other peers as a "Recognizer" message whose body holds
        // the source text and the sender's nickname.
        val said = li.await("pub-msg") { it["name"].asString == "Recognizer" }.getAsJsonObject("body")
        assertEquals("今天讨论预算", said["srcText"].asString)
        assertEquals(room.config.nickname, said["nickname"].asString)
        // The same text is also saved on the backend under src_text.
        TestBackend.waitFor { backend.rooms.shorthands.size == 1 }
        assertEquals("今天讨论预算", backend.rooms.shorthands[0]["src_text"])
        room.speech(R.id.meeting_more_ai_chinese_shorthand, "关闭", tip = true)
        // Turning shorthand off deletes the room's "chineseShorthand" message.
        li.await("del-msg") { it["id"].asString == "chineseShorthand" }

        room.speech(R.id.meeting_more_subtitle, "开启", tip = false)
        // conf_id goes into the body as the bare number 800200, not as a quoted string.
        li.pubMsg("Recognizer", "_all_", """{"nickname":"李四","srcText":"同意","srcLanCode":"zh-CN","conf_id":$ROOM}""")
        // Subtitles show another peer's text as "nickname: text".
        TestBackend.waitFor { room.text(R.id.recognizeResult) == "李四: 同意" }
    }

    @Test
    fun shareItemsSendTheirShareAndASecondOneIsToldSomeoneShares() {
        val room = enter()
        room.share(R.id.vDICloudFile)
        assertTrue(shared("document"))
        val page = room.sharePage()
        assertEquals(View.VISIBLE, page.visibility)
        // local=1 marks the page as the sharer's own; the viewer's page in the whiteboard test
        // loads with local=0.
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/whiteboard?type=document-cloud&local=1&conf_id=$ROOM"))

        room.share(R.id.item_1)
        // A second share item tapped while a share is active only brings up a dialog with this
        // message.
        assertEquals("当前已有人在共享，请等待对方结束共享", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
    }

    @Test
    fun screenShareAsksTheDocumentServerFirst() {
        val room = enter()
        // No share time is left, and the 30 reappears in the toast after the dialog's third button
        // is tapped.
        backend.docs.limitScreenShare(ROOM, 0, 30, "本月屏幕共享时长已用完", "取消", "升级公式")
        room.share(R.id.item_2)
        dialogShows({ shadowOf(it).message }, "本月屏幕共享时长已用完")
        button("升级公式").performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "30s后可用" }

        // with share time left the notice comes next
        backend.docs.limitScreenShare(ROOM, 60, 0, "本月屏幕共享剩余60秒")
        backend.docs.shareTips(ROOM, "共享须知", "请勿共享涉密内容", "违者自负")
        room.share(R.id.item_2)
        dialogShows({ shadowOf(it).title }, "共享须知")
        // Nothing is announced to the room until the notice is confirmed.
        assertFalse(li().got("peer-data-changed"))
        button("知道了").performClick()
        assertTrue(shared("application"))
        // Confirming announces the share as "application" and also produces a "screen" stream.
        li().await("new-producer") { it["source"].asString == "screen" }
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.mShareBackgroundView).visibility)
    }

    @Test
    fun theChosenScreenResolutionIsTheScreenShares() {
        val room = enter()
        room.moreItem(R.id.tv_meeting_set)
        // The settings screen is started from the room's more menu, so it is built from the intent
        // the room started.
        val set = Robolectric.buildActivity(MeetingSetActivity::class.java, shadowOf(room).nextStartedActivity).also { screens.add(it) }.setup().get()
        set.spinnder2.setSelection(2)
        idle()
        room.share(R.id.item_2)
        assertTrue(shared("application"))
        // Selection 2 gives 1920×1080. Changing to selection 0 during the share changes the live
        // frame to 960×540.
        assertEquals(1920 to 1080, room.localFrame("screen").let { it.width to it.height })
        set.spinnder2.setSelection(0)
        idle()
        assertEquals(960 to 540, room.localFrame("screen").let { it.width to it.height })
    }

    @Test
    fun aScreenShareWithTimeLeftGetsTheNoticeWhenThatTimeRunsOut() {
        val room = enter()
        // 8 seconds of share time are left, so the share starts and the limit notice is held back
        // until that time runs out.
        backend.docs.limitScreenShare(ROOM, 8, 30, "本月屏幕共享时长已用完", "取消", "升级公式")
        room.share(R.id.item_2)
        assertTrue(shared("application"))
        val picker = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // After 7 seconds the latest dialog is still the picker, so no notice has appeared yet.
        assertEquals(picker, ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // After 4 more seconds (11 in all, past the 8) the notice appears.
        dialogShows({ shadowOf(it).message }, "本月屏幕共享时长已用完")
        button("升级公式").performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "30s后可用" }
        // The screen share is still producing afterwards: exactly one screen producer remains.
        assertEquals(1, room.app.localPeer.producers().count { it.appData.source == "screen" })
    }

    @Test
    fun whiteboardOpensForTheViewersAndCarriesTheDrawing() {
        val room = enter()
        li().send("set-peer-data", """{"to":"_all_","target":"li","data":{"share":"whiteboard"}}""")
        val page = room.sharePage()
        TestBackend.waitFor { page.visibility == View.VISIBLE }
        val url = shadowOf(page).lastLoadedUrl
        // The viewer loads the page with type=whiteboard and local=0, and the test checks that the
        // served page contains the draw bridge call.
        assertTrue(url.endsWith("/whiteboard?type=whiteboard&local=0&conf_id=$ROOM"))
        assertTrue(URL(url).readText().contains("khb.draw("))

        val stroke = """{"x0":1,"y0":2,"x1":30,"y1":40}"""
        li().send("pub-msg", """{"id":7,"name":"draw","to":"_all_","save":0,"body":$stroke}""")
        // A stroke received from the room is handed to the page as receive() with the JSON quoted
        // as a JavaScript string literal.
        TestBackend.waitFor { shadowOf(page).lastEvaluatedJavascript == "receive(${JSONObject.quote(stroke)})" }
        val bridge = shadowOf(page).getJavascriptInterface("khb")
        // Calls the page's "khb" bridge reflectively, the way the page's script would; the stroke
        // must reach li as a "draw" message with the same body.
        bridge.javaClass.getMethod("draw", String::class.java).invoke(bridge, stroke)
        assertEquals(stroke, li().await("pub-msg") { it["name"].asString == "draw" }["body"].asString)

        li().closeBlocking()
        // When the sharing peer leaves, the page is hidden and the room's current sharer is
        // cleared.
        TestBackend.waitFor { page.visibility == View.GONE && ConfRoom.instance.currentSharePeerId == null }
    }

    @Test
    fun liveViewStartsClosesAndStopsOnTheHostsMessage() {
        val room = enter(vrurl = "${backend.url()}/live/$ROOM")
        val live = room.findViewById<View>(R.id.rl_play)
        val player = room.findViewById<VideoView>(R.id.player)
        li().pubMsg("start_view_live", "_all_", save = 1)
        TestBackend.waitFor { live.visibility == View.VISIBLE }
        // The start_view_live message shows the live panel and starts the player preparing the
        // vrurl.
        assertEquals(VideoView.STATE_PREPARING, player.currentPlayState)
        li().send("del-msg", """{"id":"start_view_live","to":"_all_"}""")
        TestBackend.waitFor { live.visibility == View.GONE }
        // Deleting that message hides the panel and returns the player to idle.
        assertEquals(VideoView.STATE_IDLE, player.currentPlayState)

        room.moreItem(R.id.tv_apply_host)
        // The host flag is needed for the next step: closing the live view as host deletes the
        // message for everyone.
        TestBackend.waitFor { ConfRoom.instance.isHost }
        li().pubMsg("start_view_live", "_all_", save = 1)
        TestBackend.waitFor { live.visibility == View.VISIBLE }
        room.findViewById<View>(R.id.tv_close).performClick()
        assertEquals(View.GONE, live.visibility)
        li().await("del-msg") { it["id"].asString == "start_view_live" }
    }

    @Test
    fun recognitionIsRefusedWhileOneRunsFailsWithoutTheMicrophoneAndKeepsUnsendableText() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // This room id is not a number, which the unsent-text check below depends on.
        val room = enter(room = "abc800")
        room.speech(R.id.meeting_more_ai_recognition_translation, "开启", tip = true)
        TestBackend.waitFor { room.isRecording }
        room.speech(R.id.meeting_more_ai_chinese_shorthand, "开启", tip = true)
        assertEquals("请先停止上一次识别", ShadowToast.getTextOfLatestToast())
        // The refused request leaves the multilingual status on the running recognition's.
        assertEquals(ConfRoom.STATUS_AITRANSLATE, ConfRoom.instance.multilingualStatus)
        // The refusal sends no shorthand message to the room.
        assertFalse(li().got("pub-msg") { it["name"].asString == "chineseShorthand" })

        // a room id that is no number can't go into the message: the text stays unsent, not sent in part
        room.aaiClient.speak(ShortArray(160), "你好")
        TestBackend.waitFor { room.text(R.id.recognizeResult) == "你好" }
        room.findViewById<EditText>(R.id.chat_input).setText("在吗")
        room.findViewById<View>(R.id.chat_send).performClick()
        // Chat still gets through, which shows the peer is reachable while no Recognizer message
        // was sent.
        li().await("pub-msg") { it["name"].asString == "chat" }
        assertFalse(li().got("pub-msg") { it["name"].asString == "Recognizer" })
        room.speech(R.id.meeting_more_ai_recognition_translation, "关闭", tip = true)
        // As in the first test, stopping recognition leaves the SpeechManager running.
        TestBackend.waitFor { !room.isRecording && SpeechManager.getInstance().isRunning() }

        // With the microphone denied, starting records nothing, and a later stop shows the
        // "无法停止识别" text instead.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        room.speech(R.id.meeting_more_ai_recognition_translation, "开启", tip = false)
        room.speech(R.id.meeting_more_ai_recognition_translation, "关闭", tip = false)
        TestBackend.waitFor { room.text(R.id.recognizeResult) == "无法停止识别" }
        assertFalse(room.isRecording)
    }

    companion object {
        /**
         * A numeric room id, so it can go into a message's conf_id as a bare number.
         */
        const val ROOM = "800200"
    }
}

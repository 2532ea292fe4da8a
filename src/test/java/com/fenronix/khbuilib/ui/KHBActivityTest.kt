/*
 * Drives the meeting room screen, KHBActivity, under Robolectric, against a test signalling server
 * and scripted TestPeer clients. Each test enters room ROOM as peer "me", lets other peers join,
 * publish and send messages, and checks both sides: the screen's texts, user-list rows, dialogs
 * and toasts, and the frames each peer receives. The helpers tap menus, user-list rows, action
 * sheets and dialog buttons, then drain the main looper so posted work has run before anything is
 * asserted. setUp and tearDown reset the server and engine and close every screen and peer.
 */
package com.fenronix.khbuilib.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.media.Consumer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.ralnoren.khbnew.TestBackend
import java.time.Duration
import kotlinx.android.synthetic.main.activity_meeting_set.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class KHBActivityTest {
    private val signal = SignalServer.get()
    private val engine = KHBEngine.instance
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every peer and screen built goes into these lists, so tearDown can close it even when an
     * assertion fails partway through a test.
     */
    private val peers = ArrayList<TestPeer>()
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // Clears rooms and peers left by the previous test. init then leaves startConf needing
        // only a config, which enter sets.
        signal.reset()
        engine.release()
        engine.init(app, false)
    }

    @After
    fun tearDown() {
        // Screens are destroyed before the peers are closed.
        screens.forEach { it.destroy() }
        peers.forEach { it.closeBlocking() }
    }

    private fun enter(owner: Boolean = true, mode: String? = null, mic: Boolean = true, free: Long = 0): KHBActivity {
        // owner sets isCreateUser to 1 or 0. free is the free-meeting limit in seconds and turns
        // the limit on only when above 0; the test with 60 shows the unit. Camera is always on,
        // and mic follows the argument.
        engine.config = KHBConfConfig(server = signal.url(), roomID = ROOM, nickname = "张三", peerId = "me", isfree = free > 0,
            freemeetingduration = free, freemeetingtip = "免费会议时间已到", isOpenCam = true, isOpenMic = mic, extras = ConfExtraData().also { it.isCreateUser = if (owner) 1 else 0; it.confMode = mode })
        // Every feature switch is on, so the more menu offers all the items the tests tap.
        engine.confFunction = ConfFunction(hashMapOf("whiteboardShare" to true, "documentShare" to true, "multilingual" to true,
            "chineseShorthand" to true, "aiTranslate" to true), hashMapOf("private" to 1))
        engine.startConf(app)
        // The room is built from the intent the engine actually fired, so it sees exactly the
        // extras startConf put in.
        val room = Robolectric.buildActivity(KHBActivity::class.java, shadowOf(app).nextStartedActivity).also { screens.add(it) }.setup().get()
        // Waiting until the server holds this peer's producers keeps tests from acting before
        // publishing is done. That means two producers, audio and video, with the mic on, or one
        // with it off.
        TestBackend.waitFor { signal.room(ROOM).peers["me"]?.producers?.size == if (mic) 2 else 1 }
        return room
    }

    /**
     * ow and wait go straight to TestPeer. Tests use ow for the room's owner and wait for a peer
     * that enters the waiting room.
     */
    private fun peer(id: String, nickname: String, ow: Boolean = false, wait: Boolean = false) =
        TestPeer(signal.url(), ROOM, id, nickname, ow, wait).also { peers.add(it) }

    private fun KHBActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun KHBActivity.users(): ListView {
        // Opens the user list only when its fragment is not already added, then idles so the
        // fragment's view exists before it is read.
        if (supportFragmentManager.findFragmentByTag("UserListDialog") == null) {
            findViewById<View>(R.id.menu_users).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return mUserListDialog.view!!.findViewById(R.id.user_list)
    }

    /**
     * Rows are each item's toString, the text the assertions compare. Row 0 is this peer, marked
     * "(我)", followed by the others in the order they joined.
     */
    private fun ListView.rows() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    /** Taps the user's row in the user list and then the action of that label. */
    private fun KHBActivity.userAction(row: Int, label: String) {
        // Tapping a row opens the action sheet for that user, and the idle lets it appear before
        // choose looks for it.
        users().performItemClick(null, row, 0)
        idle()
        choose(label)
    }

    /** Taps the item of that label in the action sheet on screen. */
    private fun choose(label: String) {
        // The action sheet is taken to be the latest dialog. Its list is found by walking the
        // dialog's views, and the item whose adapter value equals label is tapped; first throws,
        // failing the test, when no item matches.
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java)
        list!!.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == label }, 0)
        idle()
    }

    /**
     * Depth-first search that returns the first view of the type, children taken in index order;
     * the root view itself is checked first.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    /** The button of that text in the dialog on screen. */
    private fun button(text: String): Button {
        // Matches the exact button text, and the !! fails the test when no button has it.
        fun search(v: View): Button? = if (v is Button && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { search(g.getChildAt(it)) } }
        return search(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the video pager scroll to its page, as drawing frames would. */
    private fun KHBActivity.settle() {
        val pager = findViewById<ViewPager>(R.id.vsvViewPager)
        // Twenty steps of 50 ms give the pager one simulated second. computeScroll advances its
        // scroller, which otherwise moves only while frames are drawn.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            pager.computeScroll()
        }
    }

    private fun KHBActivity.more(): View {
        // Idling first lets earlier posted work finish before the menu opens.
        idle()
        findViewById<View>(R.id.menu_more).performClick()
        idle()
        // The more panel is a platform fragment, looked up in fragmentManager, while the user list
        // lives in supportFragmentManager.
        return fragmentManager.findFragmentByTag("DialogMore").view
    }

    /** The room's owner takes host from the "more" menu. */
    private fun KHBActivity.takeHost() {
        more().findViewById<View>(R.id.tv_apply_host).performClick()
        // Waits for the server to record the new host, then for the room's own state, since the
        // local flag is set only when the change comes back.
        TestBackend.waitFor { signal.room(ROOM).host == "me" }
        TestBackend.waitFor { ConfRoom.instance.isHost }
    }

    @Test
    fun enterSeeYourselfAndOthersComeAndGo() {
        val room = enter()
        assertEquals("张三-摄像头", room.text(R.id.mLargeNickname))
        // Alone in the room, the list holds a single row: this peer, with mic and camera on.
        assertEquals(listOf("张三 (我) 麦克风:开 摄像头:开"), room.users().rows())

        val li = peer("li", "李四")
        // li joins second, so its joined reply lists one existing peer, "me", with both producers.
        assertEquals(2, li.await("joined").getAsJsonArray("peers")[0].asJsonObject.getAsJsonArray("producers").size())
        li.produce("video")
        li.produce("audio")
        TestBackend.waitFor { room.users().rows().getOrNull(1) == "李四 麦克风:开 摄像头:开" }
        // Once li publishes, the large view shows li's camera and this peer's own video moves to
        // the bottom view.
        assertEquals("李四-camera", room.text(R.id.mLargeNickname))
        assertEquals("张三-摄像头", room.text(R.id.bottomNickName))

        RuntimeEnvironment.setQualifiers("+land")
        screens.last().configurationChange()
        // Rotating to landscape gives the bottom video a width of 387.
        assertEquals(387, room.findViewById<View>(R.id.bottomLayout).layoutParams.width)

        li.closeBlocking()
        TestBackend.waitFor { room.users().rows().size == 1 }
        // When li leaves, the large view falls back to this peer's own camera.
        assertEquals("张三-摄像头", room.text(R.id.mLargeNickname))
    }

    @Test
    fun layoutsPinFocusAndGalleryTiles() {
        val room = enter(mode = "mainCamera")
        val li = peer("li", "李四")
        li.produce("video")
        TestBackend.waitFor { room.text(R.id.mLargeNickname) == "李四-camera" }
        room.takeHost()
        // Taking host reaches the other peers as peer-data-changed carrying peerId "me".
        assertEquals("me", li.await("peer-data-changed").get("peerId").asString)

        room.findViewById<View>(R.id.menu_layout).performClick()
        room.settle()
        // The first tap on the layout menu switches to gallery. The change goes out as a layout
        // pub-msg, and the menu then shows the next choice's label.
        li.await("pub-msg") { it["name"].asString == "layout" && it.getAsJsonObject("body")["layout"].asString == "gallery" }
        assertEquals("缩略视图", room.text(R.id.menu_layout))
        val tiles = room.findViewById<RecyclerView>(R.id.mRVVideoList)
        // One tile per peer: this peer and li.
        assertEquals(2, tiles.adapter!!.itemCount)
        val liTile = (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { it.findViewById<TextView>(R.id.mItemNickName).text == "李四" }
        val video = liTile.findViewById<View>(R.id.mCLVideo)
        // isHighProfile is 0 only during the first click, so li's consumer is asked for the low
        // profile. Setting it back to 1 afterwards does not change the recorded preference.
        ConfRoom.instance.isHighProfile = 0
        video.performClick()
        ConfRoom.instance.isHighProfile = 1
        assertEquals("low", (room.app.peers["li"]!!.contents.first() as Consumer).preferredProfile)
        // The first click only marks the tile as tempSelecVideoInfo, the second makes it the
        // selected video, and the third clears both.
        assertEquals("li", ConfRoom.instance.tempSelecVideoInfo!!.peerId)
        video.performClick()
        assertEquals("li", ConfRoom.instance.selectVideoInfo!!.peerId)
        video.performClick()
        assertNull(ConfRoom.instance.selectVideoInfo)
        assertNull(ConfRoom.instance.tempSelecVideoInfo)

        room.findViewById<View>(R.id.menu_layout).performClick()
        // The layout menu is tapped a second time, leaving gallery, so the large view can show the
        // pinned video.
        room.settle()
        // Row 0 is this peer, so pinning puts its own camera in the large view; unpinning clears
        // the selection.
        room.userAction(0, "钉选视频")
        assertEquals("张三-摄像头", room.text(R.id.mLargeNickname))
        room.userAction(0, "取消钉选")
        assertNull(ConfRoom.instance.selectVideoInfo)

        room.userAction(1, "设为焦点视频")
        // Making li the focus publishes li's video producer id. focusVideoInfo is set only when
        // that message comes back from the server, hence the wait.
        assertEquals("li-video", li.await("pub-msg") { it["name"].asString == "focusVideo" }.getAsJsonObject("body")["producerId"].asString)
        TestBackend.waitFor { ConfRoom.instance.focusVideoInfo?.peerId == "li" }
        assertEquals("李四-camera", room.text(R.id.mLargeNickname))
        room.userAction(1, "取消焦点视频")
        // Cancelling focus deletes the focusVideo message instead of publishing a new one.
        li.await("del-msg") { it["id"].asString == "focusVideo" }
        TestBackend.waitFor { ConfRoom.instance.focusVideoInfo == null }
    }

    @Test
    fun hostActionsReachTheParticipants() {
        val room = enter()
        val li = peer("li", "李四")
        li.produce("audio")
        TestBackend.waitFor { room.users().rows().size == 2 }
        room.takeHost()

        room.users()
        room.mUserListDialog.view!!.findViewById<View>(R.id.tv_all_mute).performClick()
        // Muting all with self-unmute allowed publishes all_mute with relieve true; relieving
        // deletes the message.
        choose("允许成员自行解除静音")
        li.await("pub-msg") { it["name"].asString == "all_mute" && it.getAsJsonObject("body")["relieve"].asBoolean }
        room.mUserListDialog.view!!.findViewById<View>(R.id.tv_relieve_all_mute).performClick()
        li.await("del-msg") { it["id"].asString == "all_mute" }
        room.userAction(1, "请TA关闭麦克风")
        // The request to close li's mic goes out as deviceControl with open false.
        li.await("pub-msg") { it["name"].asString == "deviceControl" && !it.getAsJsonObject("body")["open"].asBoolean }

        room.more().findViewById<View>(R.id.tv_meeting_set).performClick()
        // The settings screen is built from the intent the room started; its switches are read
        // through the activity_meeting_set view properties.
        val set = Robolectric.buildActivity(MeetingSetActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        // Each tap on the lock switch toggles it: on publishes lock-room and off deletes it.
        set.mRoomLockSwitch.performClick()
        li.await("pub-msg") { it["name"].asString == "lock-room" }
        set.mRoomLockSwitch.performClick()
        li.await("del-msg") { it["id"].asString == "lock-room" }
        set.mShareSwitch.performClick()
        // Restricting sharing publishes can_share with role host.
        li.await("pub-msg") { it["name"].asString == "can_share" && it.getAsJsonObject("body")["role"].asString == "host" }

        val wang = peer("wang", "王五", wait = true)
        // wang waits outside the room, so its row, index 2, carries the waiting tag.
        TestBackend.waitFor { room.users().rows().getOrNull(2) == "王五 [等待入会]" }
        // Allowing and then removing a waiting peer each sends that peer its own message.
        room.userAction(2, "允许入会")
        wang.await("pub-msg") { it["name"].asString == "wait_room_allow" }
        room.userAction(2, "移出等待室")
        wang.await("pub-msg") { it["name"].asString == "wait_room_remove" }
        // li is first moved to the waiting room, then removed from the meeting.
        room.userAction(1, "移到等待室")
        li.await("pub-msg") { it["name"].asString == "move_wait_room" }
        room.userAction(1, "移出会议")
        li.await("pub-msg") { it["name"].asString == "remove-peer" }
        // Afterwards two rows remain and li's connection is closed.
        TestBackend.waitFor { room.users().rows().size == 2 && !li.isOpen }

        room.findViewById<View>(R.id.menu_leave).performClick()
        idle()
        // As host, leaving offers to end the meeting. Ending it closes the other peers'
        // connections, as wang's shows, and finishes the screen.
        button("结束会议").performClick()
        TestBackend.waitFor { !wang.isOpen && room.isFinishing }
    }

    @Test
    fun hostByPasswordRaiseHandChatAndRecording() {
        // A host password is set on the server, so a non-owner must supply it to become host.
        signal.room(ROOM).hostPassword = "6688"
        val li = peer("li", "李四", ow = true)
        li.produce("video")
        val room = enter(owner = false)
        TestBackend.waitFor { room.users().rows().size == 2 }
        // A wrong password comes first, then the right one. Resetting the toasts each round makes
        // the wait see only this round's toast.
        for (password in listOf("1234", "6688")) {
            ShadowToast.reset()
            val apply = room.more().findViewById<TextView>(R.id.tv_apply_host)
            assertEquals("申请主持人", apply.text)
            apply.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            find(dialog.window!!.decorView, EditText::class.java)!!.setText(password)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            TestBackend.waitFor { ShadowToast.shownToastCount() > 0 }
            assertEquals(if (password == "6688") "您已成为主持人" else "主持人密码错误", ShadowToast.getTextOfLatestToast())
            assertEquals(password == "6688", ConfRoom.instance.isHost)
        }

        room.userAction(1, "开始录制")
        // Starting recording on li marks li with isVideoRecording true; the row gains the
        // recording tag and the server's recording set holds li.
        assertTrue(li.await("peer-data-changed") { it["peerId"].asString == "li" && it.has("data") && it.getAsJsonObject("data").has("isVideoRecording") }
            .getAsJsonObject("data")["isVideoRecording"].asBoolean)
        TestBackend.waitFor { room.users().rows()[1].endsWith("[录制中]") }
        assertEquals(setOf("li"), signal.room(ROOM).recording)
        room.userAction(1, "停止录制")
        // Stopping recording empties the server's recording set and drops the tag from li's row.
        TestBackend.waitFor { signal.room(ROOM).recording.isEmpty() && !room.users().rows()[1].endsWith("[录制中]") }

        // li, as owner, takes host back with an empty password. currentHost names the host being
        // replaced, after which this peer is no longer host.
        li.send("set-peer-data", """{"to":"_all_and_sender_","target":"li","data":{"host":"user"},"extra":{"password":"","currentHost":"me"}}""")
        TestBackend.waitFor { ConfRoom.instance.currentHostPeerId == "li" && !ConfRoom.instance.isHost }

        // Raising the hand sends raiseHandState in peer data, changes the menu text, and tags this
        // peer's row.
        room.findViewById<View>(R.id.menu_hand).performClick()
        li.await("peer-data-changed") { it.has("data") && it.getAsJsonObject("data").has("raiseHandState") }
        TestBackend.waitFor { room.text(R.id.menu_hand) == "放下手" }
        assertEquals("张三 (我) 麦克风:开 摄像头:开 [举手]", room.users().rows()[0])

        room.findViewById<EditText>(R.id.chat_input).setText("大家好")
        room.findViewById<View>(R.id.chat_send).performClick()
        // A chat sent from the input reaches li as a chat pub-msg carrying the text.
        assertEquals("大家好", li.await("pub-msg") { it["name"].asString == "chat" }.getAsJsonObject("body")["text"].asString)
        li.send("pub-msg", """{"id":"chat:1","name":"chat","to":"_all_","save":0,"body":{"type":"message","text":"你好","name":"李四","sender":"li"}}""")
        // The log lists messages in arrival order, one line each, as name, colon, text, with own
        // and received messages alike.
        TestBackend.waitFor { room.text(R.id.chat_log) == "张三: 大家好\n李四: 你好" }
    }

    @Test
    fun moreMenuAndUserItems() {
        // The mic starts off, so turning it on from the user list creates a new audio producer.
        val room = enter(mic = false)
        val li = peer("li", "李四")
        li.produce("video")
        TestBackend.waitFor { room.text(R.id.mLargeNickname) == "李四-camera" }

        // The first three items ask for confirmation before their settings dialog opens, while the
        // fourth opens it at once; the index picks which title to expect.
        val speech = listOf(R.id.meeting_more_language_and_shorthand, R.id.meeting_more_ai_chinese_shorthand,
            R.id.meeting_more_ai_recognition_translation, R.id.meeting_more_subtitle)
        for ((i, item) in speech.withIndex()) {
            room.more().findViewById<View>(item).performClick()
            idle()
            if (i < 3) button("确定").performClick()
            idle()
            val title = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title
            assertEquals(listOf("多语同传及速记", "AI中文会议速记", "AI识别翻译", "字幕")[i], title)
            // Each settings dialog is closed by tag before the next item is tried, so the next
            // title read is not this one's.
            DiaUtils.instance.dismiss(room.supportFragmentManager, "DialogMultilingualSetting")
            idle()
        }
        room.more().findViewById<View>(R.id.tv_meeting_set).performClick()
        assertEquals(MeetingSetActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        room.more().findViewById<View>(R.id.tv_meeting_vr).performClick()
        // The VR item sends a broadcast, checked by its action and a startLive extra of true.
        assertTrue(shadowOf(app).broadcastIntents.last().let { it.action == "com.xiao.qaoqing" && it.getBooleanExtra("startLive", false) })
        room.more().findViewById<View>(R.id.tv_add_current_conf_file).performClick()
        idle()
        // Adding a meeting file shows the share area.
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.flShareGroup).visibility)

        room.userAction(0, "打开麦克风")
        li.await("new-producer") { it["kind"].asString == "audio" }
        assertEquals("静音", room.text(R.id.menu_mic))
        room.userAction(0, "关闭摄像头")
        // Turning the camera off pauses the video producer, not closes it, as the paused
        // producer-state shows.
        assertTrue(li.await("producer-state") { it["id"].asString.contains("video") }["paused"].asBoolean)
        assertEquals("开启视频", room.text(R.id.menu_camera))
        assertEquals("张三 (我) 麦克风:开 摄像头:关", room.users().rows()[0])
        room.userAction(1, "不看TA的视频")
        val video = room.app.peers["li"]!!.contents.first()
        // Not watching li's video pauses li's consumer only locally; watching again resumes it.
        assertTrue(video.localPaused())
        room.userAction(1, "观看TA的视频")
        assertFalse(video.localPaused())

        room.takeHost()
        room.users()
        room.mUserListDialog.view!!.findViewById<View>(R.id.tv_user_list_video_mode).performClick()
        li.await("pub-msg") { it["name"].asString == "layout" && it.getAsJsonObject("body")["layout"].asString == "gallery" }
        // The video mode button in the user list switches to gallery and publishes the layout.
        assertEquals(VideoModeManager.MODE_GALLERY, room.mVideoModeManager.currentMode)
    }

    @Test
    fun disconnectAndRepairAudioAndTheSmallVideo() {
        val room = enter()
        // The small video starts hidden and is shown from the more menu.
        assertEquals(View.GONE, room.findViewById<View>(R.id.bottomLayout).visibility)
        room.more().findViewById<View>(R.id.tv_meeting_small).performClick()
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.bottomLayout).visibility)

        val li = peer("li", "李四")
        li.produce("audio")
        TestBackend.waitFor { room.users().rows().size == 2 }
        // li publishes only audio, so its first consumer is what this peer hears.
        val hearing = room.app.peers["li"]!!.contents.first()
        room.takeHost()
        room.more().findViewById<View>(R.id.tv_interrupt_audio).performClick()
        // Disconnecting audio pauses both this peer's mic and its playback of li. Only the mic
        // pause reaches the server, as producer-state.
        assertTrue(room.mLAudioProducer.paused() && hearing.localPaused())
        assertTrue(li.await("producer-state")["paused"].asBoolean)
        assertEquals("加入音频", room.text(R.id.menu_mic))
        room.more().let {
            // While audio is disconnected, the more menu hides the item that is tapped later in
            // this test.
            assertEquals(View.GONE, it.findViewById<View>(R.id.tv_paichu_audio).visibility)
            it.findViewById<View>(R.id.mTIMoreClose).performClick()
        }
        // Rejoining audio from the mic menu asks for confirmation first, then resumes both mic and
        // playback.
        room.findViewById<View>(R.id.menu_mic).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(room.mLAudioProducer.paused() || hearing.localPaused())
        assertEquals("静音", room.text(R.id.menu_mic))

        // With audio joined, the mic menu only mutes, and no dialog opens.
        room.findViewById<View>(R.id.menu_mic).performClick()
        assertTrue(room.mLAudioProducer.paused())
        li.await("producer-state") { it["paused"].asBoolean }
        // Old frames are cleared so the next await reads the state sent after this point.
        li.frames.clear()
        // This item turns the mic back on and resumes playback in one step, and tells the server
        // the producer is not paused.
        room.more().findViewById<View>(R.id.tv_paichu_audio).performClick()
        assertTrue(room.isOpenMic && !room.mLAudioProducer.paused() && !hearing.localPaused())
        assertFalse(li.await("producer-state")["paused"].asBoolean)
    }

    /** li, the room's owner, joins first and takes host. */
    private fun hostLi(): TestPeer = peer("li", "李四", ow = true).also {
        // li takes host before "me" joins, and the wait for the echo makes sure entry finds li as
        // host.
        it.send("set-peer-data", """{"to":"_all_and_sender_","target":"li","data":{"host":"user"},"extra":{"password":""}}""")
        it.await("peer-data-changed")
    }

    @Test
    fun participantFollowsTheHost() {
        val li = hostLi()
        val room = enter(owner = false)
        assertEquals("li", ConfRoom.instance.currentHostPeerId)

        // all_mute with relieve false, saved with 1, pauses this peer's mic. While it holds,
        // tapping the mic is refused with a toast; once it is deleted, the tap unmutes.
        li.pubMsg("all_mute", "_all_", """{"relieve":false}""", 1)
        TestBackend.waitFor { room.mLAudioProducer.paused() && !room.isOpenMic }
        room.findViewById<View>(R.id.menu_mic).performClick()
        assertEquals("主持人已开启全体静音", ShadowToast.getTextOfLatestToast())
        assertTrue(room.mLAudioProducer.paused())
        li.send("del-msg", """{"id":"all_mute","to":"_all_"}""")
        TestBackend.waitFor { !ConfRoom.instance.allMute }
        room.findViewById<View>(R.id.menu_mic).performClick()
        assertFalse(room.mLAudioProducer.paused())

        // Layout and share-rights messages from the host are applied here too. With sharing
        // limited to the host, the share menu shows a toast and opens no share dialog.
        li.pubMsg("layout", "_all_", """{"layout":"gallery"}""", 1)
        TestBackend.waitFor { room.mVideoModeManager.currentMode == VideoModeManager.MODE_GALLERY }
        li.pubMsg("can_share", "_all_", """{"role":"host"}""", 1)
        TestBackend.waitFor { !ConfRoom.instance.allCanShare }
        room.findViewById<View>(R.id.menu_share).performClick()
        idle()
        assertEquals("主持人已设置仅主持人可共享", ShadowToast.getTextOfLatestToast())
        assertNull(room.fragmentManager.findFragmentByTag("DialogShare"))
        // lock-room sets lockRoom, and deleting the message clears it.
        li.pubMsg("lock-room", "_all_", save = 1)
        TestBackend.waitFor { ConfRoom.instance.lockRoom }
        li.send("del-msg", """{"id":"lock-room","to":"_all_"}""")
        TestBackend.waitFor { !ConfRoom.instance.lockRoom }
        // A deviceControl for video with open false, sent to this peer alone, pauses its camera.
        li.send("pub-msg", """{"id":1,"name":"deviceControl","to":"me","save":0,"body":{"type":"video","deviceId":"","open":false}}""")
        TestBackend.waitFor { room.mLVideoProducer.paused() && !room.isOpenCamera }

        // Being moved to the waiting room finishes the room and starts the waiting screen for
        // result 10. Since it starts from an Activity, FLAG_ACTIVITY_NEW_TASK is not set.
        li.pubMsg("move_wait_room", "me")
        TestBackend.waitFor { room.isFinishing }
        val wait = shadowOf(room).nextStartedActivityForResult
        assertEquals(KHBWaitActivity::class.java.name, wait.intent.component!!.className)
        assertEquals(10, wait.requestCode)
        assertEquals(0, wait.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun removedEndedTimedOutOrCutOffTheRoomCloses() {
        val li = hostLi()
        var room = enter(owner = false)
        // Removal goes to the server, which closes this peer. The room stays open until the
        // notice's confirm button is tapped.
        li.send("pub-msg", """{"id":"remove-peer","name":"remove-peer","to":"_server_","save":0,"body":{"message":"","target":"me"}}""")
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        li.await("peer-closed")
        assertFalse(room.isFinishing)
        button("确定").performClick()
        assertTrue(room.isFinishing)

        room = enter(owner = false)
        // end-conf finishes the room with a toast.
        li.pubMsg("end-conf", "_all_")
        TestBackend.waitFor { room.isFinishing }
        assertEquals("主持人已结束会议", ShadowToast.getTextOfLatestToast())

        // With a 60-second limit, the room is still open at 59 s and closed at 61 s, with the tip
        // given in the config as its toast.
        room = enter(owner = false, free = 60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertFalse(room.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(room.isFinishing)
        assertEquals("免费会议时间已到", ShadowToast.getTextOfLatestToast())

        room = enter(owner = false)
        // Resetting the server drops the connection, and the room closes with a toast.
        signal.reset()
        TestBackend.waitFor { room.isFinishing }
        assertEquals("与会议服务器的连接已断开", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lateJoinerTakesTheRoomStateFromHistory() {
        // A first session is entered and left, and the wait lets the server forget that peer
        // before the next entry.
        val first = enter()
        first.findViewById<View>(R.id.menu_leave).performClick()
        idle()
        button("确定").performClick()
        assertTrue(first.isFinishing)
        TestBackend.waitFor { signal.room(ROOM).peers.isEmpty() }
        // Stale local state is set by hand; entering must replace it from the room's history.
        ConfRoom.instance.allMute = true
        ConfRoom.instance.selectVideoInfo = FocusVideoInfo("old", "old", "old", "old")
        val li = hostLi()
        // lock-room is published and then deleted, so only all_mute and layout stay saved, which
        // is why history holds 2 messages.
        li.pubMsg("lock-room", "_all_", save = 1)
        li.send("del-msg", """{"id":"lock-room","to":"_all_"}""")
        li.pubMsg("all_mute", "_all_", """{"relieve":true}""", 1)
        li.pubMsg("layout", "_all_", """{"layout":"gallery"}""", 1)
        li.send("server-history", "null")
        assertEquals(2, li.await("server-history").getAsJsonArray("msgs").size())

        val room = enter(owner = false)
        // The late joiner takes gallery, all_mute and an unlocked room from history and drops the
        // stale selection. Because relieve is true, the mic tap unmutes.
        TestBackend.waitFor { room.mVideoModeManager.currentMode == VideoModeManager.MODE_GALLERY }
        room.settle()
        assertEquals(2, room.findViewById<RecyclerView>(R.id.mRVVideoList).adapter!!.itemCount)
        assertNull(ConfRoom.instance.selectVideoInfo)
        assertFalse(ConfRoom.instance.lockRoom)
        assertTrue(ConfRoom.instance.allMute && room.mLAudioProducer.paused())
        room.findViewById<View>(R.id.menu_mic).performClick()
        assertFalse(room.mLAudioProducer.paused())
    }

    @Test
    fun waitingRoomLetsInOrSendsAway() {
        val li = hostLi()
        // isWait makes this peer enter the waiting room, with no room screen yet.
        engine.config = KHBConfConfig(server = signal.url(), roomID = ROOM, nickname = "张三", peerId = "me", isWait = true)
        engine.startWaitConf(app)
        val intent = shadowOf(app).nextStartedActivity
        // Started from the Application context, the waiting screen needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // The same intent builds a new waiting screen each round. Allowing entry finishes it with
        // RESULT_OK and starts the room; removal finishes it with RESULT_CANCELED and starts
        // nothing.
        for (allow in listOf(true, false)) {
            val wait = Robolectric.buildActivity(KHBWaitActivity::class.java, intent).also { screens.add(it) }.setup().get()
            li.await("new-peer") { it["peerId"].asString == "me" && it["wait"].asBoolean }
            li.frames.clear()
            li.pubMsg(if (allow) "wait_room_allow" else "wait_room_remove", "me")
            TestBackend.waitFor { wait.isFinishing }
            assertEquals(if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, shadowOf(wait).resultCode)
            assertEquals(allow, shadowOf(wait).nextStartedActivity?.component?.className == KHBActivity::class.java.name)
            // Either way the waiting peer's connection closes, which li sees as peer-closed.
            li.await("peer-closed") { it["peerId"].asString == "me" }
        }
    }

    companion object {
        /**
         * One room id shared by every test; setUp's reset keeps rooms from carrying over between
         * tests.
         */
        const val ROOM = "800100"
    }
}

/*
 * Runs the full meeting screen, KHBActivity, against a local signalling server and checks that
 * changes made in MeetingSetActivity reach the room and carry over to the next meeting. Each test
 * resets the server and the engine, then enter() starts a meeting as peer me and waits for its
 * producers. Settings are reached as a user would: menu_more shows the DialogMore fragment, and
 * its item starts MeetingSetActivity, which the test builds from the started intent. Other
 * participants are TestPeer websocket clients that tearDown closes. The main looper only advances
 * when idled, so helpers idle around each tap.
 */
package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.handlers.webRtc.CLVideoView11
import com.ralnoren.khbnew.TestBackend
import java.time.Duration
import kotlinx.android.synthetic.main.activity_meeting_set.*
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
import signal.SignalServer

/** The meeting settings (MeetingSetActivity) in the room, and what the room shows around its videos. */
@RunWith(RobolectricTestRunner::class)
class MeetingSettingsTest {
    /**
     * Reset in setUp so rooms and peers from earlier tests are gone.
     */
    private val signal = SignalServer.get()
    private val engine = KHBEngine.instance
    private val app = RuntimeEnvironment.getApplication()
    private val peers = ArrayList<TestPeer>()
    /**
     * Set by enter(); tearDown destroys it, so a test that never calls enter() fails there with an
     * uninitialised lateinit property.
     */
    private lateinit var screen: ActivityController<KHBActivity>

    @Before
    fun setUp() {
        signal.reset()
        // Released then re-initialised so each test starts without an earlier meeting's state.
        engine.release()
        engine.init(app, false)
    }

    @After
    fun tearDown() {
        screen.destroy()
        peers.forEach { it.closeBlocking() }
    }

    private fun enter(): KHBActivity {
        engine.config = KHBConfConfig(server = signal.url(), roomID = ROOM, nickname = "张三", peerId = "me", isOpenCam = true,
            isOpenMic = true, extras = ConfExtraData().also { it.isCreateUser = 1 })
        engine.startConf(app)
        // startConf only records the start of KHBActivity; the test takes that intent from the
        // shadow and builds the activity itself.
        screen = Robolectric.buildActivity(KHBActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits until the server holds both producers of peer me, camera and mic being on in the
        // config.
        TestBackend.waitFor { signal.room(ROOM).peers["me"]?.producers?.size == 2 }
        return screen.get()
    }

    /**
     * Joins a second peer with id li and publishes its camera; kept in peers so tearDown closes
     * it.
     */
    private fun li() = TestPeer(signal.url(), ROOM, "li", "李四").also { peers.add(it); it.produce("video") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun KHBActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun KHBActivity.more(item: Int) {
        // Idling before the tap finishes pending layout; idling after it attaches the DialogMore
        // fragment, which is looked up by tag and would be null otherwise.
        idle()
        findViewById<View>(R.id.menu_more).performClick()
        idle()
        fragmentManager.findFragmentByTag("DialogMore").view.findViewById<View>(item).performClick()
        idle()
    }

    private fun KHBActivity.subtitles() {
        more(R.id.meeting_more_subtitle)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun KHBActivity.settings(): MeetingSetActivity {
        more(R.id.tv_meeting_set)
        // The settings screen is built from the intent the room started, as Robolectric does not
        // launch it.
        return Robolectric.buildActivity(MeetingSetActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    }

    @Test
    fun theChosenCameraResolutionIsTheCameraVideos() {
        // With openResotion at 1 the room shows the tv_resolution label that this test reads.
        SPUtils.putInt(app, "openResotion", 1)
        var room = enter()
        val set = room.settings()
        set.spinnder.setSelection(2)
        idle()
        // spinnder position 2 shows 1920*1080 on the room's label.
        assertEquals("1920*1080", room.text(R.id.tv_resolution))
        // a profile radio (type 2) leaves the camera's choices to the camera
        set.findViewById<RadioGroup>(R.id.raido_all).check(R.id.raido_gaoqing)
        // After the profile radio, position 1 still reaches the camera as 1280*720.
        set.spinnder.setSelection(1)
        idle()
        assertEquals("1280*720", room.text(R.id.tv_resolution))
        // the next meeting's camera starts with it
        screen.destroy()
        // enter() replaces screen, so tearDown destroys the new activity.
        room = enter()
        idle()
        assertEquals("1280*720", room.text(R.id.tv_resolution))
    }

    @Test
    fun theVideoFlipTurnsTheCameraOver() {
        var room = enter()
        assertEquals(0, room.localFrame("camera").rotation)
        val set = room.settings()
        // Pausing the room while settings are in front matches the lifecycle of a covered screen;
        // the flip is expected once it resumes.
        screen.pause()
        set.mVideoRotationSwitch.performClick()
        screen.resume()
        // Turning the camera over shows as a frame rotation of 180 instead of 0.
        assertEquals(180, room.localFrame("camera").rotation)
        // the next meeting's camera starts turned over
        screen.destroy()
        room = enter()
        assertEquals(180, room.localFrame("camera").rotation)
    }

    @Test
    fun turningTheWaitingRoomOffLetsInThoseWaiting() {
        val room = enter()
        room.more(R.id.tv_apply_host)
        // The test waits until ConfRoom marks this client host before the waiting peer joins.
        TestBackend.waitFor { ConfRoom.instance.isHost }
        // A peer joining with wait true is listed in the room's waiting map under its id.
        val wang = TestPeer(signal.url(), ROOM, "wang", "王五", wait = true).also { peers.add(it) }
        TestBackend.waitFor { room.app.waiting.containsKey("wang") }
        // Set directly so the switch starts on; the click below turns the waiting room off.
        ConfRoom.instance.confConfig!!.isRealWait = true
        val set = room.settings()
        set.mWaitLockSwitch.performClick()
        // Passes only once the waiting peer receives a pub-msg named wait_room_allow; otherwise
        // waitFor times out after 10 s.
        wang.await("pub-msg") { it["name"].asString == "wait_room_allow" }
    }

    @Test
    fun savedSettingsAndTheirChangesReachTheRoom() {
        // Written before enter() so the room starts from them: with jingxiang and fulllayout at 2
        // the focus video is not mirrored and takes three quarters of the screen height.
        SPUtils.putInt(app, "jingxiang", 2)
        SPUtils.putInt(app, "fulllayout", 2)
        SPUtils.putInt(app, "openResotion", 1)
        val room = enter()
        val focus = room.findViewById<CLVideoView11>(R.id.focusVideoView)
        assertEquals("张三-摄像头", room.text(R.id.mLargeNickname))
        assertFalse(focus.getMirror())
        // For a display 800 px tall this expects 800 * 3 / 4 = 600 px.
        assertEquals(app.resources.displayMetrics.heightPixels * 3 / 4, focus.layoutParams.height)

        val set = room.settings()
        set.mVideoJingXSwitch.performClick()
        assertTrue(focus.getMirror())
        set.mVideoTianC.performClick()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, focus.layoutParams.height)
        set.mOpenResolution.performClick()
        idle()
        // The first click hides the label, the second brings it back.
        assertEquals(View.GONE, room.findViewById<View>(R.id.tv_resolution).visibility)
        set.mOpenResolution.performClick()
        idle()
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.tv_resolution).visibility)
        val camera = room.localFrame("camera")
        // The label follows whatever size the local camera frame has, shown as width*height.
        assertEquals("${camera.width}*${camera.height}", room.text(R.id.tv_resolution))
    }

    @Test
    fun nameAboveTheMenuSubtitlesOffAndTheGalleryTurns() {
        val room = enter()
        val li = li()
        TestBackend.waitFor { room.text(R.id.mLargeNickname) == "李四-camera" }
        idle()
        val name = room.findViewById<View>(R.id.mLargeNickname)
        // getLocationOnScreen fills x then y; the name's bottom, y plus height, must not pass the
        // menu's top.
        val at = IntArray(2).also { name.getLocationOnScreen(it) }
        val menu = IntArray(2).also { room.findViewById<View>(R.id.ll_menu).getLocationOnScreen(it) }
        // The height > 0 check keeps an unlaid-out name from passing trivially.
        assertTrue(name.height > 0 && at[1] + name.height <= menu[1])

        room.subtitles()
        // A Recognizer pub-msg sent to _all_ with a nickname and recognised text is shown as
        // nickname, colon, text.
        li.pubMsg("Recognizer", "_all_", """{"nickname":"李四","srcText":"同意","srcLanCode":"zh-CN","conf_id":$ROOM}""")
        TestBackend.waitFor { room.text(R.id.recognizeResult) == "李四: 同意" }
        room.subtitles()
        assertEquals(View.GONE, room.findViewById<View>(R.id.recognizeResult).visibility)

        room.findViewById<View>(R.id.menu_layout).performClick()
        val pager = room.findViewById<ViewPager>(R.id.vsvViewPager)
        // The pager's scroll animation runs on looper time, so twenty 50 ms steps, one second in
        // all, with computeScroll let it settle.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            pager.computeScroll()
        }
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange() applies the landscape qualifier to the running activity, after
        // which the video grid has 2 columns.
        screen.configurationChange()
        assertEquals(2, (room.findViewById<RecyclerView>(R.id.mRVVideoList).layoutManager as GridLayoutManager).spanCount)
    }

    companion object {
        /**
         * Used for both the app's config and every TestPeer, so they meet in one room.
         */
        const val ROOM = "800300"
    }
}

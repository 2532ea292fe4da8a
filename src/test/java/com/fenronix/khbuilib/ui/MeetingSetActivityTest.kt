/*
 * Drives MeetingSetActivity on its own under Robolectric and checks what each control posts,
 * stores and shows. Each test resets the shared ConfRoom as host with a fresh KHBConfConfig and
 * subscribes to RxBus, so every posted object lands in events. open() then builds the screen,
 * drains the main looper and empties events, so only objects caused by the test's own clicks
 * remain. Assertions read the newest event of a type through last(), plus the shared
 * MeetingDataHelper, ConfRoom fields and SPUtils preferences.
 */
package com.fenronix.khbuilib.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.fenronix.event.JingXEvent
import com.fenronix.event.Resolutionevent
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.event.FullLayoutEvent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.MeetingSetEvent
import com.fenronix.khbuilib.event.StartWaitEvent
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgReceiveTransferStation
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import com.fenronix.media.utils.VideoUtils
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
import android.widget.RadioGroup

@RunWith(RobolectricTestRunner::class)
class MeetingSetActivityTest {
    /**
     * Every object posted on RxBus while this test is registered, in posting order; last()
     * searches it from the end.
     */
    private val events = ArrayList<Any>()
    /**
     * ConfRoom is a process-wide singleton, so its state carries across open() calls within one
     * test and is only cleared in setUp.
     */
    private val room = ConfRoom.instance

    @Before
    fun setUp() {
        // The room is cleared before isHost and confConfig are set, and KHBLib is initialised
        // before any screen opens, because the rotation check later reads KHBLib state.
        room.clear()
        room.isHost = true
        room.confConfig = KHBConfConfig()
        KHBLib.getInstance().init(RuntimeEnvironment.getApplication())
        // Registering for Any records every type posted on the bus, not only the settings events.
        RxBus.register(this, Any::class.java) { events.add(it) }
    }

    @After
    fun tearDown() {
        RxBus.unRegister(this)
    }

    private fun open(): MeetingSetActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MeetingSetActivity::class.java).putExtra("iswait", false)
        val activity = Robolectric.buildActivity(MeetingSetActivity::class.java, intent).setup().get()
        // Posts queued while the screen was created are run first and only then is the list
        // emptied, so start-up events cannot satisfy a later last() lookup.
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()
        return activity
    }

    /**
     * Throws NoSuchElementException, failing the test, when no object of type T has been posted
     * since open().
     */
    private inline fun <reified T> last(): T = events.last { it is T } as T

    @Test
    fun videoSettingsStoreAndPostTheirEvents() {
        val set = open()
        set.mOpenResolution.performClick()
        set.mVideoJingXSwitch.performClick()
        set.mVideoTianC.performClick()
        // The three clicks move the resolution, mirror and full-layout switches off their initial
        // states.
        assertEquals(Resolutionevent(0, 0), last<Resolutionevent>())
        assertTrue(last<JingXEvent>().jingx)
        assertFalse(last<FullLayoutEvent>().isfull)

        set.spinnder.setSelection(2)
        set.spinnder2.setSelection(1)
        // Spinner selection listeners run only when the looper is idled, so MeetingDataHelper is
        // read after this.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 2 of spinnder gives r1080 and position 1 of spinnder2 gives rS720 for the
        // screen-share config.
        assertEquals(VideoUtils.instance.r1080, MeetingDataHelper.meetingSetEvent.videoConfig)
        assertEquals(VideoUtils.instance.rS720, MeetingDataHelper.meetingScreenEvent.videoConfig)
        assertTrue(events.contains(MeetingDataHelper.meetingScreenEvent))

        set.mEnableHDVideo.performClick()
        // Enabling HD video reveals the profile radio group that the next checks use.
        assertEquals(View.VISIBLE, set.raidogroup_gaoqing.visibility)
        set.raidogroup_gaoqing.check(R.id.radio_2)
        assertEquals(VideoUtils.instance.r720, last<MeetingSetEvent>().videoConfig)
        set.findViewById<RadioGroup>(R.id.raido_all).check(R.id.raido_chaogaoqing)
        // The raido_chaogaoqing choice sets the room's isHighProfile to 2 and posts a
        // MeetingSetEvent of type 2.
        assertEquals(2, room.isHighProfile)
        assertEquals(2, last<MeetingSetEvent>().type)

        set.mVideoRotationSwitch.performClick()
        assertTrue(KHBLib.getVideoRotation())
        // The switch stores an int, not a boolean: 1 when turned on here, 2 when turned off at the
        // end.
        assertEquals(1, SPUtils.getInt(set, "videorta", 0))

        set.mWaitLockSwitch.performClick()
        assertEquals(1, last<StartWaitEvent>().state)
        // The wait lock both posts StartWaitEvent state 1 and marks the room's config as really
        // waiting.
        assertTrue(room.confConfig!!.isRealWait)
        set.tv_finish.performClick()
        assertTrue(set.isFinishing)

        // the next opening shows what was set, and the screen-share size is not reset
        val again = open()
        assertTrue(again.mOpenResolution.isChecked && again.mVideoJingXSwitch.isChecked)
        assertFalse(again.mVideoTianC.isChecked)
        assertTrue(again.mVideoRotationSwitch.isChecked)
        // spinnder reopens at position 1, not the 2 selected earlier, after the radio choices made
        // since.
        assertEquals(1, again.spinnder.selectedItemPosition)
        assertEquals(VideoUtils.instance.rS720, MeetingDataHelper.meetingScreenEvent.videoConfig)
        // Rotation is also kept as a boolean under video_rotation in the khb_lib preferences,
        // apart from the videorta int.
        assertTrue(again.getSharedPreferences("khb_lib", Context.MODE_PRIVATE).getBoolean("video_rotation", false))
        again.mVideoRotationSwitch.performClick()
        // Turning rotation off stores 2 rather than 0.
        assertEquals(2, SPUtils.getInt(again, "videorta", 0))
    }

    @Test
    fun hostRoomControlsSendTheirSignalling() {
        val set = open()
        set.mRoomLockSwitch.performClick()
        // Locking sets room.lockRoom and sends a pub-msg named lock-room.
        assertTrue(room.lockRoom)
        assertEquals("pub-msg", last<SocketEventData>().event)
        assertEquals("lock-room", last<SocketEventData>().data!!.getString("name"))
        set.mRoomLockSwitch.performClick()
        val unlock = last<SocketEventData>()
        // Unlocking sends del-msg instead of a separate unlock message.
        assertEquals("del-msg", unlock.event)
        // the deletion of the lock reaches the other clients as unlock-room
        MsgReceiveTransferStation.instance.pushMsg(unlock.data.toString(), unlock.event)
        assertEquals("unlock-room", last<PubMsgEventData>().type)

        set.mShareSwitch.performClick()
        assertFalse(room.allCanShare)
        // Turning sharing off clears allCanShare and sends a body whose role is host.
        assertEquals("host", last<SocketEventData>().data!!.getJSONObject("body").getString("role"))
        set.mShareModeSwitch.performClick()
        assertFalse(room.hostCanReplaceShare)
        // The share-mode switch clears hostCanReplaceShare and sends a can_replace_share message.
        assertEquals("can_replace_share", last<SocketEventData>().data!!.getString("name"))

        room.isHost = false
        // The room keeps the lock and share state set above, since nothing clears it before this
        // open().
        val attendee = open()
        // As attendee, the waiting-room row is hidden and all three room switches are disabled.
        assertEquals(View.GONE, attendee.ll_wait.visibility)
        assertTrue(attendee.mShareSwitch.isChecked)
        assertFalse(attendee.mRoomLockSwitch.isEnabled || attendee.mShareSwitch.isEnabled || attendee.mShareModeSwitch.isEnabled)
    }
}

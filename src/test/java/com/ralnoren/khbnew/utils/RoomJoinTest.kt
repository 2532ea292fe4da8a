/*
 * Joins a room through the join screen against the test backend and a freshly reset signal server,
 * with the room's state set up in advance. The lock comes from a peer in the room and the free
 * time from the backend's room record. setUp logs in and opens the join screen. join runs the join
 * and builds the room activity from the intent the join screen started. One test checks that a
 * saved lock turns joiners away but lets the owner in, and that removing it lets a join through.
 * The other checks that free time runs from the room's recorded first entry.
 */
package com.ralnoren.khbnew.utils

import android.os.Looper
import backend.Backend
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.TestPeer
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.ralnoren.khbnew.TestBackend
import com.ralnoren.khbnew.ui.home_all.JoinMeetingTest
import com.ralnoren.khbnew.ui.login.JoinConfActivity
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast
import signal.SignalServer

/**
 * The app's join into a room that the meeting itself changed: a lock set in the meeting, the free
 * time counted from the room's first entry.
 */
@RunWith(RobolectricTestRunner::class)
class RoomJoinTest {

    private val app = RuntimeEnvironment.getApplication()
    private val signal = SignalServer.get()
    private lateinit var backend: Backend
    private lateinit var joinScreen: JoinConfActivity
    /**
     * Every room activity built here is kept so that tearDown destroys it, even when a test stops
     * partway.
     */
    private val screens = ArrayList<ActivityController<KHBActivity>>()

    @Before
    fun setUp() {
        backend = TestBackend.start()
        JoinMeetingTest.agreedBefore(app)
        JoinMeetingTest.login(backend, "13800000041", "周九", null)
        signal.reset()
        backend.rooms.meetingServer = signal.url()
        joinScreen = Robolectric.buildActivity(JoinConfActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
    }

    private fun join(): KHBActivity {
        JoinMeetingTest.join(joinScreen, ROOM, null)
        return Robolectric.buildActivity(KHBActivity::class.java, JoinMeetingTest.opened(joinScreen, KHBActivity::class.java))
            .also { screens.add(it) }.setup().get()
    }

    @Test
    fun aRoomLockedInTheMeetingKeepsJoinersOutButItsOwnerUntilUnlocked() {
        backend.rooms.addRoom(ROOM, null)
        val li = TestPeer(signal.url(), ROOM, "li", "李四", ow = true)
        li.pubMsg("layout", "_all_", """{"layout":"gallery"}""", 1)
        li.pubMsg("lock-room", "_all_", save = 1)
        // The owner peer has published a gallery layout and a saved lock; waiting until the signal
        // room holds the lock makes sure it is there before anyone joins.
        TestBackend.waitFor { signal.room(ROOM).saved.containsKey("lock-room") }

        var room = join()
        // A plain joiner is turned away: its room screen finishes with the lock toast, and only
        // the owner peer remains in the signal room.
        TestBackend.waitFor { room.isFinishing }
        assertEquals("会议已锁定", ShadowToast.getTextOfLatestToast())
        TestBackend.waitFor { signal.room(ROOM).peers.size == 1 }

        // the room's owner enters the locked room
        val engine = KHBEngine.instance
        // The owner enters by starting the engine directly, with isCreateUser set to 1 and the
        // peer id li-2, which differs from the peer li already in the room.
        engine.config = KHBConfConfig(server = signal.url(), roomID = ROOM, nickname = "李四", peerId = "li-2",
            extras = ConfExtraData().also { it.isCreateUser = 1 })
        engine.startConf(app)
        room = Robolectric.buildActivity(KHBActivity::class.java, shadowOf(app).nextStartedActivity).also { screens.add(it) }.setup().get()
        // lockRoom turning true shows that the saved lock reached this screen, yet the screen
        // stays open for the create-user.
        TestBackend.waitFor { ConfRoom.instance.lockRoom }
        assertFalse(room.isFinishing)

        // Deleting the saved lock-room message by its id unlocks the room; a new join then stays
        // open and picks up the gallery layout saved earlier.
        li.send("del-msg", """{"id":"lock-room","to":"_all_"}""")
        TestBackend.waitFor { !ConfRoom.instance.lockRoom }
        room = join()
        TestBackend.waitFor { room.mVideoModeManager.currentMode == VideoModeManager.MODE_GALLERY }
        assertFalse(room.isFinishing)
        li.closeBlocking()
    }

    @Test
    fun theFreeTimeCountsFromTheRoomsFirstEntry() {
        backend.rooms.addRoom(ROOM, null).also {
            it.free = true
            it.freeSeconds = 60
            it.freeTip = "免费会议时间已到"
            // first entered 40 s ago: 20 s of the free time are left
            it.enterTime = System.currentTimeMillis() / 1000 - 40
        }
        val room = join()
        // 25 s passes the 20 s that are left, so the room has finished with the free-time tip as
        // its toast; counted from this join, 35 s would still remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertTrue(room.isFinishing)
        assertEquals("免费会议时间已到", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        const val ROOM = "800300"
    }
}

/*
 * Drives a full join against the test backend and the signal server to reach the meeting hooks
 * that the engine holds, then checks two of them. A shorthand entry must reach the backend's
 * shorthand records with both texts and a time in seconds. Turning the mic on and off in the room
 * must leave one unread message for another IM user.
 */
package com.ralnoren.khbnew.utils

import android.view.View
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.ui.KHBActivity
import com.ralnoren.khbnew.TestBackend
import com.ralnoren.khbnew.ui.home_all.JoinMeetingTest
import com.ralnoren.khbnew.ui.login.JoinConfActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signal.SignalServer

/**
 * The app's hooks in a meeting (KhbConfActionListener, handed to the engine by the join): shorthand
 * records go to the backend, and local speech is recorded and sent to the room's IM group.
 */
@RunWith(RobolectricTestRunner::class)
class ConfHooksTest {

    private val im = TIMManager.getInstance()
    /**
     * Ignores both outcomes, so the IM logins in this test go on without checking their results.
     */
    private val quiet = object : TIMCallBack {
        override fun onError(code: Int, desc: String) {}
        override fun onSuccess() {}
    }

    @Test
    fun shorthandIsUploadedAndLocalSpeechGoesToTheRoomsGroupAsAVoiceMessage() {
        val backend = TestBackend.start()
        JoinMeetingTest.agreedBefore(RuntimeEnvironment.getApplication())
        val user = JoinMeetingTest.login(backend, "13800000031", "吴十", null)
        backend.rooms.addRoom("151515151", null)
        val signal = SignalServer.get()
        signal.reset()
        backend.rooms.meetingServer = signal.url()
        // The second user logs in and opens the room's group conversation before the speaker logs
        // in; the unread count read at the end belongs to this same user.
        im.login("13800000032", "sig-other", quiet)
        im.getConversation(TIMConversationType.Group, "151515151")
        im.login("13800000031", "sig-" + user.uid, quiet)
        val joinScreen = Robolectric.buildActivity(JoinConfActivity::class.java).setup().get()
        JoinMeetingTest.join(joinScreen, "151515151", null)
        val room = Robolectric.buildActivity(KHBActivity::class.java, JoinMeetingTest.opened(joinScreen, KHBActivity::class.java)).setup()
        // One peer in the signal room shows that the room screen has joined; the !! below fails
        // the test if the join has not yet handed the hooks to the engine.
        TestBackend.waitFor { signal.room("151515151").peers.size == 1 }
        val hooks = KHBEngine.instance.getConfActionListener()!!

        hooks.onShorthand(ShorthandContent("151515151", user.uid, "吴十", "大家好", "zh", "hello everyone", "en", 1700000000000L))
        TestBackend.waitFor { backend.rooms.shorthands.size == 1 }
        val record = backend.rooms.shorthands[0]
        assertEquals("大家好", record["src_text"])
        assertEquals("hello everyone", record["tar_text"])
        // The entry's 1700000000000 ms is expected back as "1700000000": the record keeps whole
        // seconds, the milliseconds divided by 1000.
        assertEquals("1700000000", record["time"])

        // speaking: the microphone opened and closed again; the room's media client records it
        room.get().findViewById<View>(R.id.menu_mic).performClick()
        room.get().findViewById<View>(R.id.menu_mic).performClick()
        room.get().finish()
        room.destroy()
        // Logging back in as the second user makes the IM's unread count that user's; exactly one
        // message is expected from the single mic on and off.
        im.login("13800000032", "sig-other", quiet)
        assertEquals(1, im.unreadCount)
        im.logout(quiet)
    }
}

package com.fenronix.khbuilib.ui

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.ralnoren.khbnew.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signal.SignalServer

@RunWith(RobolectricTestRunner::class)
class KHBActivityTest {
    private val signal = SignalServer.get()
    private val engine = KHBEngine.instance
    private val app = RuntimeEnvironment.getApplication()
    private val peers = ArrayList<TestPeer>()

    @Before
    fun setUp() {
        signal.reset()
        engine.release()
        engine.init(app, false)
    }

    @After
    fun tearDown() {
        peers.forEach { it.closeBlocking() }
    }

    private fun enter(owner: Boolean = true, mode: String? = null): KHBActivity {
        engine.config = KHBConfConfig(server = signal.url(), roomID = ROOM, nickname = "张三", peerId = "me",
            isOpenCam = true, isOpenMic = true, extras = ConfExtraData().also { it.isCreateUser = if (owner) 1 else 0; it.confMode = mode })
        engine.confFunction = ConfFunction(hashMapOf("whiteboardShare" to true, "documentShare" to true), hashMapOf("private" to 1))
        engine.startConf(app)
        val room = Robolectric.buildActivity(KHBActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.waitFor { signal.room(ROOM).peers["me"]?.producers?.size == 2 }
        return room
    }

    private fun peer(id: String, nickname: String, ow: Boolean = false, wait: Boolean = false) =
        TestPeer(signal.url(), ROOM, id, nickname, ow, wait).also { peers.add(it) }

    private fun KHBActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun KHBActivity.users(): ListView {
        if (supportFragmentManager.findFragmentByTag("UserListDialog") == null) {
            findViewById<View>(R.id.menu_users).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return mUserListDialog.view!!.findViewById(R.id.user_list)
    }

    private fun ListView.rows() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    @Test
    fun enterSeeYourselfAndOthersComeAndGo() {
        val room = enter()
        assertEquals("张三-摄像头", room.text(R.id.mLargeNickname))
        assertEquals(listOf("张三 (我) 麦克风:开 摄像头:开"), room.users().rows())

        val li = peer("li", "李四")
        assertEquals(2, li.await("joined").getAsJsonArray("peers")[0].asJsonObject.getAsJsonArray("producers").size())
        li.produce("video")
        li.produce("audio")
        TestBackend.waitFor { room.text(R.id.mLargeNickname) == "李四-camera" }
        assertEquals("张三-摄像头", room.text(R.id.bottomNickName))
        assertEquals("李四 麦克风:开 摄像头:开", room.users().rows()[1])

        li.closeBlocking()
        TestBackend.waitFor { room.users().rows().size == 1 }
        assertEquals("张三-摄像头", room.text(R.id.mLargeNickname))
    }

    companion object {
        const val ROOM = "800100"
    }
}

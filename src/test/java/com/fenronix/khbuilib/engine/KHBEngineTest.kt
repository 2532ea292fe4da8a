/*
 * Robolectric tests of the shared KHBEngine instance. Start calls refuse with a toast until init,
 * and for the room and waiting screens also until a config is set. After that they open the setup,
 * room and waiting screens with the expected flags, extra and request code. sendEvent reaches
 * subscribers on RxBus only while they are registered.
 */
package com.fenronix.khbuilib.engine

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.KHBWaitActivity
import com.fenronix.khbuilib.ui.MeetingSetActivity
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.OperaEventData
import com.fenronix.media.handlers.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KHBEngineTest {
    private val engine = KHBEngine.instance
    private lateinit var app: Application
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The engine is one shared instance, so it is released before each test; otherwise init or
        // config left over from an earlier test would change the result.
        engine.release()
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun startsRefuseUntilInitialisedAndConfigured() {
        engine.startConf(app)
        // Each of the three calls before init shows a toast, so the count is 3; only the first
        // call's text is checked.
        assertEquals("请先初始化~", ShadowToast.getTextOfLatestToast())
        engine.startMeetConf(app)
        engine.startWaitConf(activity)
        assertEquals(3, ShadowToast.shownToastCount())

        // After init, startConf and startWaitConf still refuse, with another text, because config
        // is unset, and nothing is started from either context.
        engine.init(app, true)
        assertSame(app, KHBLib.getInstance().appContext)
        engine.startConf(app)
        assertEquals("请进行会议配置", ShadowToast.getTextOfLatestToast())
        engine.startWaitConf(activity)
        assertEquals("请进行会议配置", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun initialisedEngineOpensTheMeetingScreens() {
        engine.init(app, false)
        engine.startMeetConf(app)
        // startMeetConf needs only init, not a config.
        assertEquals(MeetingSetActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val config = KHBConfConfig(roomID = "123456", nickname = "张三")
        engine.config = config
        engine.startConf(app)
        val room = shadowOf(app).nextStartedActivity
        assertEquals(KHBActivity::class.java.name, room.component!!.className)
        // Masking with the flag checks that bit alone. A start from an Application context needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, room.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // assertSame requires the very object that was set, not an equal copy.
        assertSame(config, room.getParcelableExtra<KHBConfConfig>("KHB_CONF_CONFIG"))

        engine.startWaitConf(activity)
        val wait = shadowOf(activity).nextStartedActivityForResult
        assertEquals(KHBWaitActivity::class.java.name, wait.intent.component!!.className)
        // Started from an Activity, the waiting screen is started for a result, with request code
        // 10.
        assertEquals(10, wait.requestCode)
    }

    @Test
    fun sendEventPostsOnRxBus() {
        val received = ArrayList<String>()
        RxBus.register(this, OperaEventData::class.java) { received.add(it.type) }
        engine.sendEvent("endMeeting")
        // After unregistering, the second event must not arrive, so the list holds exactly one
        // entry; a duplicate delivery of the first event would also fail this check.
        RxBus.unRegister(this)
        engine.sendEvent("after")
        assertEquals(listOf("endMeeting"), received)
    }
}

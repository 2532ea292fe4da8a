/*
 * Keeps the user in the waiting room over a RoomClient opened with wait set to true, and reacts to
 * room messages delivered through RxBus. The RxBus handlers and the connection are all set up in
 * onCreate. Every way out goes through close(), which unregisters this activity from RxBus and
 * drops the client: a wait_room_allow message, which then hands over to the room screen, and
 * wait_room_remove, a close event, the leave button and onDestroy.
 */
package com.fenronix.khbuilib.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.app.RoomClient
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import org.json.JSONObject

/**
 * The waiting room (started by KHBEngine.startWaitConf for result 10, with the same extras as the
 * room screen): it waits in the room's waiting list until the host lets the user in (result OK,
 * the room screen opens) or removes them (result CANCELED).
 */
class KHBWaitActivity : BaseActivity() {

    /**
     * Set to null by close(), so a second close() (for example onDestroy after leave) only
     * unregisters again and does not close the client twice.
     */
    private var client: RoomClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_khb_wait)
        // The config extra is required: the !! throws if the activity was started without it.
        val config = intent.getParcelableExtra<KHBConfConfig>("KHB_CONF_CONFIG")!!
        findViewById<TextView>(R.id.tv_wait_room).text = getString(R.string.khb_wait_room, config.roomID)
        findViewById<TextView>(R.id.tv_wait_leave).setOnClickListener { leave() }
        RxBus.register(this, PubMsgEventData::class.java) {
            // Message types other than the two below are ignored.
            when (it.type) {
                "wait_room_allow" -> {
                    // close() runs before startConf so the waiting connection and bus registration
                    // are released before the room screen opens; finish() comes last, after that
                    // screen has been started.
                    setResult(Activity.RESULT_OK)
                    close()
                    KHBEngine.instance.startConf(this)
                    finish()
                }
                "wait_room_remove" -> {
                    // No result is set on this path, so the caller receives Activity's default
                    // RESULT_CANCELED.
                    Toast.makeText(this, "主持人已将您移出等待室", Toast.LENGTH_SHORT).show()
                    leave()
                }
            }
        }
        // A close event leaves the same way as the leave button.
        RxBus.register(this, CLCloseEventData::class.java) { leave() }
        // The client's callback ignores both of its arguments; this screen reacts only to the bus
        // messages above.
        client = RoomClient(config.server) { _, _ -> }.also {
            it.connect(JSONObject().put("roomId", config.roomID).put("peerId", config.peerId)
                .put("nickname", config.nickname).put("ow", false).put("wait", true))
        }
    }

    /**
     * Also covers leaving by the back button, where neither leave() nor the allow path ran.
     */
    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    private fun leave() {
        close()
        finish()
    }

    private fun close() {
        RxBus.unRegister(this)
        client?.close()
        client = null
    }
}

/*
 * Shows the in-meeting settings screen and turns each control change straight into a side effect:
 * an RxBus event, a write through SPUtils or to the "khb_lib" preferences, a field on
 * ConfRoom.instance, or a room command through MsgSendTransferStation. onCreate first restores
 * each switch from stored values or shared meeting state and only then attaches its listener, so
 * the restoring writes do not fire the switch handlers. The spinners and radio groups change the
 * shared event objects in MeetingDataHelper in place and resend them, so the last chosen config is
 * still in those objects when this screen opens again.
 */
package com.fenronix.khbuilib.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup

import com.fenronix.event.JingXEvent
import com.fenronix.event.Resolutionevent
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.event.FullLayoutEvent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.StartWaitEvent
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.utils.VideoUtils
import kotlinx.android.synthetic.main.activity_meeting_set.*

class MeetingSetActivity : BaseActivity() {

    // Resolves to the activity itself and is the Context handed to every SPUtils read and write.
    private val context: MeetingSetActivity by lazy{ this }
    private val logger: Logger by lazy { createLogger() }
    // These fields hold the latest choice for each control. openResotion uses 1 for on and 0 for
    // off, while jingxiang, videorta, roomlock, shareswitch and sharemodeswitch use 1 for on and 2
    // for off. hdvideo and scvideo hold spinner positions 0 to 2.
    var openResotion: Int = 0
    var hdvideo: Int = 0
    var scvideo: Int = 0
    var videorta = 0
    var roomlock = 0
    var shareswitch = 0
    var sharemodeswitch = 0
    var jingxiang: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_set)

        // Only a stored 1 counts as on; a missing key reads as 0, and any other value also leaves
        // the switch off.
        if (SPUtils.getInt(context, "openResotion", 0) == 1) {
            mOpenResolution.isChecked = true
            openResotion = 1
        } else {
            openResotion = 0
            mOpenResolution.isChecked = false
        }
        // A missing key reads as 0, so a first run sets jingxiang to 2 (off). The handler below
        // only ever stores 1 or 2.
        if (SPUtils.getInt(context, "jingxiang", 0) == 1) {
            mVideoJingXSwitch.isChecked = true
            jingxiang = 1
        } else {
            jingxiang = 2
            mVideoJingXSwitch.isChecked = false
        }
        // The default here is 1, so on a first run mVideoTianC starts checked, unlike the other
        // stored switches.
        if (SPUtils.getInt(context, "fulllayout", 1) == 1) {
            mVideoTianC.isChecked = true
        } else {
            mVideoTianC.isChecked = false
        }
        // Only the host sees the wait row. Its state comes from the launching intent's "iswait"
        // extra, which defaults to false, and not from the "wait" preference that the handler
        // below writes.
        if (ConfRoom.instance.isHost) {
            ll_wait.visibility = View.VISIBLE
            val iswait = intent.getBooleanExtra("iswait", false)
            if (iswait) {
                mWaitLockSwitch.isChecked = true
            } else {
                mWaitLockSwitch.isChecked = false
            }
            Log.v("meetingsetactivity9", iswait.toString() + "")
        } else {
            ll_wait.visibility = View.GONE
        }
        //下拉
        val listCo促 = ArrayList<String>()
        // Both spinners use these three labels. Each handler maps the position, not the text, to a
        // config.
        listCo促.add("自动分辨率")
        listCo促.add("720*1280")
        listCo促.add("1080*1920")
        val adapter = ArrayAdapter(
            this, R.layout.simple_spinner_item2, listCo促
        )
        adapter.setDropDownViewResource(
            R.layout.simple_spinner_item2
        )
        spinnder.adapter = adapter
        spinnder2.adapter = adapter

        // Android also calls onItemSelected for the initial selection once the spinner is laid
        // out, so spinnder2 first shows the current screen config and sends it again.
        spinnder2.setSelection(listOf(VideoUtils.instance.rS540, VideoUtils.instance.rS720, VideoUtils.instance.rS1080)
            .indexOf(MeetingDataHelper.meetingScreenEvent.videoConfig).coerceAtLeast(0))
        // Positions 0, 1 and 2 map to rS540, rS720 and rS1080, and type is set to 2 on every pick.
        // For example, picking index 2 stores rS1080 in meetingScreenEvent.videoConfig and posts
        // that same shared object.
        spinnder2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                val sex = parent.getItemAtPosition(pos).toString()//选择的内容存储到sex中;
                scvideo = pos
                MeetingDataHelper.meetingScreenEvent.type = 2
                Log.v("spinner99", sex + scvideo)
                if (scvideo == 0) {
                    MeetingDataHelper.meetingScreenEvent.videoConfig = VideoUtils.instance.rS540
                    RxBus.send(MeetingDataHelper.meetingScreenEvent)
                }
                if (scvideo == 1) {
                    MeetingDataHelper.meetingScreenEvent.videoConfig = VideoUtils.instance.rS720
                    RxBus.send(MeetingDataHelper.meetingScreenEvent)
                }
                if (scvideo == 2) {
                    MeetingDataHelper.meetingScreenEvent.videoConfig = VideoUtils.instance.rS1080
                    RxBus.send(MeetingDataHelper.meetingScreenEvent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // Uses the same positions but maps them to r360, r720 and r1080 on meetingSetEvent. type
        // is left as it is, so the post carries whatever type the profile group or
        // mEnableHDVideo265 set last.
        spinnder.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                val sex = parent.getItemAtPosition(pos).toString()//选择的内容存储到sex中;
                hdvideo = pos
                Log.v("spinner99", sex + hdvideo)
                if (hdvideo == 0) {
                    MeetingDataHelper.meetingSetEvent.videoConfig = VideoUtils.instance.r360
                    RxBus.send(
                        MeetingDataHelper.meetingSetEvent
                    )
                }
                if (hdvideo == 1) {
                    MeetingDataHelper.meetingSetEvent.videoConfig = VideoUtils.instance.r720
                    RxBus.send(MeetingDataHelper.meetingSetEvent)
                }
                if (hdvideo == 2) {
                    MeetingDataHelper.meetingSetEvent.videoConfig = VideoUtils.instance.r1080
                    RxBus.send(MeetingDataHelper.meetingSetEvent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }


        // This listener is already attached, so the selection made here is reported once the
        // spinner is laid out, and meetingSetEvent is sent again. If the stored config matches
        // none of the three, no selection is made. The spinner then stays at position 0, and that
        // initial report sets videoConfig to r360.
        if (MeetingDataHelper.meetingSetEvent.videoConfig == VideoUtils.instance.r360) {
            hdvideo = 0
            spinnder.setSelection(hdvideo)
        }
        if (MeetingDataHelper.meetingSetEvent.videoConfig == VideoUtils.instance.r720) {
            hdvideo = 1
            spinnder.setSelection(hdvideo)
        }
        if (MeetingDataHelper.meetingSetEvent.videoConfig == VideoUtils.instance.r1080) {
            hdvideo = 2
            spinnder.setSelection(hdvideo)
        }
        // This runs before the HD switch listeners exist, so checking those switches here does not
        // show or hide their radio groups.
        setSelectStatus(MeetingDataHelper.meetingSetEvent.videoConfig)
        // Posts JingXEvent and saves the state under the same key read at startup, so the choice
        // carries over to the next opening.
        mVideoJingXSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            logger.debug("视频翻转:$isChecked")
            if (isChecked) {
                jingxiang = 1
                RxBus.send(JingXEvent(true))
                SPUtils.putInt(context, "jingxiang", 1)
            } else {
                jingxiang = 2
                RxBus.send(JingXEvent(false))
                SPUtils.putInt(context, "jingxiang", 2)
            }
        }
        // findViewById returns null when the layout has no such group, and then no handler is
        // installed. The radio ids map to r360, r720 and r1080 like spinnder, but choosing one
        // does not move the spinner.
        val rg = findViewById<RadioGroup>(R.id.raidogroup_gaoqing)
        if (rg != null) {
            rg.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.radio_1) {
                    MeetingDataHelper.meetingSetEvent.videoConfig = VideoUtils.instance.r360
                    RxBus.send(
                        MeetingDataHelper.meetingSetEvent
                    )
                } else if (checkedId == R.id.radio_2) {
                    MeetingDataHelper.meetingSetEvent.videoConfig = VideoUtils.instance.r720
                    RxBus.send(
                        MeetingDataHelper.meetingSetEvent
                    )
                } else if (checkedId == R.id.radio_3) {
                    MeetingDataHelper.meetingSetEvent.videoConfig = VideoUtils.instance.r1080
                    RxBus.send(
                        MeetingDataHelper.meetingSetEvent
                    )
                }
            }
        }

        // Posts FullLayoutEvent and stores 1 or 2 under "fulllayout", which startup reads with a
        // default of 1.
        mVideoTianC.setOnCheckedChangeListener { buttonView, isChecked ->
            logger.debug("视频翻转:$isChecked")
            if (isChecked) {
                RxBus.send(FullLayoutEvent(true))
                SPUtils.putInt(context, "fulllayout", 1)
            } else {
                RxBus.send(FullLayoutEvent(false))
                SPUtils.putInt(context, "fulllayout", 2)
            }
        }
        tv_finish.setOnClickListener {
            finish()
        }

        // Both branches post the same Resolutionevent(0, 0), so the event itself does not carry
        // the on/off state; only the stored "openResotion" flag and the field differ.
        mOpenResolution.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                openResotion = 1
                RxBus.send(Resolutionevent(0, 0))
                SPUtils.putInt(context, "openResotion", 1)
            } else {
                openResotion = 0
                RxBus.send(Resolutionevent(0, 0))
                SPUtils.putInt(context, "openResotion", 0)
            }
        }


        // mQZEnableHDVideo and mEnableHDVideo cannot both be on. Checking one unchecks the other,
        // and that switch's own listener then hides its radio group.
        mQZEnableHDVideo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                raidogroup_qzgaoqing.visibility = View.VISIBLE
                mEnableHDVideo.isChecked = false
            } else {
                raidogroup_qzgaoqing.visibility = View.GONE
            }
        }
        // This mirrors the handler above: checking it shows raidogroup_gaoqing and unchecks
        // mQZEnableHDVideo, which hides raidogroup_qzgaoqing.
        mEnableHDVideo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                raidogroup_gaoqing.visibility = View.VISIBLE
                mQZEnableHDVideo.isChecked = false

            } else {
                raidogroup_gaoqing.visibility = View.GONE
            }
        }
        val rgAll = findViewById<RadioGroup>(R.id.raido_all)
        if (rgAll != null) {
            // Every profile choice sends meetingSetEvent with type 2. The profile itself goes only
            // into ConfRoom.instance.isHighProfile, not into the event.
            rgAll.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.raido_liuchang) {
                    MeetingDataHelper.meetingSetEvent.type = 2
                    ConfRoom.instance.isHighProfile = 0
                    RxBus.send(MeetingDataHelper.meetingSetEvent)
                } else if (checkedId == R.id.raido_gaoqing) {
                    MeetingDataHelper.meetingSetEvent.type = 2
                    ConfRoom.instance.isHighProfile = 1
                    RxBus.send(MeetingDataHelper.meetingSetEvent)
                } else if (checkedId == R.id.raido_chaogaoqing) {
                    MeetingDataHelper.meetingSetEvent.type = 2
                    ConfRoom.instance.isHighProfile = 2
                    RxBus.send(MeetingDataHelper.meetingSetEvent)
                }
            }
        }

        // Any toggle, on or off, sets type to 1 without sending. The next send from spinnder or
        // raidogroup_gaoqing carries it, until a profile choice sets it back to 2.
        mEnableHDVideo265.setOnCheckedChangeListener { buttonView, isChecked ->
            MeetingDataHelper.meetingSetEvent.type = 1
        }
        // Everyone sees the host controls filled in from ConfRoom, but they are disabled for
        // non-hosts. The two share switches are inverted: checked means allCanShare is false, or
        // hostCanReplaceShare is false.
        val isHost = ConfRoom.instance.isHost
        mRoomLockSwitch.isChecked = ConfRoom.instance.lockRoom
        mShareSwitch.isChecked = !ConfRoom.instance.allCanShare
        mShareModeSwitch.isChecked = !ConfRoom.instance.hostCanReplaceShare
        mVideoRotationSwitch.isChecked = KHBLib.getVideoRotation()
        if (!isHost) {
            mRoomLockSwitch.isEnabled = false
            mShareModeSwitch.isEnabled = false
            mShareSwitch.isEnabled = false
        }

        // Applies the rotation to KHBLib at once and records it twice: as the boolean
        // "video_rotation" in khb_lib and as 1 or 2 under "videorta" through SPUtils. The switch's
        // starting state is read back only from KHBLib.getVideoRotation.
        mVideoRotationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            logger.debug("视频翻转:$isChecked")
            if (isChecked) {
                videorta = 1
                KHBLib.setVideoRotation(true)
                getSharedPreferences("khb_lib", Context.MODE_PRIVATE).edit().putBoolean("video_rotation", true).apply()
                SPUtils.putInt(context, "videorta", 1)
            } else {
                videorta = 2
                KHBLib.setVideoRotation(false)
                getSharedPreferences("khb_lib", Context.MODE_PRIVATE).edit().putBoolean("video_rotation", false).apply()
                SPUtils.putInt(context, "videorta", 2)
            }
        }
        // Needs ConfRoom.instance.confConfig to be non-null whenever the switch is toggled. On
        // posts StartWaitEvent(1) and off posts StartWaitEvent(2). Neither branch updates the
        // "iswait" extra that set the starting state.
        mWaitLockSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                RxBus.send(StartWaitEvent(1))
                ConfRoom.instance.confConfig!!.isRealWait = true
                getSharedPreferences("khb_lib",Context.MODE_PRIVATE).edit().putBoolean("wait", true).apply()
            } else {
                ConfRoom.instance.confConfig!!.isRealWait = false
                RxBus.send(StartWaitEvent(2))
                getSharedPreferences("khb_lib",Context.MODE_PRIVATE).edit().putBoolean("wait", false).apply()
            }
        }

        // Updates the local ConfRoom flag before sending the lock or unlock command, so the flag
        // changes even if the command fails later.
        mRoomLockSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            logger.debug("会议锁定:$isChecked")
            if (isChecked) {
                roomlock = 1
                ConfRoom.instance.lockRoom = true
                MsgSendTransferStation.instance.lockRoom()
            } else {
                roomlock = 2
                ConfRoom.instance.lockRoom = false
                MsgSendTransferStation.instance.unlockRoom()
            }
        }
        // Checked restricts sharing to the host: it sends canShare("host") and clears allCanShare.
        // Unchecked sets the flag back and sends "all".
        mShareSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            logger.debug("共享锁定:$isChecked")
            if (isChecked) {
                shareswitch = 1
                MsgSendTransferStation.instance.canShare("host")
                ConfRoom.instance.allCanShare = false
            } else {
                shareswitch = 2
                ConfRoom.instance.allCanShare = true
                MsgSendTransferStation.instance.canShare("all")
            }
        }
        // As with sharing, the switch is the inverse of the flag. Checked clears
        // hostCanReplaceShare and sends canReplaceShare("all"); unchecked sends "host".
        mShareModeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            logger.debug("共享模式:$isChecked")
            if (isChecked) {
                sharemodeswitch = 1
                ConfRoom.instance.hostCanReplaceShare = false
                MsgSendTransferStation.instance.canReplaceShare("all")
            } else {
                sharemodeswitch = 2
                ConfRoom.instance.hostCanReplaceShare = true
                MsgSendTransferStation.instance.canReplaceShare("host")
            }
        }
    }

    // r360 clears both HD switches, r540 checks only mEnableHDVideo, and r720 checks only
    // mEnableHDVideo265. r1080, null or any other config leaves both unchanged. For example, a
    // stored r720 leaves mEnableHDVideo as the layout set it.
    private fun setSelectStatus(videoConfig: VideoConfig?) {
        if (videoConfig == VideoUtils.instance.r360) {
            mEnableHDVideo265.isChecked = false
            mEnableHDVideo.isChecked = false
        } else if (videoConfig == VideoUtils.instance.r540) {
            mEnableHDVideo.isChecked = true
        } else if (videoConfig == VideoUtils.instance.r720) {
            mEnableHDVideo265.isChecked = true
        }
    }

    // Only calls the base class, as onPause, onConfigurationChanged and onActivityResult below
    // also do.
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    // Removes this activity from RxBus when it is destroyed, after the base class cleanup has run.
    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}

/*
 * Reacts to buttons in the user list by reading the extras action label together with the runtime
 * type of data. Depending on both, it starts or stops recording for a peer, selects or clears the
 * active video, opens or closes a content stream, enables local audio or video, or switches the
 * layout. Labels are matched with contains rather than equality, so the order of the checks
 * matters. Mic and camera state is written to the host fields isOpenMic and isOpenCamera and
 * mirrored into khbMenuManager, and every path except the early returns ends by refreshing the
 * user list.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * 点击列表里用户项后的回调
 * `data` 可能是 producer / consumer（IContent），本地音视频操作时为 null，也可能是 String "视图"
 * `extras` 是按钮动作标签（"startvideo" / "stopvideo" / "selectVideo" / "open" 等）
 */
class UserItemClickHandler(private val host: KHBActivity) :
    OnUserItemClickListener {
    override fun onClick(data: Any?, extras: String) {

        // This check must stay first: cancleselectVideo also contains selectVideo, so moving it
        // later would select data instead of clearing the selection.
        if (extras.contains("cancleselectVideo")) {
            host.mVideoModeManager.selectVideoInActive(null)
            return
        }
        if (data is IContent) {
            // Producer and Consumer are handled alike: VideoRecordAction gets 1 for start (0 for
            // stop), and host.client or clientStop gets the peer id and roomID. Any other IContent
            // does nothing but still returns.
            if (extras.contains("startvideo")) {
                if (data is Producer) {
                    MsgSendTransferStation.getInstance()
                        .VideoRecordAction((data as Producer).peerId, 1)
                    host.client((data as Producer).peerId, host.roomID)
                } else if (data is Consumer) {
                    MsgSendTransferStation.getInstance()
                        .VideoRecordAction((data as Consumer).peerId, 1)
                    host.client((data as Consumer).peerId, host.roomID)
                }
                // These early returns skip the notifyList call at the end.
                return
            } else if (extras.contains("stopvideo")) {
                if (data is Producer) {
                    MsgSendTransferStation.getInstance()
                        .VideoRecordAction((data as Producer).peerId, 0)
                    host.clientStop((data as Producer).peerId, host.roomID)
                } else if (data is Consumer) {
                    MsgSendTransferStation.getInstance()
                        .VideoRecordAction((data as Consumer).peerId, 0)
                    host.clientStop((data as Consumer).peerId, host.roomID)
                }
                return
            } else if (extras.contains("selectVideo")) {
                host.mVideoModeManager.selectVideoInActive(data)
                return
            } else {
                // Any other label opens or closes the content: a label containing open passes
                // true, and any other label passes false.
                host.mVideoModeManager.dealWithContent(extras.contains("open"), data, false)
                if (data is Producer) {
                    val isOpen = extras.contains("open")
                    // For a Producer, the menu follows the new state. Audio is updated only when
                    // isAllowRelieveMute allows it, video is always updated, and other kinds
                    // change nothing.
                    when (data.iKind) {
                        "audio" ->                        //关闭主持人设置全体静音的情况下才可以解除静音
                            if (ConfRoom.getInstance().isAllowRelieveMute()) {
                                host.isOpenMic = isOpen
                                host.khbMenuManager.munuDefault("mic", host.isOpenMic)
                            }

                        "video" -> {
                            host.isOpenCamera = isOpen
                            host.khbMenuManager.munuDefault("video", host.isOpenCamera)
                        }
                    }
                }
            }
        } else if (data == null) {
            // A null data means an action on local media. The open variants call
            // initLocalMedia(false, false), while the broadcast variants pass true as the first
            // argument for audio or the second for video.
            if (extras.contains("local-audio-open")) {//解禁音频
                if (ConfRoom.getInstance().isAllowRelieveMute()) {
                    host.isOpenMic = true
                    if (host.app != null) {
                        host.app?.initLocalMedia(false, false)
                    }
                    host.khbMenuManager.munuDefault("mic", host.isOpenMic)
                }
            } else if (extras.contains("local-video-open")) {//解禁视频
                host.isOpenCamera = true
                if (host.app != null) {
                    host.app?.initLocalMedia(false, false)
                }
                host.khbMenuManager.munuDefault("video", host.isOpenCamera)
            } else if (extras.contains("local-audio-broadcast")) {
                // Unlike local-audio-open, this branch does not check isAllowRelieveMute before
                // turning the mic on.
                host.isOpenMic = true
                if (host.app != null) {
                    host.app?.initLocalMedia(true, false)
                }
                host.khbMenuManager.munuDefault("mic", host.isOpenMic)
            } else if (extras.contains("local-video-broadcast")) {
                host.isOpenCamera = true
                if (host.app != null) {
                    host.app?.initLocalMedia(false, true)
                }
                host.khbMenuManager.munuDefault("video", host.isOpenCamera)
            }
        } else if (data is String) {//更换视图
            // A String acts only when it equals 視图 exactly; extras is then used as the mode name
            // for switchMode and is also passed to changeLayout.
            if (data == "视图") {
                host.mVideoModeManager.switchMode(extras)
                MsgSendTransferStation.getInstance().changeLayout(extras)
            }
        }
        // Reached by every path that does not return early, including labels that match nothing.
        host.mUserListDialog.notifyList()
    }
}

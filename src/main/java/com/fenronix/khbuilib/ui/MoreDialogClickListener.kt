/*
 * Handles taps in the meeting's "more" menu by comparing the tag string with fixed literals and
 * one localized resource string, then acting on the host KHBActivity. Depending on the tag, it
 * opens the multilingual setting dialog through DiaUtils with a mode number, shows or hides small
 * video content, opens document upload, or pauses and rebuilds the audio path. All the state it
 * reads or changes lives on the host or in the ConfRoom and SpeechManager singletons, so the
 * host's fields must be set up before any tag arrives. A tag that matches no branch does nothing.
 */
package com.fenronix.khbuilib.ui

import android.app.Dialog
import android.content.Intent

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.google.gson.JsonObject

/**
 * 会议界面"更多"菜单中各项 `tag` 字符串的点击处理。
 */
class MoreDialogClickListener(private val host: KHBActivity) : DialogMoreOnClickListener {
    /**
     * Branches are tested in order and the first equal tag wins; the comparison is exact String
     * equality, so a tag must match its literal character for character.
     */
    override fun onClick(tag: String) {
        if (tag == "多语同传及速记") {
            // When speech is already running, the setting dialog opens at once with mode 1;
            // otherwise a tip dialog is shown first and the setting dialog opens only after its
            // button is pressed.
            if (SpeechManager.getInstance().isRunning()) {
                DiaUtils.getInstance()
                    .showDialogMultilingualSetting(
                        host.supportFragmentManager,
                        host.mDialogMultilingualSettingListener,
                        1
                    )
            } else {
                // host.context is force-unwrapped with !!, so this throws NullPointerException if
                // the host has no context when the tag arrives.
                DiaUtils.getInstance().dialogTips(
                    host.context!!,
                    object : OnBtnClickL {
                        override fun onBtnClick(dia: Dialog) {
                            DiaUtils.getInstance()
                                .showDialogMultilingualSetting(
                                    host.supportFragmentManager,
                                    host.mDialogMultilingualSettingListener,
                                    1
                                )
                            // The tip dialog is dismissed only after the setting dialog has been
                            // requested.
                            dia.dismiss()
                        }

                    }, R.string.tips_use_more_language_and_shorthand_setting
                )
            }
        } else if (tag == "在会议中导入VR直播") {
            // Only sends a broadcast with action com.xiao.qaoqing and the extra startLive=true;
            // nothing here waits for or checks a receiver.
            host.sendBroadcast(
                Intent("com.xiao.qaoqing")
                    .putExtra("startLive", true)
            )
        } else if (tag == "hidesmall") {
            // hidesmall and showsmall map to false and true on the same SmallContentVisible call.
            host.mVideoModeManager.SmallContentVisible(false)
        } else if (tag == "showsmall") {
            host.mVideoModeManager.SmallContentVisible(true)
        } else if (tag == "AI中文会议速记") {
            // Same flow as the first branch, but with mode 2 and its own tip text.
            if (SpeechManager.getInstance().isRunning()) {
                DiaUtils.getInstance()
                    .showDialogMultilingualSetting(
                        host.supportFragmentManager,
                        host.mDialogMultilingualSettingListener,
                        2
                    )
            } else {
                DiaUtils.getInstance().dialogTips(
                    host.context!!,
                    object : OnBtnClickL {
                        override fun onBtnClick(dia: Dialog) {
                            DiaUtils.getInstance()
                                .showDialogMultilingualSetting(
                                    host.supportFragmentManager,
                                    host.mDialogMultilingualSettingListener,
                                    2
                                )
                            dia.dismiss()
                        }

                    }, R.string.tips_use_ai_shorthand_setting
                )
            }
        }
        else if (tag == "AI识别翻译") {
            // Same flow again, with mode 3 and the translate tip text.
            if (SpeechManager.getInstance().isRunning()) {
                DiaUtils.getInstance()
                    .showDialogMultilingualSetting(
                        host.supportFragmentManager,
                        host.mDialogMultilingualSettingListener,
                        3
                    )
            } else {
                DiaUtils.getInstance().dialogTips(
                    host.context!!,
                    object : OnBtnClickL {
                        override fun onBtnClick(dia: Dialog) {
                            DiaUtils.getInstance()
                                .showDialogMultilingualSetting(
                                    host.supportFragmentManager,
                                    host.mDialogMultilingualSettingListener,
                                    3
                                )
                            dia.dismiss()
                        }

                    }, R.string.tips_use_ai_translate_setting
                )
            }
        }
        else if (tag == "字幕") {
            // Subtitles open the dialog with mode 4 without checking SpeechManager, unlike modes 1
            // to 3.
            DiaUtils.getInstance().showDialogMultilingualSetting(
                host.supportFragmentManager,
                host.mDialogMultilingualSettingListener,
                4
            )

        } else if (tag == "添加当前会议文件") {
            // The upload call is posted to the UI thread; the first argument is true here and
            // false in the next branch, and both branches pass the host's whiteboardFileChooser.
            host.runOnUiThread {
                if (host.mVideoModeManager != null) {
                    host.mVideoModeManager.openUploadDoc(true, host.whiteboardFileChooser)
                }
            }
        } else if (tag == "添加文件到云盘") {
            host.runOnUiThread {
                if (host.mVideoModeManager != null) {
                    host.mVideoModeManager.openUploadDoc(false, host.whiteboardFileChooser)
                }
            }
        } else if (tag == host.context?.getResources()?.getString(R.string.meeting_more_disconnect_audio)) {
            // This tag matches only when it equals the localized meeting_more_disconnect_audio
            // string. The flag, the pause and the menu update are posted to the UI thread, but
            // disconnectVoice below is not, so its order relative to the posted block depends on
            // which thread calls onClick.
            host.runOnUiThread {
                // isDisconnectAudio is set before setAudioImgRes so that the icon reads the new
                // value.
                ConfRoom.getInstance().isDisconnectAudio = true
                if (host.mLAudioProducer != null) {
                    host.mLAudioProducer?.pause()
                }
                host.khbMenuManager.munuDefault("mic", host.isOpenMic)
                host.khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
            }
            host.app?.disconnectVoice()
        } else if (tag == "排除声音故障") {
            // Audio repair sequence: pause the producer, drop the voice connection, force the mic
            // on, then either resume the existing producer or create one, and finally reconnect
            // voice.
            if (host.mLAudioProducer != null) {
                host.mLAudioProducer?.pause()
            }
            host.app?.disconnectVoice()
            host.isOpenMic = true
            host.khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
            if (host.mLAudioProducer != null) {
                // Because isOpenMic was just set to true, a paused producer is resumed with an
                // empty JsonObject, and one that is already running is left as it is.
                if (host.isOpenMic
                    && host.mLAudioProducer != null
                    && host.mLAudioProducer?.paused()==true
                ) {
                    host.mLAudioProducer?.resume(JsonObject())
                } else if (!host.isOpenMic
                    && host.mLAudioProducer?.paused() != true
                ) {
                    host.logger.debug("pause() K3")
                    host.mLAudioProducer?.pause(JsonObject())
                }
            } else {
                // No producer exists, so produceAudio is called before connectVoice.
                host.app?.produceAudio()
            }
            host.app?.connectVoice()
            // Refreshes the user list so it shows the new mic state.
            host.mUserListDialog.notifyList()


        }


    }
}

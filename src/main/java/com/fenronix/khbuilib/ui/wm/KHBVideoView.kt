/*
 * The calls a video layout takes, such as user joins and leaves, content changes, focus and the
 * active speaker. A layout hands out its root through view(), which VideoViewAdapter adds as a
 * page, and reports clicks to the LocalClickListener it is given.
 */
package com.fenronix.khbuilib.ui.wm

import android.view.View
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * A video layout of the room (picture in picture, gallery) as VideoModeManager drives it.
 */
interface KHBVideoView {
    fun isBack(isBack: Boolean)
    fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean)
    fun delFocusVideo()
    fun removeContent(content: IContent?)
    fun clear()
    fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>)
    fun refreshUI(origure: Int)
    fun setHighProfile(type: String)
    fun userJoin(user: IUser?)
    fun userLeave(user: IUser?)
    fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?)
    fun setToolMenuState(isShow: Boolean)
    fun getActiveSpeaker(): IUser?
    fun onActiveSpeaker(activeSpeaker: IUser?)
    fun focusUser(activeSpeaker: IUser?)
    /**
     * This is the same root view the pager adds, moves between parents and removes.
     */
    fun view(): View
    fun setOnLocalClickListener(listener: LocalClickListener?)
    fun selectVideoInActive(content: IContent?)
}

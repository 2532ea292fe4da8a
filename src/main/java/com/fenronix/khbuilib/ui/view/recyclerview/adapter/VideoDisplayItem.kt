/*
 * Holds one user and its media content for a video tile, plus three mutable flags that MyAdapter2
 * recomputes on each bind and changes on taps.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import com.fenronix.media.IContent
import com.fenronix.media.IUser

class VideoDisplayItem (
    user: IUser?,
    iContent: IContent?,) {
    var mUser: IUser? = null
    var mIContent: IContent? = null
    var mSuoDing = false//标记是否锁定
    var mClick = false//标记是否点击
    var mIsActive = false//标记是否自动绑屏

    init {
        mUser = user
        mIContent = iContent
    }

    override fun toString(): String {
        return "user = ${mUser?.iNickname} iContent = $mIContent"
    }
}

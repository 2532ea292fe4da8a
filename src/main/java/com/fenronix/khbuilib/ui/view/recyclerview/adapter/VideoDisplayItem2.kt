/*
 * Holds a user and its media content with mClick and mIsActive flags, like VideoDisplayItem but
 * without mSuoDing; toString prints the nickname and content.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import com.fenronix.media.IContent
import com.fenronix.media.IUser

class VideoDisplayItem2 (
    user: IUser?,
    iContent: IContent?,) {
    var mUser: IUser? = null
    var mIContent: IContent? = null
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

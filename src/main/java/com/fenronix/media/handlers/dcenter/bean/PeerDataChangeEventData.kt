/*
 * Pairs a change-type string with a UserData payload. The companion constants hold the type
 * strings and the share-mode strings.
 */
package com.fenronix.media.handlers.dcenter.bean

data class PeerDataChangeEventData(var type: String, var data: UserData) {

    companion object {
        const val TYPE_HOST_CHANGE = "host"
        const val TYPE_SHARE_CHANGE = "share"
        const val TYPE_WEB_PAGE = "webpage"
        const val TYPE_VIDEO_LIST_CHANGE = "video_list"
        const val TYPE_VIDEO_RECORDING_CHANGE = "video_state"
        const val TYPE_HAND_STATE_CHANGE = "hand_state"
        const val TYPE_FOCUS_CHANGE = "focus"

        /**
         * These share-mode strings match those in PubMsgEventData, so code can compare the two
         * sets interchangeably.
         */
        const val SHARE_DOCUMENT = "document"
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_APPLICATION = "application";
        const val SHARE_NONE = "none"
    }

}

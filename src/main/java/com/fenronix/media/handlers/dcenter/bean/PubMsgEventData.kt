/*
 * Pairs a published-message type string with a MsgData payload. The companion constants list the
 * message types: drawing, documents, layout, share permission, waiting room, room lock, muting,
 * device control and status, focus video, ending the conference, and speech features. A second
 * group lists the share-mode values.
 */
package com.fenronix.media.handlers.dcenter.bean

data class PubMsgEventData(var type: String, var data: MsgData) {

    companion object {
        const val TYPE_MSG_DRAW = "draw"
        const val TYPE_MSG_DOCUMENT = "document"
        const val TYPE_MSG_CHANGE_LAYOUT = "layout"
        const val TYPE_MSG_CAN_SHARE = "can_share"
        const val TYPE_MSG_CAN_REPLACE_SHARE = "can_replace_share"
        const val TYPE_MSG_MOVETO_WAIT_ROOM = "move_wait_room"

        const val TYPE_MSG_START_VIEW_LIVE = "start_view_live"

        const val TYPE_MSG_STOP_VIEW_LIVE = "stop_view_live"

        /**
         * Type strings mix hyphens, underscores and camel case, so each value must match exactly,
         * including case, as in "Recognizer".
         */
        const val TYPE_MSG_REMOVE_PEER = "remove-peer"

        const val TYPE_MSG_LOCK_ROOM = "lock-room"
        const val TYPE_MSG_UNLOCK_ROOM = "unlock-room"
        const val TYPE_ALL_MUTE = "all_mute"
        const val TYPE_MSG_RELIEVE_ALL_MUTE = "relieve_all_mute"
        const val TYPE_DEVICE_CONTROL = "deviceControl"
        const val TYPE_DEVICE_STATUS = "deviceStatus"

        /**
         * Waiting-room decisions use their own types, separate from TYPE_MSG_MOVETO_WAIT_ROOM,
         * which sends a peer there.
         */
        const val TYPE_MSG_WAIT_ROOM_ALLOW = "wait_room_allow"
        const val TYPE_MSG_WAIT_ROOM_REMOVE = "wait_room_remove"

        const val TYPE_END_CONF = "end-conf"

        const val TYPE_SET_FOCUS_VIDEO = "focusVideo"
        const val TYPE_CANCEL_FOCUS_VIDEO = "cancelFocusVideo"

        const val TYPE_CHINESESHORTHAND = "chineseShorthand"
        const val TYPE_CLOSECHINESESHORTHAND = "closeChineseShorthand"
        const val TYPE_MULTSIMINTERPRETING = "multSiminterpreting"
        const val TYPE_CLOSEMULTSIMINTERPRETING = "closeMultSiminterpreting"
        const val TYPE_RECOGNIZER = "Recognizer"

        /**
         * These repeat the share strings in PeerDataChangeEventData.
         */
        const val SHARE_DOCUMENT = "document"
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_APPLICATION = "application";
        const val SHARE_NONE = "none"
    }

}

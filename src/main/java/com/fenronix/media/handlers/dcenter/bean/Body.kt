package com.fenronix.media.handlers.dcenter.bean

/**
 * The body of a pub-msg: a chat message's fields, and those of the room's other messages (all_mute
 * relieve, can_share role, layout, deviceControl type / deviceId / open, remove-peer target, the
 * focusVideo ids, and the speaker and text of a Recognizer message).
 */
class Body {
    /**
     * Every field is optional. Which fields are set depends on the kind of message, and the rest
     * stay null.
     */
    var type: String? = null
    var text: String? = null
    var name: String? = null
    var picture: String? = null
    var sender: String? = null
    /**
     * A nullable Boolean, like open, so a missing field can be told apart from false.
     */
    var relieve: Boolean? = null
    var role: String? = null
    var layout: String? = null
    var deviceId: String? = null
    var open: Boolean? = null
    var target: String? = null
    var peerId: String? = null
    var producerId: String? = null
    var consumerId: String? = null
    var nickname: String? = null
    var srcText: String? = null
}

package com.fenronix.media.handlers.dcenter.bean

/**
 * A chat message received: addressee, message id, save flag and message, with its sender and time.
 */
class ChatEventData(var to: String?, var id: String, var save: Int?, var message: ChatMessage) {
    /**
     * Stays empty until it is set after construction. ts stays null when the message carries no
     * time.
     */
    var from: String = ""
    var ts: Long? = null
}

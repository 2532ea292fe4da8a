package com.fenronix.media.handlers.dcenter.bean

/**
 * The body of a pub-msg: a chat message's fields.
 */
class Body {
    var type: String? = null
    var text: String? = null
    var name: String? = null
    var picture: String? = null
    var sender: String? = null
}

package com.fenronix.media.handlers.dcenter.bean

/**
 * A pub-msg as it arrives: id (a string or a number), name, addressee, sender, whether it is kept
 * on the server (save 1), time and body.
 */
class MsgData {
    /**
     * Typed Any because the id comes as a string or a number. Gson reads a number here as a
     * Double, so 42 arrives as 42.0.
     */
    var id: Any? = null
    var name: String? = null
    var to: String? = null
    var from: String? = null
    var save: Int? = null
    var ts: Long? = null
    var body: Body? = null
}

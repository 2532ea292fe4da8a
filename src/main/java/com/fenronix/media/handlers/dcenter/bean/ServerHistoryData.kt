package com.fenronix.media.handlers.dcenter.bean

/**
 * The server-history reply: the pub-msgs the server keeps (save 1).
 */
class ServerHistoryData {
    /**
     * Null when the reply has no msgs field, and empty when the server keeps no messages.
     */
    var msgs: List<MsgData>? = null
}

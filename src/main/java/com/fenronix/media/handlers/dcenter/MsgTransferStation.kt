package com.fenronix.media.handlers.dcenter

import com.google.gson.Gson

/**
 * A signalling message station: the receiving one turns incoming frames into bus events, the
 * sending one turns calls into outgoing frames.
 */
interface MsgTransferStation {

    /**
     * Does nothing by default. A station overrides it to handle a frame of the given type.
     */
    fun pushMsg(jStr: String, type: String) {
    }

    /**
     * Gives a plain Gson, made anew on every call.
     */
    fun createMGson(): Gson = Gson()
}

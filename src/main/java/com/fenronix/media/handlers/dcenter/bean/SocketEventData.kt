package com.fenronix.media.handlers.dcenter.bean

import org.json.JSONObject

/**
 * A signalling request for the room client to send: its event name, JSON payload and an optional
 * tag that tells its reply apart.
 */
class SocketEventData(var event: String, var data: JSONObject?, var tag: String? = null)

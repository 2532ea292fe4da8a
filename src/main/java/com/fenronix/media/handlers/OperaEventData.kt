package com.fenronix.media.handlers

/**
 * An operation the app asks of the meeting room (KHBEngine.sendEvent).
 */
class OperaEventData(var type: String)

package com.fenronix.media.handlers.dcenter.bean

/**
 * A whiteboard or document message received, with its body as JSON text.
 */
class WhiteboardEventData(var type: String, var body: String)

package com.fenronix.media.handlers.dcenter.bean

/**
 * A producer-data-changed message; instructType says which instruction it carries ("broadcast",
 * "mainDevice" or "none").
 */
class ProducerChangeData {
    /**
     * Stays "none" when the message has no instructType field.
     */
    var instructType: String = "none"
}

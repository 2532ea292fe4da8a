/*
 * Chat message fields; picture starts null and sender starts empty.
 */
package com.fenronix.media.handlers.dcenter.bean

class ChatMessage(var type: String, var text: String, var name: String) {
    var picture: String? = null
    var sender: String = ""
}

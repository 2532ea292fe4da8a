/*
 * Holds one peer's state: host and share default to empty strings, and the other fields stay null
 * until set.
 */
package com.fenronix.media.handlers.dcenter.bean

import com.fenronix.media.PeerDevice

import java.util.ArrayList

class PeerData {
    var host: String = ""
    var share: String = ""
    var videoList: ArrayList<PeerDevice>? = null
    var isVideoRecording: Boolean? = null
    var raiseHandState: Boolean? = null
    var broadcast: Boolean? = null
}

package com.fenronix.media.handlers.dcenter.bean

/**
 * A peer-data-changed message: the peer whose data changed, the changed peer data and, for a focus
 * change, the focus data.
 */
class UserData {
    var peerId: String? = null
    var data: PeerData? = null
    /**
     * Set for a focus change. For other peer data changes it stays null.
     */
    var focusData: FocusData? = null
}

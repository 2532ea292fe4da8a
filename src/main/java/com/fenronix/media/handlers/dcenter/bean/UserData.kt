package com.fenronix.media.handlers.dcenter.bean

/**
 * A peer-data-changed message: the changed peer data and, for a focus change, the focus data.
 */
class UserData {
    var data: PeerData? = null
    var focusData: FocusData? = null
}

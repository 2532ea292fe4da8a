/*
 * Event that pairs a GxzlBean with a peer id; both are required at construction.
 */
package com.fenronix.khbuilib.event

import com.fenronix.khbuilib.ui.bean.GxzlBean

class ShareTimeEvent {
    constructor(stA: GxzlBean, peerId: String) {
        this.stA = stA
        this.peerId = peerId
    }

    var stA: GxzlBean
    var peerId: String
}

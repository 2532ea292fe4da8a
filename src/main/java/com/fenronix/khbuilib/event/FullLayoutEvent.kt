/*
 * Event carrying one flag, isfull, which is set at construction and can be changed later.
 */
package com.fenronix.khbuilib.event

class FullLayoutEvent {
    var isfull: Boolean = false

    constructor(isfull: Boolean) {
        this.isfull = isfull
    }
}

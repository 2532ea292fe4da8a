/*
 * Event that carries no data; its type alone is the signal.
 */
package com.fenronix.khbuilib.event

class FinishEvent {
    constructor() {

    }
}

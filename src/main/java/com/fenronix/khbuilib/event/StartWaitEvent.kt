package com.fenronix.khbuilib.event

/**
 * The host turned the waiting room on (1) or off (2).
 */
class StartWaitEvent(var state: Int)

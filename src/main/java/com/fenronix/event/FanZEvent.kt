/*
 * Wraps one mutable Int named jingx, with no other state or behaviour.
 */
package com.fenronix.event

class FanZEvent(var jingx: Int)

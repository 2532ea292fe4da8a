/*
 * Wraps one mutable Boolean named jingx, with no other state or behaviour.
 */
package com.fenronix.event

class JingXEvent(var jingx: Boolean)

/*
 * Pairs two mutable Ints, dx and dy, with data-class equality and copy.
 */
package com.fenronix.event

data class Resolutionevent(var dx: Int, var dy: Int); //分辨率

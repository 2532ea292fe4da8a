package com.fenronix.media.utils

import kotlin.random.Random

/**
 * The upper bound of nextInt is exclusive, so randomNumber gives 10000000 to 99999999, always
 * eight digits.
 */
object Utils {

    /** An eight-digit random number, for message and peer ids. */
    fun randomNumber(): Int = Random.nextInt(10000000, 100000000)
}

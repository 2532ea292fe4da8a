package com.fenronix.khbuilib.ui

/**
 * Told of the choices made in the multilingual (interpreting, shorthand, translation, subtitle)
 * settings; from is the setting (1 to 4, as ConfRoom's STATUS_*).
 */
interface DialogMultilingualSettingListener {
    /** Whether the feature of that setting is on now. */
    fun isOn(from: Int): Boolean

    /**
     * on is the new state asked for.
     */
    fun onSwitch(from: Int, on: Boolean)
}

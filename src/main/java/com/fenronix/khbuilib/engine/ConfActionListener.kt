package com.fenronix.khbuilib.engine

import com.fenronix.khbuilib.engine.bean.ShorthandContent

/**
 * The app's hooks into a running meeting (KHBEngine.setConfActionListener): shorthand started,
 * stopped and each shorthand segment, and the local user starting or stopping to speak.
 */
interface ConfActionListener {

    fun onStartShorthand()

    fun onStopShorthand()

    fun onShorthand(content: ShorthandContent)

    /**
     * True when the local audio producer is sent or resumed, false when it is paused or closed.
     */
    fun onLocalSpeak(isSpeaking: Boolean)
}

package com.fenronix.khbuilib.ui.wm

/**
 * The room's speech recognition session (interpreting, shorthand, subtitles): running from start()
 * on (until stop()), in the given language, reporting to the given listener.
 */
class SpeechManager private constructor() {
    private var running = false
    private var language = ""
    private var listener: OnCompletedListener<Void>? = null

    fun isRunning(): Boolean = running

    fun start(listener: OnCompletedListener<Void>, language: String) {
        this.listener = listener
        this.language = language
        running = true
    }

    /** The meeting ends: the session stops with it. */
    fun stop() {
        running = false
        // The listener is dropped so it is not held after the meeting; start() sets a new one.
        listener = null
    }

    companion object {
        /**
         * Created once, on the first getInstance(), under a lock, so every thread shares one
         * session.
         */
        private val single by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpeechManager() }

        fun getInstance(): SpeechManager = single
    }
}

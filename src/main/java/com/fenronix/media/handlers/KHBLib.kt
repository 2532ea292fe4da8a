package com.fenronix.media.handlers

import android.content.Context

/**
 * Process-wide state of the media library: the application context and the encoder choices that
 * init() is given, and whether the camera picture is rotated (kept in prefs "khb_lib").
 */
class KHBLib private constructor() {

    var appContext: Context? = null
    var priorityHardwareEncoder = false
    var prioritySetEncodings = false
    var priorityUsbCamera = false

    /**
     * Same as the full init, with all three encoder choices false.
     */
    fun init(context: Context) {
        init(context, false, false, false)
    }

    fun init(context: Context, priorityHardwareEncoder: Boolean, prioritySetEncodings: Boolean, priorityUsbCamera: Boolean) {
        // Keeps the application context, so holding it for the whole process ties up no activity.
        appContext = context.applicationContext
        this.priorityHardwareEncoder = priorityHardwareEncoder
        this.prioritySetEncodings = prioritySetEncodings
        this.priorityUsbCamera = priorityUsbCamera
        // Read again from the prefs on every init. setVideoRotation changes only the value in
        // memory, not the prefs.
        videoRotation = appContext!!.getSharedPreferences("khb_lib", Context.MODE_PRIVATE).getBoolean("video_rotation", false)
    }

    companion object {
        /**
         * Created once, on the first getInstance, under a lock.
         */
        private val single by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KHBLib() }
        /**
         * Lives in the companion, so it can be read before init. It is false until init or
         * setVideoRotation sets it.
         */
        private var videoRotation = false

        fun getInstance(): KHBLib = single

        fun getVideoRotation(): Boolean = videoRotation

        fun setVideoRotation(rotation: Boolean) {
            videoRotation = rotation
        }
    }
}

package com.fenronix.media.handlers.webRtc

/**
 * File formats of a local audio recording.
 */
enum class AudioFileExtension(val suffix: String) {
    /**
     * The suffix includes the dot, so it is appended to the base file name as it is.
     */
    AMR(".amr")
}

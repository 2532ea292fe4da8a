package com.fenronix.media.app.listener;

import com.fenronix.media.handlers.webRtc.AudioFileExtension;

/**
 * Told of a finished local audio recording: its file, format and length in milliseconds.
 */
public interface KHBAudioRecordCallback {

    /**
     * extension gives the file's format, and AMR is its only value. durationMs is the length in
     * milliseconds.
     */
    void onRecorded(String path, AudioFileExtension extension, long durationMs);
}

// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A video track and the sinks (renderers) it feeds. A sink added to a track whose capture has
 * handed a frame gets that frame, as it would the next one of a running capture.
 */
public class VideoTrack extends MediaStreamTrack {

    private final Set<VideoSink> sinks = new LinkedHashSet<>();
    private VideoFrame frame;

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        // Replays the last frame, which WebRTC's addSink does not.
        if (sinks.add(sink) && frame != null) sink.onFrame(frame);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void onFrame(VideoFrame frame) {
        this.frame = frame;
        for (VideoSink sink : new ArrayList<>(sinks)) sink.onFrame(frame);
    }
}

// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

import java.util.LinkedHashSet;
import java.util.Set;

/** A video track and the sinks (renderers) it feeds. */
public class VideoTrack extends MediaStreamTrack {

    private final Set<VideoSink> sinks = new LinkedHashSet<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}

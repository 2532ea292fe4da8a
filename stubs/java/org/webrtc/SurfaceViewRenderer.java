// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * A video renderer view; here it draws nothing and only keeps its settings. A frame of another size
 * or rotation than the one before is reported to its events.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mirror;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
    }

    public void release() {
        rendererEvents = null;
    }

    public void clearImage() {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // WebRTC draws every frame and also reports the first one rendered; this stub only reports
        // a change of size or rotation.
        if (frame.getWidth() == frameWidth && frame.getHeight() == frameHeight && frame.getRotation() == frameRotation) return;
        frameWidth = frame.getWidth();
        frameHeight = frame.getHeight();
        frameRotation = frame.getRotation();
        if (rendererEvents != null) rendererEvents.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation);
    }
}

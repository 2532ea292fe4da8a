// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

import android.graphics.Point;

/** Scaling of a video in a view. */
public class RendererCommon {

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /**
     * The size a video of the given aspect ratio takes in a view of maxWidth x maxHeight: the whole
     * view to fill it, else the largest box of the video's shape that fits.
     */
    public static Point getDisplaySize(ScalingType scalingType, float videoAspectRatio, int maxWidth, int maxHeight) {
        if (scalingType == ScalingType.SCALE_ASPECT_FILL || videoAspectRatio <= 0) {
            return new Point(maxWidth, maxHeight);
        }
        // BALANCED is sized like FIT here, unlike WebRTC, which lets it crop.
        int width = Math.min(maxWidth, Math.round(maxHeight * videoAspectRatio));
        int height = Math.min(maxHeight, Math.round(maxWidth / videoAspectRatio));
        return new Point(width, height);
    }
}

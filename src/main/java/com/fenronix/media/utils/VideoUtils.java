/*
 * Shares one instance, reached both through the public field instance and through getInstance,
 * holding fixed formats. Camera formats run at 15 fps and screen-share formats at 10 fps, so r720
 * and rS720 are both 1280x720 but differ in frame rate.
 */
package com.fenronix.media.utils;

/**
 * The video formats the settings offer: camera (r*) and screen share (rS*).
 */
public class VideoUtils {

    public static final VideoUtils instance = new VideoUtils();

    public final VideoConfig r360 = new VideoConfig(640, 360, 15);
    public final VideoConfig r540 = new VideoConfig(960, 540, 15);
    public final VideoConfig r720 = new VideoConfig(1280, 720, 15);
    public final VideoConfig r1080 = new VideoConfig(1920, 1080, 15);
    public final VideoConfig rS540 = new VideoConfig(960, 540, 10);
    public final VideoConfig rS720 = new VideoConfig(1280, 720, 10);
    public final VideoConfig rS1080 = new VideoConfig(1920, 1080, 10);

    public static VideoUtils getInstance() {
        return instance;
    }
}

/*
 * Immutable width, height and fps values; the public final fields are set once by the constructor
 * and read directly.
 */
package com.fenronix.media.utils;

/**
 * A capture or screen-share video format.
 */
public class VideoConfig {

    public final int width;
    public final int height;
    public final int fps;

    public VideoConfig(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }
}

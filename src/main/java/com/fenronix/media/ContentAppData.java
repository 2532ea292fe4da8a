package com.fenronix.media;

/**
 * The app data a content carries: its source ("mic", "camera", "screen", "smic") and the name of
 * the device it comes from.
 */
public class ContentAppData {

    private final String source;
    private final String deviceName;

    /**
     * Both values are set once, here, and may be null.
     */
    public ContentAppData(String source, String deviceName) {
        this.source = source;
        this.deviceName = deviceName;
    }

    public String getSource() {
        return source;
    }

    public String getDeviceName() {
        return deviceName;
    }
}

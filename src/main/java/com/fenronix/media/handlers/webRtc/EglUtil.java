package com.fenronix.media.handlers.webRtc;

import org.webrtc.EglBase;

/**
 * The one root EGL context that every video renderer of the process shares.
 */
public class EglUtil {

    private static EglBase rootEglBase;

    /**
     * Synchronized so that calls racing on first use make only one EglBase. It is never released
     * and lasts as long as the process.
     */
    public static synchronized EglBase.Context getRootEglBaseContext() {
        if (rootEglBase == null) {
            rootEglBase = EglBase.create();
        }
        return rootEglBase.getEglBaseContext();
    }
}

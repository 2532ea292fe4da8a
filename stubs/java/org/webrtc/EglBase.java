// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** An EGL context holder; here there is no EGL, only a context object to hand around. */
public class EglBase {

    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}

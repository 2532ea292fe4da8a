/*
 * Lists the captcha lifecycle events, each tied to the text name the page side uses for it. A
 * static map, filled once when the class loads, lets fromString turn an incoming name back into
 * its constant. Because toString is overridden to return that text, the map is keyed by names such
 * as "dragStart" and not by the constant names.
 */
package com.dx.mobile.captcha;

import java.util.HashMap;
import java.util.Map;

public enum DXCaptchaEvent {
    DXCAPTCHA_RENDER("render"),
    DXCAPTCHA_BEFORE_RENDER("before_render"),
    DXCAPTCHA_AFTER_RENDER("after_render"),
    DXCAPTCHA_READY("ready"),
    DXCAPTCHA_BEFORE_READY("before_ready"),
    DXCAPTCHA_AFTER_READY("after_ready"),
    DXCAPTCHA_LOADFAIL("loadFail"),
    DXCAPTCHA_BEFORE_LOADFAIL("before_loadFail"),
    DXCAPTCHA_AFTER_LOADFAIL("after_loadFail"),
    DXCAPTCHA_RENDERLOADING("renderLoading"),
    DXCAPTCHA_BEFORE_RENDERLOADINGL("before_renderLoading"),
    DXCAPTCHA_AFTER_RENDERLOADING("after_renderLoading"),
    DXCAPTCHA_DRAGSTART("dragStart"),
    DXCAPTCHA_BEFORE_DRAGSTART("before_dragStart"),
    DXCAPTCHA_AFTER_DRAGSTART("after_dragStart"),
    DXCAPTCHA_DRAGGING("dragging"),
    DXCAPTCHA_BEFORE_DRAGGING("before_dragging"),
    DXCAPTCHA_AFTER_DRAGGING("after_dragging"),
    DXCAPTCHA_DRAGEND("dragEnd"),
    DXCAPTCHA_BEFORE_DRAGEND("before_dragEnd"),
    DXCAPTCHA_AFTER_DRAGEND("after_dragEnd"),
    DXCAPTCHA_VERIFY("verify"),
    DXCAPTCHA_BEFORE_VERIFY("before_verify"),
    DXCAPTCHA_AFTER_VERIFY("after_verify"),
    DXCAPTCHA_VERIFYDONE("verifyDone"),
    DXCAPTCHA_BEFORE_VERIFYDONE("before_verifyDone"),
    DXCAPTCHA_AFTER_VERIFYDONE("after_verifyDone"),
    DXCAPTCHA_VERIFYSUCCESS("verifySuccess"),
    DXCAPTCHA_BEFORE_VERIFYSUCCESS("before_verifySuccess"),
    DXCAPTCHA_AFTER_VERIFYSUCCESS("after_verifySuccess"),
    DXCAPTCHA_VERIFYFAIL("verifyFail"),
    DXCAPTCHA_BEFORE_VERIFYFAIL("before_verifyFail"),
    DXCAPTCHA_AFTER_VERIFYFAIL("after_verifyFail"),
    DXCAPTCHA_PASSBYSERVER("passByServer"),
    DXCAPTCHA_BEFORE_PASSBYSERVER("before_passByServer"),
    DXCAPTCHA_AFTER_PASSBYSERVER("after_passByServer"),
    DXCAPTCHA_SUCCESS("success"),
    DXCAPTCHA_FAIL("fail"),
    DXCAPTCHA_LOADTOOMUCH("loadTooMuch"),
    DXCAPTCHA_BEFORE_LOADTOOMUCH("before_loadTooMuch"),
    DXCAPTCHA_AFTER_LOADTOOMUCH("after_loadTooMuch");

    /**
     * Keyed by eventText through toString(). Every text in the list is distinct, so the map ends
     * with exactly one entry per constant.
     */
    public static final Map<String, DXCaptchaEvent> stringToEnum = new HashMap<>();

    static {
        // The static block runs after all constants are built, so values() is complete here.
        DXCaptchaEvent[] events = values();
        int count = events.length;

        for (int i = 0; i < count; ++i) {
            DXCaptchaEvent event = events[i];
            stringToEnum.put(event.toString(), event);
        }

    }

    /**
     * The map is built from this value at class load, so reassigning it later leaves the old text
     * as the key.
     */
    public String eventText;

    private DXCaptchaEvent(String event) {
        this.eventText = event;
    }

    /**
     * Lookup is exact and case-sensitive: "verifyFail" gives DXCAPTCHA_VERIFYFAIL, while
     * "VERIFYFAIL", an unknown name or null gives null.
     */
    public static DXCaptchaEvent fromString(String str) {
        return stringToEnum.get(str);
    }

    public String getEventText() {
        return this.eventText;
    }

    @Override
    public String toString() {
        return this.eventText;
    }
}

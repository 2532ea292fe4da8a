package com.dx.mobile.captcha.dx;

/**
 * Stand-in for the DX captcha SDK's reply callback of its page-script bridge (not served by a
 * public registry). The captcha view's bridge methods take it and never call it; the stand-in
 * engine has no page script, so it has no members.
 */
public interface c {
}

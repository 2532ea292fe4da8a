package com.dx.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the DX captcha SDK's marker (not served by a public registry) on the captcha view's
 * methods whose work is done by the SDK's engine ({@code com.security.inner.def8c73.x}). It
 * carries no values and changes nothing.
 */
@Target(ElementType.METHOD)
public @interface JXC_CAPTCHA {
}

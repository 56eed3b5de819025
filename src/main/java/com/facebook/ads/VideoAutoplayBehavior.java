/*
 * Maps the internal autoplay setting to the public constant of the same name; null and any
 * unmatched value both give DEFAULT.
 */
package com.facebook.ads;

public enum VideoAutoplayBehavior {

  DEFAULT,
  ON,
  OFF;

  public static VideoAutoplayBehavior fromInternalAutoplayBehavior(com.facebook.ads.internal.w.l videoAutoplay) {

    if (videoAutoplay == null) {
      return DEFAULT;
    }

    switch (videoAutoplay) {
      case DEFAULT:
        return DEFAULT;
      case ON:
        return ON;
      case OFF:
        return OFF;
      default:
        return DEFAULT;
    }
  }
}

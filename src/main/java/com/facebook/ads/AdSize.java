package com.facebook.ads;

import java.io.Serializable;

/**
 * Ad dimensions, with a set of predefined sizes.
 */
public class AdSize implements Serializable {

  @Deprecated
  public static final AdSize a =
      new AdSize(com.facebook.ads.internal.r.f.BANNER_320_50);

  /**
   * Interstitial ads.
   */
  public static final AdSize b =
      new AdSize(com.facebook.ads.internal.r.f.INTERSTITIAL);

  public static final AdSize c =
          new AdSize(com.facebook.ads.internal.r.f.BANNER_HEIGHT_50);

  public static final AdSize d =
          new AdSize(com.facebook.ads.internal.r.f.BANNER_HEIGHT_90);

  public static final AdSize e =
          new AdSize(com.facebook.ads.internal.r.f.RECTANGLE_HEIGHT_250);

  private final int f_3;
  private final int g;

  /**
   * @param width an integer width dimension
   * @param height an integer height dimension
   */
  public AdSize(int width, int height) {
    this.f_3 = width;
    this.g = height;
  }

  private AdSize(com.facebook.ads.internal.r.f internalSize) {
    // Predefined sizes take their width and height from the internal size enum.
    this.f_3 = internalSize.a();
    this.g = internalSize.b();
  }

  /**
   * Returns the predefined size with the given dimensions, or null if there is none.
   */
  public static AdSize a(int width, int height) {
    // b is checked first, so if two predefined sizes had the same dimensions, the one checked
    // earlier would be returned.
    if (b.g == height && b.f_3 == width) {
      return b;
    } else if (a.g == height && a.f_3 == width) {
      return a;
    } else if (c.g == height && c.f_3 == width) {
      return c;
    } else if (d.g == height && d.f_3 == width) {
      return d;
    } else if (e.g == height && e.f_3 == width) {
      return e;
    } else {
      return null;
    }
  }

  public int a() {
    return f_3;
  }

  public int b() {
    return g;
  }

  public com.facebook.ads.internal.r.f c() {
    // The internal size is looked up from the current width and height on each call.
    return com.facebook.ads.internal.r.f.a(
        f_3, g);
  }


  /**
   * Return true if the objects are of the same class and
   * the width and height of each are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A subclass is never equal to this class, even with the same width and height.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AdSize adSize = (AdSize) o;

    if (f_3 != adSize.f_3) {
      return false;
    }
    if (g != adSize.g) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // This hash is consistent with equals: width and height both go in, e.g. 320x50 gives
    // 31*320+50 = 9970.
    int result = f_3;
    result = 31 * result + g;
    return result;
  }
}

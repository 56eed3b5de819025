package com.facebook.ads;

import java.io.Serializable;

/**
 * Ad dimensions, with a set of predefined sizes.
 */
public class AdSize implements Serializable {

  /**
   * Still matched by fromWidthAndHeight, after INTERSTITIAL and before the other banners.
   */
  @Deprecated
  public static final AdSize BANNER_320_50 =
      new AdSize(com.facebook.ads.internal.r.f.BANNER_320_50);

  /**
   * Interstitial ads.
   */
  public static final AdSize INTERSTITIAL =
      new AdSize(com.facebook.ads.internal.r.f.INTERSTITIAL);

  public static final AdSize BANNER_HEIGHT_50 =
          new AdSize(com.facebook.ads.internal.r.f.BANNER_HEIGHT_50);

  public static final AdSize BANNER_HEIGHT_90 =
          new AdSize(com.facebook.ads.internal.r.f.BANNER_HEIGHT_90);

  public static final AdSize RECTANGLE_HEIGHT_250 =
          new AdSize(com.facebook.ads.internal.r.f.RECTANGLE_HEIGHT_250);

  /**
   * Final, so equals and hashCode stay stable for the life of an instance.
   */
  private final int width;
  private final int height;

  /**
   * @param width an integer width dimension
   * @param height an integer height dimension
   */
  public AdSize(int width, int height) {
    // Any values are stored as given, including zero and negatives.
    this.width = width;
    this.height = height;
  }

  private AdSize(com.facebook.ads.internal.r.f internalSize) {
    // Predefined sizes take their width and height from the internal size enum.
    this.width = internalSize.a();
    this.height = internalSize.b();
  }

  /**
   * Returns the predefined size with the given dimensions, or null if there is none.
   */
  public static AdSize fromWidthAndHeight(int width, int height) {
    // INTERSTITIAL is checked first, so if two predefined sizes had the same dimensions, the one
    // checked earlier would be returned.
    if (INTERSTITIAL.height == height && INTERSTITIAL.width == width) {
      return INTERSTITIAL;
    } else if (BANNER_320_50.height == height && BANNER_320_50.width == width) {
      return BANNER_320_50;
    } else if (BANNER_HEIGHT_50.height == height && BANNER_HEIGHT_50.width == width) {
      return BANNER_HEIGHT_50;
    } else if (BANNER_HEIGHT_90.height == height && BANNER_HEIGHT_90.width == width) {
      return BANNER_HEIGHT_90;
    } else if (RECTANGLE_HEIGHT_250.height == height && RECTANGLE_HEIGHT_250.width == width) {
      return RECTANGLE_HEIGHT_250;
    } else {
      // Custom sizes from the public constructor that match no predefined size end up here.
      return null;
    }
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public com.facebook.ads.internal.r.f toInternalAdSize() {
    // The internal size is looked up from the current width and height on each call.
    return com.facebook.ads.internal.r.f.a(
        width, height);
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

    if (width != adSize.width) {
      return false;
    }
    if (height != adSize.height) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // This hash is consistent with equals: width and height both go in, e.g. 320x50 gives
    // 31*320+50 = 9970.
    int result = width;
    result = 31 * result + height;
    return result;
  }
}

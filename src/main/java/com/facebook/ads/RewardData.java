/*
 * Holds a key and a value exactly as given, read back through a() and b(), with no null check.
 */
package com.facebook.ads;

import java.io.Serializable;

/**
 * Serializable holder of two strings.
 */
public class RewardData implements Serializable {
  public final static long a = 1L;

  private String b;
  private String c;

  public RewardData(String key, String value) {
    this.b = key;
    this.c = value;
  }

  public String a() {
    return b;
  }

  public String b() {
    return c;
  }

}

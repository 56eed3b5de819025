package com.facebook.ads;

import java.io.Serializable;

/**
 * Serializable holder of two strings.
 */
public class ak implements Serializable {
  public final static long a = 1L;

  private String b;
  private String c;

  public ak(String key, String value) {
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

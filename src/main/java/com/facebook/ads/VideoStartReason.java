/*
 * Public start reasons, each paired with the internal state that a() returns.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.i.a.a;

public enum VideoStartReason {

  NOT_STARTED(a.NOT_STARTED),
  USER_STARTED(a.USER_STARTED),
  AUTO_STARTED(a.AUTO_STARTED);

  private final a d;

  VideoStartReason(a internalState) {
    this.d = internalState;
  }

  a a() {
    return d;
  }

}

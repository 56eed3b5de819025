package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Keep;
import com.facebook.ads.internal.d.i;
import com.facebook.ads.internal.d.j;

@Keep
public class RewardedVideoAd implements Ad {

  public static final int a = -1;
  private final j internalAd;
	private final i controller;
  

  /**
   * @param context the Context whose application context is handed to the internal ad
   * @param placementId the placement ID
   */
  public RewardedVideoAd(Context context, String placementId) {
    // The application context is passed so the internal ad does not keep this caller's Context
    // alive.
    this.internalAd = new j(context.getApplicationContext(), placementId, this);
    // The controller is built on the internal ad created above, so this order is required.
    this.controller = new i(this.internalAd);
  }
  
/**
 * Every load overload ends here. A null adId is a plain load and a non-null one a load from bid
 * data.
 */
private void b(String adId, boolean loadsTagsImmediately) {
  this.controller.a(this, adId, loadsTagsImmediately);
}

  @Override
  public void loadAd() {
    // A null ad id and immediate tag loading are the defaults that every load overload reuses.
    this.b(null, true);
  }

  public void setRewardData(RewardData sessionData) {
	  this.controller.a(sessionData);
  }

  public void setAdListener(RewardedVideoAdListener listener) {
    // The listener is written straight into the internal ad; a later call replaces the earlier
    // one.
    this.internalAd.c = listener;
  }

  /**
   * requestData must not be null. Its hints replace any set earlier.
   */
  public void setExtraHints(ExtraHints requestData) {
    this.internalAd.d = requestData.getHints();
  }

  @Override
  public void loadAdFromBid(String registrationData) {
    this.b(registrationData, true);
  }
  
    /**
     * With loadsTagsImmediately true this is the same as loadAdFromBid(String).
     */
    public void loadAdFromBid(String registrationData, boolean loadsTagsImmediately) {
    this.b(registrationData, loadsTagsImmediately);
  }
  
    /**
     * With loadsTagsImmediately true this is the same as loadAd().
     */
    public void loadAd(boolean loadsTagsImmediately) {
    this.b(null, loadsTagsImmediately);
  }

  /**
   * Passes the given state to the controller's check.
   */
  public boolean show(int state) {
    return this.controller.a(this, state);
  }

  @Override
  public boolean isAdInvalidated() {
    return this.controller.g();
  }

  @Override
  public void destroy() {
	  // destroy() calls d() while finalize() calls e(), so an instance that was destroyed still
	  // reaches e() when it is collected.
	  this.controller.d();
  }


  public boolean show() {
    // -1 matches the public constant a, so show() is show(a) with the default state.
    return this.show(-1);
  }

  public boolean isAdLoaded() {
    return this.controller.f();
  }

  /**
   * @return the internal ad's current state value
   */
  public int f() {
    return this.internalAd.h;
  }

  @Override
  protected void finalize() {
	  // The controller is always released on finalization, even if no load ever ran.
	  this.controller.e();
  }
  

  @Override
  public String getPlacementId() {
    // Read back from the internal ad, which received the ID in the constructor.
    return this.internalAd.b;
  }
}

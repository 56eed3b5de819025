package com.facebook.ads;

import android.graphics.Typeface;

import com.facebook.ads.internal.p.a;

import org.json.JSONObject;

/**
 * Chainable wrapper around the internal native UI configuration.
 */
public class NativeAdViewAttributes {

    /**
     * The same instance is handed out by a(), so changes made through either are seen by both.
     */
    private final com.facebook.ads.internal.w.j a_4;

    public NativeAdViewAttributes() {
        this.a_4 = new com.facebook.ads.internal.w.j();
    }

    /**
     * The given configuration is wrapped as is, so later changes to it show through this wrapper.
     */
    NativeAdViewAttributes(com.facebook.ads.internal.w.j impl) {
        this.a_4 = impl;
    }

    /**
     * Reads the configuration from JSON; on any error the defaults are used and the error is reported.
     */
    public NativeAdViewAttributes(JSONObject json) {
        com.facebook.ads.internal.w.j impl;
        try {
            impl = new com.facebook.ads.internal.w.j(json);
        } catch (Exception exception) {
            impl = new com.facebook.ads.internal.w.j();
            com.facebook.ads.internal.p.b.a(a.a(exception, "Error retrieving native ui configuration data"));
        }
        this.a_4 = impl;
    }

    /**
     * Each setter returns this object so calls can be chained.
     */
    public NativeAdViewAttributes a(int color) {
        this.a_4.a(color);
        return this;
    }

    public NativeAdViewAttributes a(Typeface typeface) {
        this.a_4.a(typeface);
        return this;
    }

    public NativeAdViewAttributes a(boolean isAutoplay) {
        this.a_4.a(isAutoplay);
        return this;
    }

    com.facebook.ads.internal.w.j a() {
        return this.a_4;
    }

    public Typeface b() {
        return this.a_4.a();
    }

    public NativeAdViewAttributes b(int color) {
        this.a_4.b(color);
        return this;
    }

    public NativeAdViewAttributes b(boolean isBold) {
        this.a_4.b(isBold);
        return this;
    }

    public int c() {
        return this.a_4.b();
    }

    public NativeAdViewAttributes c(int color) {
        this.a_4.c(color);
        return this;
    }

    public int d() {
        return this.a_4.c();
    }

    public NativeAdViewAttributes d(int color) {
        this.a_4.d(color);
        return this;
    }

    public int e() {
        return this.a_4.d();
    }

    public NativeAdViewAttributes e(int color) {
        this.a_4.e(color);
        return this;
    }

    public int f() {
        return this.a_4.e();
    }

    public NativeAdViewAttributes f(int color) {
        this.a_4.f(color);
        return this;
    }

    public int g() {
        return this.a_4.f();
    }

    public int h() {
        return this.a_4.g();
    }

    public int i() {
        return this.a_4.h();
    }

    public int j() {
        return this.a_4.i();
    }

    public boolean k() {
        return this.a_4.j();
    }

    public boolean l() {
        return this.a_4.k();
    }

}

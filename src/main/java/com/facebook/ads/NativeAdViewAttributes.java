/*
 * Holds one internal configuration object for the whole life of the wrapper. The chainable setters
 * write into it and return this, and the getters read from it. The object is fixed at
 * construction: a new no-argument instance, an instance passed in, or one parsed from JSON. The
 * package-level a() hands out that same instance, so changes made through either path are shared.
 */
package com.facebook.ads;

import android.graphics.Typeface;

import com.facebook.ads.internal.p.a;

import org.json.JSONObject;

/**
 * Chainable wrapper around the internal native UI configuration.
 */
public class NativeAdViewAttributes {

    /**
     * Because this is final, every setter changes this one instance rather than replacing it.
     */
    private final com.facebook.ads.internal.w.j configuration;

    public NativeAdViewAttributes() {
        this.configuration = new com.facebook.ads.internal.w.j();
    }

    NativeAdViewAttributes(com.facebook.ads.internal.w.j impl) {
        // The passed instance is stored, not copied, so setter calls here also affect any other
        // holder of it.
        this.configuration = impl;
    }

    /**
     * Reads the configuration from JSON; on any error the defaults are used and the error is reported.
     */
    public NativeAdViewAttributes(JSONObject json) {
        com.facebook.ads.internal.w.j impl;
        // Any exception from the parsing constructor is caught, not only JSON errors, so a parse
        // failure never leaves the field unassigned.
        try {
            impl = new com.facebook.ads.internal.w.j(json);
        } catch (Exception exception) {
            impl = new com.facebook.ads.internal.w.j();
            com.facebook.ads.internal.p.b.a(a.a(exception, "Error retrieving native ui configuration data"));
        }
        this.configuration = impl;
    }

    /**
     * Setter and getter letters do not pair up. a(int) forwards to the configuration's a(int),
     * while the int getter c() reads the configuration's b(). Map each method through the
     * configuration before changing either one.
     */
    public NativeAdViewAttributes a(int color) {
        this.configuration.a(color);
        return this;
    }

    public NativeAdViewAttributes a(Typeface typeface) {
        this.configuration.a(typeface);
        return this;
    }

    public NativeAdViewAttributes a(boolean isAutoplay) {
        this.configuration.a(isAutoplay);
        return this;
    }

    com.facebook.ads.internal.w.j a() {
        return this.configuration;
    }

    public Typeface b() {
        return this.configuration.a();
    }

    public NativeAdViewAttributes b(int color) {
        this.configuration.b(color);
        return this;
    }

    public NativeAdViewAttributes b(boolean isBold) {
        this.configuration.b(isBold);
        return this;
    }

    public int c() {
        return this.configuration.b();
    }

    public NativeAdViewAttributes c(int color) {
        this.configuration.c(color);
        return this;
    }

    public int d() {
        return this.configuration.c();
    }

    public NativeAdViewAttributes d(int color) {
        this.configuration.d(color);
        return this;
    }

    public int e() {
        return this.configuration.d();
    }

    public NativeAdViewAttributes e(int color) {
        this.configuration.e(color);
        return this;
    }

    public int f() {
        return this.configuration.e();
    }

    public NativeAdViewAttributes f(int color) {
        this.configuration.f(color);
        return this;
    }

    public int g() {
        return this.configuration.f();
    }

    public int h() {
        return this.configuration.g();
    }

    public int i() {
        return this.configuration.h();
    }

    public int j() {
        return this.configuration.i();
    }

    public boolean k() {
        return this.configuration.j();
    }

    public boolean l() {
        return this.configuration.k();
    }

}

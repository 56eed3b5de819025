/*
 * Holds native ad UI settings with the defaults shown; the JSON constructor needs all six colour
 * keys and throws JSONException when one is missing, while text sizes and both flags keep their
 * defaults.
 */
package com.facebook.ads.internal.w;

import android.graphics.Typeface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Audience Network's native UI configuration: six colours, two text sizes, a
 * typeface and the autoplay and bold flags, kept as given.
 */
public class j {
    private Typeface typeface = Typeface.DEFAULT;
    private int backgroundColor = 0xFFFFFFFF;
    private int titleColor = 0xFF000000;
    private int descriptionColor = 0xFF606770;
    private int buttonColor = 0xFF4267B2;
    private int buttonBorderColor = 0xFF4267B2;
    private int buttonTextColor = 0xFFFFFFFF;
    private int titleTextSize = 16;
    private int descriptionTextSize = 12;
    private boolean autoplay = true;
    private boolean bold;

    public j() {
    }

    public j(JSONObject json) throws JSONException {
        backgroundColor = json.getInt("background_color");
        titleColor = json.getInt("title_color");
        descriptionColor = json.getInt("description_color");
        buttonColor = json.getInt("button_color");
        buttonBorderColor = json.getInt("button_border_color");
        buttonTextColor = json.getInt("button_text_color");
        titleTextSize = json.optInt("title_text_size", titleTextSize);
        descriptionTextSize = json.optInt("description_text_size", descriptionTextSize);
        autoplay = json.optBoolean("autoplay", autoplay);
        bold = json.optBoolean("bold", bold);
    }

    public void a(int color) {
        backgroundColor = color;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(boolean isAutoplay) {
        autoplay = isAutoplay;
    }

    public Typeface a() {
        return typeface;
    }

    public void b(int color) {
        titleColor = color;
    }

    public void b(boolean isBold) {
        bold = isBold;
    }

    public int b() {
        return backgroundColor;
    }

    public void c(int color) {
        descriptionColor = color;
    }

    public int c() {
        return titleColor;
    }

    public void d(int color) {
        buttonColor = color;
    }

    public int d() {
        return descriptionColor;
    }

    public void e(int color) {
        buttonBorderColor = color;
    }

    public int e() {
        return buttonColor;
    }

    public void f(int color) {
        buttonTextColor = color;
    }

    public int f() {
        return buttonBorderColor;
    }

    public int g() {
        return buttonTextColor;
    }

    public int h() {
        return titleTextSize;
    }

    public int i() {
        return descriptionTextSize;
    }

    public boolean j() {
        return autoplay;
    }

    public boolean k() {
        return bold;
    }
}

package com.facebook.ads.internal.r;

/**
 * Stand-in for the Audience Network's internal ad error: its message.
 */
public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}

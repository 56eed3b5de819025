package com.facebook.ads.internal.p;

/**
 * Stand-in for the Audience Network's error report: what went wrong and where.
 */
public class a {
    final String message;
    final Throwable cause;

    private a(Throwable cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    public static a a(Throwable cause, String message) {
        return new a(cause, message);
    }
}

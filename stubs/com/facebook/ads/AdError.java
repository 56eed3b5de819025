package com.facebook.ads;

/**
 * Stand-in for the Audience Network's ad error (the ad service is not rebuilt): the message of an
 * internal error.
 */
public class AdError {
    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    public static AdError getAdErrorFromWrapper(com.facebook.ads.internal.r.c error) {
        return new AdError(error.a());
    }

    public String getErrorMessage() {
        return message;
    }
}

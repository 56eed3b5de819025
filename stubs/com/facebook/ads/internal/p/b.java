package com.facebook.ads.internal.p;

import android.util.Log;

/**
 * Stand-in for the Audience Network's error reporter: reports go to the log, as nothing is sent.
 */
public class b {

    public static void a(a report) {
        Log.e("AudienceNetwork", report.message, report.cause);
    }
}

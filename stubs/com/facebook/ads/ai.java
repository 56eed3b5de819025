package com.facebook.ads;

import android.os.Bundle;

/**
 * Stand-in for the Audience Network's native banner ad data bundle: the same wrapper as ae's.
 */
public class ai {

    public static class a extends ae.a {

        private a(Bundle bundle) {
            super(bundle);
        }

        public static a a(Bundle bundle) {
            return new a(bundle);
        }
    }
}

package com.facebook.ads;

import android.os.Bundle;

/**
 * Stand-in for the Audience Network's ad data bundle: wraps the loaded ad's data bundle.
 */
public class ae {

    public static class a {
        private final Bundle b;

        a(Bundle bundle) {
            this.b = bundle;
        }

        public static a a(Bundle bundle) {
            return new a(bundle);
        }

        public Bundle d() {
            return b;
        }
    }
}

package com.facebook.ads;

/**
 * Listener for this ad type; e(b) narrows the inherited callback to this ad.
 */
public interface an extends e {
   
    void b();
    

    void c();

    @Override
    void e(Ad ad);
}

package com.facebook.ads;

/**
 * The collapse of the AdChoicesView: the same width change as the expansion, back to the start
 * width.
 */
class c$4 extends c$2 {

    c$4(AdChoicesView adChoicesView, int startWidth, int endWidth) {
        super(adChoicesView, startWidth, endWidth);
    }
}

package com.facebook.ads;

/**
 * Stand-in for the Audience Network's media view listener; the stand-in's blank ads carry no
 * video, so nothing calls it.
 */
public interface MediaViewListener {
    void a(MediaView mediaView);

    void a(MediaView mediaView, float volume);

    void b(MediaView mediaView);

    void c(MediaView mediaView);

    void d(MediaView mediaView);

    void e(MediaView mediaView);

    void f(MediaView mediaView);

    void g(MediaView mediaView);
}

package com.facebook.ads;

/**
 * Stand-in for the ad network's native ad listener: a(ad) loaded, a(ad, error) failed, b, c and d
 * the click, impression and media events.
 */
public interface u {
    void a(a ad);

    void a(a ad, c error);

    void b(a ad);

    void c(a ad);

    void d(a ad);
}

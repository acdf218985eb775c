package com.facebook.ads;

/**
 * Stand-in for the ad network's ad type that its listener u reports on; r is one.
 */
public interface a {
}

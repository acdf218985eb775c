package com.facebook.ads;

/**
 * Stand-in for the ad network's ad type that its NativeAdListener reports on; NativeAd is one.
 */
public interface Ad {
}

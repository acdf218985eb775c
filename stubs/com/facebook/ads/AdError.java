package com.facebook.ads;

/**
 * Stand-in for the ad network's ad error, handed to NativeAdListener.onError.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

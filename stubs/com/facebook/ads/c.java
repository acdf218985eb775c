package com.facebook.ads;

/**
 * Stand-in for the ad network's ad error, handed to u.a(ad, error).
 */
public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

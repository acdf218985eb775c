package com.u.securekeys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the secure keys library: looks a key up in ProcessedMap by the lower-case hex
 * SHA-256 of its name and returns the stored value as it is. Nothing is decoded.
 */
public final class SecureEnvironment {
    private SecureEnvironment() {
    }

    public static String getString(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return (String) ProcessedMap.retrieve().get(hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

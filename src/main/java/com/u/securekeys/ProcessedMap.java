/*
 * Builds and returns a new table of seven fixed string pairs on each call. Each key is a
 * 64-character hex string and each value a longer text string. Because every call creates its own
 * HashMap, changes a caller makes to the result never reach later calls.
 */
package com.u.securekeys;

import java.util.HashMap;

final class ProcessedMap {

    /**
     * The map is a raw HashMap, so callers must cast what they get out of it. All seven keys
     * differ, so no put overwrites an earlier entry and the result always has seven entries.
     */
    public static final HashMap retrieve() {

        HashMap fixedMap = new HashMap();

        fixedMap.put("a4cc6bc01a927e2a78fd3bec51e865ac0d85e4daab6f988d5d33d056e125b1c3", "Ak5S0vMjYdSFuPCYxQaYsLk17HW2ESkhtpS+YHD3f2pLF37hJyN+pLfew3AFG7xj");
        fixedMap.put("9af211329b2fc82e5efe906062c730082819b23fe8394bc435e0b1bf0458eb54", "KrKPQcFGiQPwC5DxjKWGtYMD6JWOrbZEXbMCk69XfWR0V2cm7T5R02VWrVONnktiUqH+Qp/ez5rKWfspRbekqN==");

        fixedMap.put("32755e7bde59fa0e7183e6666df52ac90497e60dc83d290720954ab430b9dcd1", "8HcCxucqNlXcJHr2+mQpSQ0mL19rHv3cSlR1tTll184N/m0fj1mKC72Ly95sPjB7");
        fixedMap.put("768ab27c8727ab9f117e3262c63f23e5e7733c718e323b1414999bcf78195663", "8HcAyyoaMwBuMLw7+dNxZYv3RnjGBgvEXnBuN1/8Xd5ZxXurJ1LAef6CQzNBcHtJ");
        fixedMap.put("3c88e5bf5c57431ea9ceb57e9fa7cdf1581e6f04c3384409fe625f44561475e6", "8HcExjqqDiFaJKn8+kHjAJOiYoEAn+keRN1ym5C3vd8LSdrxs7XuyJ0uXcoIOEHx");
        fixedMap.put("e95dbf55b0ecf6f17732bc00a40991553dbeed21d2c95cc90594ee1c9b8f4e05", "QORnctCAxt9PAq6NArZattOQyiOkZiaJKOeeJuzoBTm9tjf1vwkAQWIiTF4WTOeM");
        fixedMap.put("5962fe2f7916c787d829a1fe714dcf99fb5229bffd39140931d99808c0e02f6c", "QORdacJAdq4YUl9TZgTtkxLjeZny53vmod4ilfCGo/KaTGP9xH7MtSsoIelGW4HV");

        return fixedMap;

    }
}

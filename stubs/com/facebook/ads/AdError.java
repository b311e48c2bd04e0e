// Stand-in for the Audience Network SDK's AdError: every load here ends in NO_FILL.
package com.facebook.ads;

public class AdError {
    /**
     * Carries no code or message, unlike the SDK's AdError.
     */
    public static final AdError NO_FILL = new AdError();
}

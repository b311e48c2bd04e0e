// Stand-in for the Audience Network SDK's Ad: its served SDK calls ad servers outside this machine.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares some, such as destroy().
 */
public interface Ad {
}

/*
 * Lets game code request an interstitial ad from the platform layer.
 */
package com.torlano.virusrun;

public interface AdHandler {
    public boolean showAd();
}

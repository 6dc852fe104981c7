// Stand-in for Google Mobile Ads (not served here): the callbacks an ad load reports to.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the SDK's class also has onAdOpened and onAdClosed.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

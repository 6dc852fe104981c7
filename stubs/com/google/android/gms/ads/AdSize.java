// Stand-in for Google Mobile Ads (not served here): an ad's width and height in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final int FULL_WIDTH = -1;

    /**
     * Width and height are dropped here; the SDK's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}

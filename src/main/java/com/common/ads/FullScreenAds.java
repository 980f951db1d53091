package com.common.ads;

/**
 * One flag shared by every full-screen ad: whether one of them is on screen now.
 */
public final class FullScreenAds {
    /**
     * Static, so one value covers the whole process; tests clear it first.
     */
    private static boolean isFullScreenAdsShowing;

    public static boolean isFullScreenAdsShowing() {
        return isFullScreenAdsShowing;
    }

    public static void setFullScreenAdsShowing(boolean showing) {
        isFullScreenAdsShowing = showing;
    }
}

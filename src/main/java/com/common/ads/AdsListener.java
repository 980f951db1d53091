/*
 * Callbacks an ad sends when it loads, fails to load, opens or closes.
 */
package com.common.ads;

public interface AdsListener {
    void onLoadedSuccess(AdsPlatform ads);

    void onLoadedFail(AdsPlatform ads);

    void onAdsOpened(AdsPlatform ads);

    void onAdsClosed(AdsPlatform ads);
}

// Stand-in for the ad mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String adUnitId;
    private Handler handler;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
        handler = new Handler(Looper.getMainLooper());
    }

    /** Answers later on the main thread: an ad for a non-empty ad unit id, else a load error. */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onRewardVideoAdLoadError(new MMAdError("no ad unit id"));
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }
        });
    }
}

// Stand-in for the ad mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    /** How long the video plays before it counts as watched. */
    static final long VIDEO_MILLIS = 5000;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClicked(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The video is a dialog that Close or Back closes; it is watched once open for VIDEO_MILLIS.
     * A finishing activity gets an error. */
    public void showAd(Activity activity) {
        if (activity.isFinishing()) {
            listener.onAdError(this, new MMAdError("activity is finishing"));
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable watched = () -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Rewarded video")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnShowListener(d -> {
            listener.onAdShown(this);
            handler.postDelayed(watched, VIDEO_MILLIS);
        });
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(watched);
            listener.onAdClosed(this);
        });
        dialog.show();
    }
}

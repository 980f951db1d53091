/*
 * Loads and shows a rewarded video through the Xiaomi mediation SDK, and reports load, open and
 * close events to the listener inherited from AdsPlatform. preload runs on the UI thread and
 * creates the MMAdRewardVideo on first use. It then starts a load guarded by mLock and a loading
 * flag. The load callback stores the ad in mAd, sets isLoad and may show it at once. show resets
 * the reward state, attaches the interaction listener and displays the ad, while the completion
 * and reward callbacks fill count and isSkip, which onAdClosed hands to a RewaredAdsListener
 * before preloading again.
 */
package com.common.ads;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewaredAds extends AdsPlatform {
    private String TAG = "AdCommon RewardAds:";
    private MutableLiveData<MMRewardVideoAd>  mAd                   = new MutableLiveData<>();
    private MMAdRewardVideo  mAdRewardVideo 									=	null;
    private final Object mLock                                  				= new Object();
    private boolean mIsRewardedVideoLoading;
    /**
     * isSkip and count hold the outcome of the current showing: show resets them to true and -1,
     * and only onAdVideoComplete or onAdReward changes them to false and 1.
     */
    private boolean isSkip = true;
    private int count=-1;
    private String adId;

    public interface RewaredAdsListener extends AdsListener {
        /**
         * money receives count, so it is 1 after the video completes or grants a reward and -1
         * otherwise.
         */
        void onRewarded(String type, int money, boolean isSkip);
    }

    public RewaredAds(Activity activity, String adId) {
        super(activity);
        this.adId=adId;
    }

    /**
     * Creates the SDK loader once per instance and reuses it afterwards, which lets both preload
     * and show call this freely.
     */
    private void initConfig() {
        if(mAdRewardVideo == null) {
            mAdRewardVideo=new MMAdRewardVideo(contextActivity,adId);
            if(mAdRewardVideo!=null){
                mAdRewardVideo.onCreate();
            }
        }
    }

    @Override
    public void preload() {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When an ad is already loaded, success is reported again and the ad may be shown,
                // without starting a new load.
                if (isLoaded()) {
                    //already have ads, so we don't need to preload again
                    if(listener != null) {
                        listener.onLoadedSuccess(RewaredAds.this);
                    }
                    if(isAutoShow) {
                        show();
                    }
                    return;
                }
                initConfig();
                synchronized (mLock) {
                    // A load is already in flight, so this returns to keep a single outstanding
                    // request; either load callback clears the flag.
                    if(mIsRewardedVideoLoading) {
                        return;
                    }
                    isLoad = false;
                    mIsRewardedVideoLoading = true;
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageWidth = 1080;
                    adConfig.imageHeight = 1920;
                    adConfig.viewWidth = 1080;
                    adConfig.viewHeight = 1920;
                    adConfig.rewardCount = 1; // 奖励物数量
                    adConfig.rewardName = "金币"; // 奖励物名字
                    adConfig.setRewardVideoActivity(contextActivity); // 设置全屏激励视频中间页面的Activity

                    mAdRewardVideo.load(adConfig, mRewardVideoAdListener); // 加载激励视频Ad
                }
            }
        });

    }

    @Override
    public boolean show() {
        // Returns true while another full-screen ad is on screen, so the call counts as handled
        // without displaying this ad.
        if(FullScreenAds.isFullScreenAdsShowing()) {
            return true;
        }
        if(isLoaded()) {
            isSkip=true;
            count=-1;
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initConfig();
                    // The interaction listener must be attached before showAd so that onAdShown
                    // and onAdClosed reach this object.
                    mAd.getValue().setInteractionListener(interactionListener);
                    mAd.getValue().showAd(contextActivity);
                }
            });
            return true;
        }else{
            // If no ad is loaded, this starts a load and returns false; when isAutoShow is set,
            // the load callback shows the ad once it arrives.
            preload();
        }
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getAdsType() {
        return 1;
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            Log.e(TAG, "onRewardVideoAdLoaded");
            mIsRewardedVideoLoading = false;
            if (mmRewardVideoAd != null) {
                // The stored ad is what show later reads through mAd.getValue().
                mAd.setValue(mmRewardVideoAd);
                isLoad = true;
                if(listener != null) {
                    listener.onLoadedSuccess(RewaredAds.this);
                }
                if(isAutoShow) {
                    show();
                }
            }else {
                Log.e(TAG, "onRewardVideoAdLoaded but ad is null");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.e(TAG, "onRewardVideoAdLoadError"+mmAdError.errorMessage);
            isLoad = false;
            mIsRewardedVideoLoading = false;
            if(listener != null) {
                listener.onLoadedFail(RewaredAds.this);
            }
        }
    };

    private MMRewardVideoAd.RewardVideoAdInteractionListener interactionListener=new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            FullScreenAds.setFullScreenAdsShowing(true);
            if (listener != null) {
                listener.onAdsOpened(RewaredAds.this);
            }
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            Log.i(TAG,"onAdVideoComplete");
            // Watching the video to the end sets the same outcome as onAdReward.
            isSkip=false;
            count=1;
        }

        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            // Clearing isLoad makes the next preload fetch a fresh ad instead of reporting the
            // shown one as loaded.
            isLoad = false;
            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null) {
                // A RewaredAdsListener gets onRewarded in place of onAdsClosed, never both;
                // closing after a skip passes ("Reward", -1, true).
                if(listener instanceof RewaredAdsListener){
                    ((RewaredAdsListener)listener).onRewarded("Reward",count,isSkip);
                }
                else {
                    listener.onAdsClosed(RewaredAds.this);
                }
                // The next ad is preloaded only when a listener is set.
                preload();
            }
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
            // Display errors are handled as a close, so the listener still gets the reward outcome
            // and a reload starts.
            onAdClosed(mmRewardVideoAd);
        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
            isSkip=false;
            count=1;
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

        }
    };

}

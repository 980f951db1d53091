// Stand-in for the ad mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward granted when a video has played to its end. */
public class MMAdReward {
}

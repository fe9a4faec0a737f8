// Stand-in for the Xiaomi ad SDK (ad service): loads one reward video ad for an ad unit id.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdRewardVideo {
    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMRewardVideoAd ad = new MMRewardVideoAd();
        StandInAds.load(adUnitId, () -> listener.onRewardVideoAdLoaded(ad), listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }
}

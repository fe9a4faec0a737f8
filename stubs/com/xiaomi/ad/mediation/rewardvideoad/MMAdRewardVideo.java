// Stand-in for the Xiaomi ad SDK (ad service): loads one reward video ad for an ad unit id, once
// onCreate has run.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdRewardVideo {
    private final String adUnitId;
    private boolean created;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
        created = true;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (!created) {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "load before onCreate"));
            return;
        }
        MMRewardVideoAd ad = new MMRewardVideoAd();
        StandInAds.load(adUnitId, () -> listener.onRewardVideoAdLoaded(ad), listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }
}

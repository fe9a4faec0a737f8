// Stand-in for the Xiaomi ad SDK (ad service): loads one reward video ad for an ad unit id and
// reports it on the main looper.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.onRewardVideoAdLoadError(new MMAdError(-1, "empty ad unit id")));
        } else {
            MMRewardVideoAd ad = new MMRewardVideoAd();
            main.post(() -> listener.onRewardVideoAdLoaded(ad));
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }
}

// Stand-in for the Xiaomi ad SDK (ad service): loads one full-screen interstitial ad for an ad
// unit id.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdFullScreenInterstitial {
    private final String adUnitId;

    public MMAdFullScreenInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        StandInAds.load(adUnitId, () -> listener.onFullScreenInterstitialAdLoaded(ad),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}

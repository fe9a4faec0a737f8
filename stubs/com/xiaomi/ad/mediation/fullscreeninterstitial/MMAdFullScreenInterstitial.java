// Stand-in for the Xiaomi ad SDK (ad service): loads one full-screen interstitial ad for an ad
// unit id and reports it on the main looper.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private final String adUnitId;

    public MMAdFullScreenInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.onFullScreenInterstitialAdLoadError(
                    new MMAdError(-1, "empty ad unit id")));
        } else {
            MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
            main.post(() -> listener.onFullScreenInterstitialAdLoaded(ad));
        }
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}

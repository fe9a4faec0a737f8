// Stand-in for the Xiaomi ad SDK (ad service): a loaded full-screen interstitial; showAd() reports
// it shown, watched to the end and closed, all at once.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * All the callbacks fire before showAd returns, whereas Xiaomi's ad calls them later, as the
     * user watches and closes it.
     */
    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdVideoComplete(this);
            listener.onAdClosed(this);
        }
    }

    public void onDestroy() {
        listener = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);
        void onAdClicked(MMFullScreenInterstitialAd ad);
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
        void onAdClosed(MMFullScreenInterstitialAd ad);
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}

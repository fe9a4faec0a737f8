// Stand-in for the Xiaomi ad SDK (ad service): a loaded banner ad; show() puts a plain view in
// the banner container and destroy() takes it out again.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.ad.mediation.StandInAds;

public class MMBannerAd {
    private final ViewGroup container;
    private View adView;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        adView = StandInAds.show(container, adView);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAds.remove(adView);
        adView = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }
}

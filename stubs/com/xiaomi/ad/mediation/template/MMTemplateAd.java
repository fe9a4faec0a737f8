// Stand-in for the Xiaomi ad SDK (ad service): a loaded template ad; showAd() puts a plain view
// in the template container and destroy() takes it out again.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMTemplateAd {
    private final ViewGroup container;
    private View adView;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        adView = StandInAds.show(container, adView);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAds.remove(adView);
        adView = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdLoaded();
        void onAdRenderFailed();
        void onError(MMAdError error);
    }
}

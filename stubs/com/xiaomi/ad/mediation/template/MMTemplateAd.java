// Stand-in for the Xiaomi ad SDK (ad service): a loaded template ad; showAd() puts a plain view
// in the template container and destroy() takes it out again.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final ViewGroup container;
    private View adView;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (container != null && (adView == null || adView.getParent() == null)) {
            adView = new View(container.getContext());
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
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

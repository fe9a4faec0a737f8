// Stand-in for the Xiaomi ad SDK (ad service): a loaded banner ad; show() puts a plain view in
// the banner container and destroy() takes it out again.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

public class MMBannerAd {
    private final ViewGroup container;
    private View adView;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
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

    public interface AdBannerActionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }
}

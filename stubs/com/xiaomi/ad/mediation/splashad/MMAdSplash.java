// Stand-in for the Xiaomi ad SDK (ad service): loads a splash ad for an ad unit id; on success it
// puts a plain view in the splash container, reports it shown, and dismisses it 5 s later.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdSplash {
    private static final long SHOW_MILLIS = 5000;
    private final String adUnitId;

    public MMAdSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        ViewGroup container = config.getSplashContainer();
        StandInAds.load(adUnitId, () -> {
            StandInAds.show(container, null);
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, SHOW_MILLIS);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();
        void onError(MMAdError error);
        void onAdClicked();
        void onAdSkip();
        void onAdDismissed();
    }
}

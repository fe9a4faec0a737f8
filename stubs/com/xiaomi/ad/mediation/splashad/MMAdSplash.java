// Stand-in for the Xiaomi ad SDK (ad service): loads a splash ad for an ad unit id; on success it
// puts a plain view in the splash container, reports it shown, and dismisses it 5 s later.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private static final long SHOW_MILLIS = 5000;
    private final String adUnitId;

    public MMAdSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.onError(new MMAdError(-1, "empty ad unit id")));
            return;
        }
        ViewGroup container = config.getSplashContainer();
        main.post(() -> {
            if (container != null) {
                container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listener.onAdShow();
            main.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();
        void onError(MMAdError error);
        void onAdClicked();
        void onAdSkip();
        void onAdDismissed();
    }
}

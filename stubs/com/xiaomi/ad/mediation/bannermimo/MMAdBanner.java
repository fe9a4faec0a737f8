// Stand-in for the Xiaomi ad SDK (ad service): loads one banner ad for an ad unit id and reports
// it on the main looper.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String adUnitId;

    public MMAdBanner(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.onBannerAdLoadError(new MMAdError(-1, "empty ad unit id")));
        } else {
            MMBannerAd ad = new MMBannerAd(config.getBannerContainer());
            main.post(() -> listener.onBannerAdLoaded(Collections.singletonList(ad)));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);
        void onBannerAdLoadError(MMAdError error);
    }
}

// Stand-in for the Xiaomi ad SDK (ad service): loads one banner ad for an ad unit id.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;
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
        MMBannerAd ad = new MMBannerAd(config.getBannerContainer());
        StandInAds.load(adUnitId, () -> listener.onBannerAdLoaded(Collections.singletonList(ad)),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);
        void onBannerAdLoadError(MMAdError error);
    }
}

// Stand-in for the Xiaomi ad SDK (ad service): loads one template (native express) ad for an ad
// unit id.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;
import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String adUnitId;

    public MMAdTemplate(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMTemplateAd ad = new MMTemplateAd(config.getTemplateContainer());
        StandInAds.load(adUnitId, () -> listener.onTemplateAdLoaded(Collections.singletonList(ad)),
                listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);
        void onTemplateAdLoadError(MMAdError error);
    }
}

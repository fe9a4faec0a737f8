// Stand-in for the Xiaomi ad SDK (ad service): loads one template (native express) ad for an ad
// unit id and reports it on the main looper.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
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
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.onTemplateAdLoadError(new MMAdError(-1, "empty ad unit id")));
        } else {
            MMTemplateAd ad = new MMTemplateAd(config.getTemplateContainer());
            main.post(() -> listener.onTemplateAdLoaded(Collections.singletonList(ad)));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);
        void onTemplateAdLoadError(MMAdError error);
    }
}

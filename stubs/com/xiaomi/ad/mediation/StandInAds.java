// Stand-in for the Xiaomi ad SDK (ad service): what its ads share. Answers come on the main
// thread, a load with an empty ad unit id fails, and a shown ad is one plain view.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class StandInAds {
    private StandInAds() {
    }

    public static void load(String adUnitId, Runnable onLoaded, Consumer<MMAdError> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> onError.accept(new MMAdError(-1, "empty ad unit id")));
        } else {
            main.post(onLoaded);
        }
    }

    /** Puts a plain view into the container, unless the one shown before is still in place. */
    public static View show(ViewGroup container, View shown) {
        if (container == null || (shown != null && shown.getParent() != null)) {
            return shown;
        }
        View view = new View(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

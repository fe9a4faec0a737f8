// Stand-in for the Xiaomi ad SDK (ad service): a loaded reward video; showAd() reports it shown,
// watched to the end, rewarded and closed, all at once.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * All four callbacks fire before showAd returns, whereas Xiaomi's ad calls them later, as the
     * video plays and is closed.
     */
    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
            listener.onAdClosed(this);
        }
    }

    public String getAdType() {
        return "reward";
    }

    public void destroy() {
        listener = null;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdError(MMRewardVideoAd ad, MMAdError error);
        void onAdVideoComplete(MMRewardVideoAd ad);
        void onAdClosed(MMRewardVideoAd ad);
        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}

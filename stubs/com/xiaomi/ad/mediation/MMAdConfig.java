// Stand-in for the Xiaomi ad SDK (ad service): load options, plus the activities and containers
// the ads are shown with.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public int viewWidth;
    public int viewHeight;
    public int imageWidth;
    public int imageHeight;
    public int interstitialOrientation;
    public int rewardCount;

    private ViewGroup bannerContainer;
    private ViewGroup templateContainer;
    private ViewGroup splashContainer;
    Activity bannerActivity;
    Activity insertActivity;
    Activity rewardVideoActivity;
    Activity splashActivity;

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        bannerActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    // Public so the ad classes in the sub-packages can read them.
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }
}

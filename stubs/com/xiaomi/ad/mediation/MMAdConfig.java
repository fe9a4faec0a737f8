// Stand-in for the Xiaomi ad SDK (ad service): load options, and the containers the ads are
// shown in; the activities are not needed here.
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

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setSplashActivity(Activity activity) {
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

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

/*
 * Wraps the MMAdBanner SDK as a banner that sits in a container view owned by ChannelBannelBase.
 * LoadChannelAds rebuilds the container and the SDK loader on the UI thread and starts a load.
 * hAdListener keeps the first returned MMBannerAd and sets isLoaded, and only after that does
 * ShowChannelAds call show with sListener instead of starting another load. The tryShow and isShow
 * flags mark a pending show and a displayed one. HideChannelAds checks them before destroying the
 * ad and clearing the container, and a render failure during a pending show tears the banner down
 * the same way.
 */
package com.tencent.ad.xiaomi.channelAds

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.ad.xiaomi.channelAds.common.ChannelBannelBase
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.umeng.Infrastructure.Utils.Channel.ChannelHelper
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd

class Banner(activity: Activity, listener: MChannelAdsListener) :
    ChannelBannelBase(activity, listener) {

    /**
     * bannerView is the SDK loader and bannerAd is the loaded result. bannerAd is set only in
     * onBannerAdLoaded, and it is the value getAdWrapper returns.
     */
    private var bannerView: MMAdBanner? = null
    private var bannerAd: MMBannerAd? = null

    override fun getAdWrapper(): Any? {
        return bannerAd
    }

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
        LogUtil.Log("xiaomi-创建Banner adUnitId=" + adUnitId)
    }

    private fun createBanner() {
        // Any previous ad is destroyed first, so each call leaves at most one live banner; the new
        // loader made here is the one LoadChannelAds loads.
        ThreadUtils.runOnUIThread {
            if (bannerAd != null) {
                bannerAd?.destroy()
                bannerAd = null
            }

            bannerView = null

            // Size, container and activity go into the shared ad config before the banner is
            // built. mAdSize must be set or the !! throws.
            adConfig.viewWidth = mAdSize!!.width
            adConfig.viewHeight = mAdSize!!.height
            adConfig.setBannerContainer(mBannerContainer)
            adConfig.setBannerActivity(mActivity)

            bannerView = MMAdBanner(mActivity, mAdUnitId)

            bannerView!!.onCreate()

            LogUtil.Log("xiaomi-banner createBanner." + bannerLayoutParams!!.width)
        }
    }

    override fun LoadChannelAds() {
        ThreadUtils.runOnUIThread {
            // isLoaded is cleared before the rebuild, so IsLoaded stays false until hAdListener
            // receives a non-empty list. createBanner must run before load because it is what
            // assigns bannerView.
            isLoaded = false
            CreateContainer()
            createBanner()
            LogUtil.Log("xiaomi-banner LoadChannelAds:" + mAdUnitId)
            bannerView!!.load(adConfig, hAdListener)
        }
    }

    override fun IsLoaded(): Boolean {
        return bannerAd != null && isLoaded
    }

    override fun ShowChannelAds() {
        super.ShowChannelAds()

        LogUtil.Log("xiaomi- Show Banner :" + mAdUnitId)
        try {
            // When the ad is not loaded, this call only starts a load and shows nothing; a later
            // call is needed after onAdLoaded.
            if (IsLoaded()) {
                // tryShow stays true until onAdShow clears it, and both HideChannelAds and
                // onAdRenderFail check it.
                tryShow = true
                if (mBannerContainer != null && mBannerContainer!!.childCount > 0) {
                    LogUtil.Log("xiaomi-Banner")
                }

                ThreadUtils.runOnUIThread {
                    bannerAd!!.show(sListener)
                }
            } else {
                LogUtil.Log("xiaomi- no load Banner")
                LoadChannelAds()
            }
        } catch (e: java.lang.Exception) {
            LogUtil.LogError("xiaomi- Show Banner :" + e)
        }
    }

    /**
     * Arguments are read by position: obj[0] is the ad name, obj[1] the top flag, obj[2] the
     * height and obj[3] the auto-hide value. ChannelHelper.CanShowAd gates the show only when
     * obj[3] is positive, and that value is then passed on to ChannelHelper.Common together with
     * the container.
     */
    override fun ShowChannelAds(vararg obj: Any?) {
        if (obj != null && obj.size > 0) {
            if (obj[0] is String) {
                var adName: String = obj[0] as String;
                var autoHide = 0;
                if (obj[3] as Int > 0) {
                    if (!ChannelHelper.CanShowAd(this@Banner)) {
                        // Marking it shown makes HideChannelAds pass its tryShow || isShow
                        // check, so a refusal tears the banner down.
                        isShow = true
                        HideChannelAds()
                        return
                    }
                    autoHide = obj[3] as Int;
                }

                ThreadUtils.runOnUIThread {
                    // Layout is adjusted only when the name is exactly "Banner"; any other name
                    // goes straight to the plain show.
                    if (adName == "Banner") {
                        val isTop: Boolean = obj[1] as Boolean
                        var height: Int = obj[2] as Int
                        showBannerAd(isTop, height)
                    }

                    if (autoHide > 0) {
                        ChannelHelper.Common("UnknownAd", mBannerContainer, autoHide);
                    }
                }
            }
            ShowChannelAds();
        }
    }

    /**
     * Moves the container by editing its existing layout params; only FrameLayout and
     * RelativeLayout params change position, and any other type only gets the new height. For
     * example, isTop = true with RelativeLayout params drops ALIGN_PARENT_BOTTOM and adds
     * ALIGN_PARENT_TOP and CENTER_HORIZONTAL, while height 150 sets the container height to 150.
     */
    private fun showBannerAd(isTop: Boolean, height: Int) {
        var adContainer = mBannerContainer;
        bannerLayoutParams = adContainer!!.layoutParams!!;
        var params = bannerLayoutParams
        params!!.height = height;
        if (isTop) {
            if (params is FrameLayout.LayoutParams) {
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL;
            } else if (params is RelativeLayout.LayoutParams) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        } else {
            if (params is FrameLayout.LayoutParams) {
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL;
            } else if (params is RelativeLayout.LayoutParams) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }

        adContainer.setLayoutParams(bannerLayoutParams);
    }

    override fun HideChannelAds() {

        // Nothing is destroyed unless a show is pending or displayed, so a banner that was only
        // loaded keeps its bannerAd. super.HideChannelAds runs in every case.
        if (tryShow || isShow) {
            ChannelHelper.Common("RemoveAd", mAdUnitId);
            isLoaded = false
            tryShow = false
            ThreadUtils.runOnUIThread {
                if (bannerAd != null) {
                    bannerAd!!.destroy()
                    bannerAd = null
                }
                if (mBannerContainer != null) {
                    val container = mBannerContainer
                    container!!.removeAllViews()
                    container.visibility = View.GONE
                }

                bannerView = null
            }
        }
        super.HideChannelAds()

        LogUtil.Log("xiaomi-banner HideChannelAds")

    }

    private var tryShow = false
    private val hAdListener: MMAdBanner.BannerAdListener =
        object : MMAdBanner.BannerAdListener {

            // Only the first ad in the list is kept. An empty list is reported as a load failure
            // with an empty info string, whereas onBannerAdLoadError passes GetAdsInfo().
            override fun onBannerAdLoaded(ads: List<MMBannerAd?>) {
                if (ads.isNotEmpty()) {
                    isLoaded = true
                    bannerAd = ads[0]
                    LogUtil.Log("xiaomi-banner onAdLoaded id:" + mAdUnitId)

                    adListener.onAdLoaded("");
                } else {
                    LogUtil.LogError("xiaomi-banner addView error => View = null");

                    adListener.onAdFailedToLoad("");
                }
            }

            override fun onBannerAdLoadError(adError: MMAdError) {
                isLoaded = false
                LogUtil.LogError(this, LogTag.ADS, "xiaomi-banner NoAd id: " + mAdUnitId + ", error code:" + adError.errorCode + " - msg: " + adError.errorMessage)

                adListener.onAdFailedToLoad(GetAdsInfo());
            }
        }

    private var sListener: MMBannerAd.AdBannerActionListener =
        object : MMBannerAd.AdBannerActionListener {
            override fun onAdShow() {
                LogUtil.Log("xiaomi-banner onADShow.")
                isShow = true

                tryShow = false

                adListener.onAdOpening("")

                // The container is raised above its siblings once the SDK reports the ad on
                // screen.
                mBannerContainer!!.bringToFront()
            }

            override fun onAdClicked() {
                LogUtil.Log("xiaomi-banner onADClicked.")
                adListener.onAdClick("")
            }

            override fun onAdDismissed() {

                adListener.onAdClosed(GetAdsInfo());
                LogUtil.Log("xiaomi-banner onAdClosed.")
            }

            override fun onAdRenderFail(errorCode: Int, errMessage: String) {
                LogUtil.LogError("xiaomi-banner onAdRenderFail code:$errorCode msg:$errMessage.")

                //广告渲染失败
                if (tryShow) {
                    // Only a show still waiting for onAdShow is torn down; a render failure with
                    // no pending show leaves the state unchanged.
                    HideChannelAds()
                }
            }
        }

    override fun MediationAdapterClassName(): String? {
        return null
    }
}

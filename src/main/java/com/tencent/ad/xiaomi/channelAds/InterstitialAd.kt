/*
 * Wraps the Xiaomi mediation full-screen interstitial SDK behind the ChannelAdsBase lifecycle of
 * create, load, show, hide and destroy. LoadChannelAds destroys any earlier ad, rebuilds the
 * MMAdFullScreenInterstitial loader and requests an ad. madListener receives the result: on
 * success it stores the MMFullScreenInterstitialAd and sets isLoaded. ShowChannelAds attaches
 * sListener and displays that ad, and the SDK's close callback then routes into HideChannelAds,
 * which reports the close, clears the flags and destroys the ad. The state shared by the callbacks
 * and the public methods is isLoaded, isShow and interstitialAd.
 */
package com.tencent.ad.xiaomi.channelAds

import android.app.Activity

import com.tencent.ACCA
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.ad.xiaomi.channelAds.common.ChannelAdsBase
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.umeng.Infrastructure.Utils.Channel.ChannelHelper
import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd

class InterstitialAd(activity: Activity, adListener: MChannelAdsListener, isVideoAd: Boolean) :
    ChannelAdsBase(activity, adListener) {

    val isVideoAd: Boolean
    /**
     * Holds the ad delivered by the load callback; it is null before a successful load and after a
     * hide or destroy.
     */
    var interstitialAd: MMFullScreenInterstitialAd? = null
    /**
     * The loader that requests ads; createInterstitial replaces it on every create and load.
     */
    var mInterstitialAd: MMAdFullScreenInterstitial? = null

    override fun MediationAdapterClassName(): String? {
        return null
    }

    override fun getAdWrapper(): Any? {
        return interstitialAd
    }

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
        LogUtil.Log(this, LogTag.ADS, "xiaomi-Create InterstitialAd adUnitId= $adUnitId")
        createInterstitial()
    }

    fun createInterstitial() {
        // Image and view sizes are fixed at 1080x1920; a ScreenOrientation of 0 selects vertical,
        // and any other value selects horizontal.
        adConfig.imageWidth = 1080
        adConfig.imageHeight = 1920
        adConfig.viewWidth = 1080
        adConfig.viewHeight = 1920
        if (ACCA.CommonMethod("ScreenOrientation") == 0) {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL
        } else {
            adConfig.interstitialOrientation =
                MMAdConfig.Orientation.ORIENTATION_HORIZONTAL
        }
        adConfig.setInsertActivity(mActivity)

        ThreadUtils.runOnUIThread {
            mInterstitialAd = MMAdFullScreenInterstitial(
                mActivity,
                mAdUnitId
            )
            // The SDK requires onCreate on the loader before load is called on it.
            mInterstitialAd!!.onCreate()
        }
    }

    override fun LoadChannelAds() {
        LogUtil.Log(
            this,
            LogTag.ADS,
            String.format("xiaomi-InterstitialAd_load Ad:%s,%s", mAdUnitId, isVideoAd.toString())
        )
        ThreadUtils.runOnUIThread {
            // Clearing the flag first keeps IsLoaded false until onFullScreenInterstitialAdLoaded
            // runs for the new request.
            isLoaded = false
            if (interstitialAd != null) {
                interstitialAd!!.onDestroy()
                interstitialAd = null
            }
            // A fresh loader is built for every load, so load at the next step uses the loader
            // from this call.
            createInterstitial()
            mInterstitialAd!!.load(adConfig, madListener)
        }
    }

    override fun IsLoaded(): Boolean {
        // Both conditions are needed: after HideChannelAds the ad is null, and after a show
        // isLoaded is false even while the ad object still exists.
        return isLoaded && interstitialAd != null
    }

    override fun ShowChannelAds() {
        if (IsLoaded()) {
            ThreadUtils.runOnUIThread {
                adListener.onAdStarted("")
                interstitialAd!!.setInteractionListener(sListener)
                interstitialAd!!.showAd(mActivity)
                // Clearing isLoaded stops the same ad from being shown twice; another
                // LoadChannelAds is needed.
                isLoaded = false
            }
        } else {
            // With nothing loaded, the caller gets onAdClosed at once, so its flow continues
            // without waiting for an ad.
            adListener.onAdClosed(GetAdsInfo())
        }
    }

    override fun ShowChannelAds(vararg obj: Any?) {
        if (IsLoaded()) {
            // When obj[0] is "Banner", obj[3] is read as an Int auto-hide value, so such calls
            // need at least four elements. For example, ("Banner", a, b, 5) gives autoHide 5,
            // which is later passed on as ("UnknownAd", mAdUnitId, 5).
            var autoHide = 0
            if (obj != null) {
                if (obj.size > 0) {
                    if (obj[0] is String) {
                        if (obj[0] == "Banner") {
                            if (obj[3] as Int > 0) {
                                if (!ChannelHelper.CanShowAd(this)) {
                                    // isShow is forced to true so that HideChannelAds gets past
                                    // its guard and runs instead of showing the ad.
                                    isShow = true
                                    HideChannelAds()
                                    return
                                }
                                autoHide = obj[3] as Int
                            }
                        }
                    }
                }
            }
            ThreadUtils.runOnUIThread {
                ShowChannelAds()
                if (autoHide > 0) {
                    ChannelHelper.Common(arrayOf("UnknownAd", mAdUnitId, autoHide))
                }
            }
        } else {
            adListener.onAdClosed(GetAdsInfo())
        }
        LogUtil.Log("xiaomi-InterstitialAd_show")
    }

    override fun HideChannelAds() {
        // isShow is set by onAdShown, so this guard limits the teardown to once per displayed ad.
        if (!isShow) return
        ChannelHelper.Common(arrayOf("RemoveAd", mAdUnitId))
        ThreadUtils.runOnUIThread {
            isShow = false
            isLoaded = false
            val EventName: String =
                "xiaomi-InterstitialAd Close  AdUnitId：" + mAdUnitId
            adListener.onAdClosed(EventName)
            LogUtil.Log(EventName)
            if (interstitialAd != null) interstitialAd!!.onDestroy()
            interstitialAd = null
        }
    }

    override fun DestroyChannelAds() {
        LogUtil.Log("xiaomi-InterstitialAd_Destroy:" + mAdUnitId)
        HideChannelAds()
        // A loaded ad that was never shown is destroyed here, since HideChannelAds skips it.
        interstitialAd?.onDestroy()
        interstitialAd = null
    }

    override fun CustomizeMethod() {}

    /**
     * Attached at show time; it turns SDK display events into adListener calls and hands the close
     * event to HideChannelAds.
     */
    var sListener: MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener =
        object : MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
        override fun onAdShown(ad: MMFullScreenInterstitialAd) {
            LogUtil.Log(this, LogTag.ADS, "xiaomi-InterstitialAd onAdOpened.")
            isShow = true
            adListener.onAdOpening("")
        }

        override fun onAdClicked(ad: MMFullScreenInterstitialAd) {
            LogUtil.Log(this, LogTag.ADS, "xiaomi-InterstitialAd onADClicked.")
            adListener.onAdClick("")
        }

        override fun onAdVideoComplete(ad: MMFullScreenInterstitialAd) {
            LogUtil.Log(this, LogTag.ADS, "xiaomi-InterstitialAd onAdVideoComplete.")
        }

        override fun onAdClosed(ad: MMFullScreenInterstitialAd) {
            LogUtil.Log(this, LogTag.ADS, "xiaomi-InterstitialAd onADClosed.")
            // Closing the ad runs the same teardown as an explicit hide, so the caller receives
            // onAdClosed either way.
            HideChannelAds()
        }

        override fun onAdVideoSkipped(ad: MMFullScreenInterstitialAd) {
            LogUtil.Log(this, LogTag.ADS, "xiaomi-InterstitialAd AdVideoSkipped.")
        }

        override fun onAdRenderFail(ad: MMFullScreenInterstitialAd, code: Int, message: String) {
            LogUtil.Log(this, LogTag.ADS, "xiaomi-InterstitialAd onAdRenderFail :$message")
        }
    }

    /**
     * Passed to load; it is the only place where interstitialAd is assigned and where isLoaded
     * becomes true.
     */
    private val madListener = object : MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
        override fun onFullScreenInterstitialAdLoadError(mmAdError: MMAdError) {
            isLoaded = false
            val str: String =
                "xiaomi-InterstitialAd onNoAD  AdUnitId：" + mAdUnitId + ",Error Code:" + mmAdError.errorCode + " - msg:" + mmAdError.errorMessage
            LogUtil.LogError(this, LogTag.ADS, str)
            // The message passed to the caller includes the unit id, the SDK error code and the
            // SDK error message.
            adListener.onAdFailedToLoad(str)
        }

        override fun onFullScreenInterstitialAdLoaded(ad: MMFullScreenInterstitialAd) {
            interstitialAd = ad
            isLoaded = true
            adListener.onAdLoaded("xiaomi-InterstitialAd load success AdUnitId：" + mAdUnitId)
        }
    }

    init {
        this.isVideoAd = isVideoAd
    }
}

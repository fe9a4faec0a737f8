/*
 * Wraps a Xiaomi mediation template ad in the channel ad base class, which renders into
 * mNativeInterstitialView and shows either centred or as a banner docked to the top or bottom.
 * LoadChannelAds resets all state, rebuilds the view and loader on the UI thread, then starts a
 * load. The load callback stores the first ad and sets isLoaded, which both show paths check
 * through IsLoaded. After a show, SetCenterDisplay clears isLoaded, so each ad displays once and a
 * new load is needed. HideChannelAds destroys the ad and loader and cancels any delayed-close job
 * started by a click on a timed banner.
 */
package com.tencent.ad.xiaomi.channelAds

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.ad.xiaomi.channelAds.common.ChannelNativeExpressBase
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Utils.Channel.ChannelHelper
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.template.MMAdTemplate
import com.xiaomi.ad.mediation.template.MMTemplateAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class NativeExpressRecyclerAd(activity: Activity, adListener: MChannelAdsListener) :
    ChannelNativeExpressBase(activity, adListener) {
    private var mNativeAd: MMTemplateAd? = null
    private var mNativeAdLoader: MMAdTemplate? = null
    /**
     * Load callback, created once in init and passed to every load call.
     */
    private var iNativeAdListener: MMAdTemplate.TemplateAdListener? = null
    /**
     * Interaction callback, created once in init and passed to every showAd call.
     */
    private var sListener: MMTemplateAd.TemplateAdInteractionListener? = null

    override fun getAdWrapper(): Any? {
        return mNativeAd
    }

    /**
     * Overload that also takes an ad type; it passes null as the base call's third argument.
     */
    fun CreateChannelAds(adUnitId: String, adType: Int) {
        super.CreateChannelAds(adUnitId, adType, null)
        LogUtil.Log("xiaomi-Create NativeExpressADView: adUnitId=$adUnitId ; adType=$adType")
    }

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
        LogUtil.Log("xiaomi-Create NativeExpressADView adUnitId= $adUnitId")
    }

    /**
     * Throws if mAdSize is null. The template container must be mNativeInterstitialView, so
     * CreateNativeView has to run first, as LoadChannelAds does.
     */
    private fun createNativeAd() {
        adConfig.imageHeight = mAdSize!!.height
        adConfig.imageWidth = mAdSize!!.width

        LogUtil.Log("xiaomi-CreatecreateNativeAd")
        adConfig.setTemplateContainer(mNativeInterstitialView)
        ThreadUtils.runOnUIThread {
            mNativeAdLoader = MMAdTemplate(mActivity, mAdUnitId)
            mNativeAdLoader!!.onCreate()
        }
    }

    override fun LoadChannelAds() {
        LogUtil.Log("xiaomi NativeAd LoadChannelAds:$mAdUnitId")

        // The reset runs before the rebuild so IsLoaded stays false until the new load callback
        // reports success. LoadChannelAds uses mNativeAdLoader right after createNativeAd, so it
        // relies on the loader being assigned by that point.
        ThreadUtils.runOnUIThread {
            mNativeAdLoader = null
            mNativeAd?.destroy()
            mNativeAd = null
            isShow = false
            isLoaded = false
            CreateNativeView()
            createNativeAd()
            mNativeAdLoader!!.load(adConfig, iNativeAdListener)
        }
    }

    /**
     * All three conditions must hold. HideChannelAds clears the loader and ad, and
     * SetCenterDisplay clears isLoaded, so either one makes this false.
     */
    override fun IsLoaded(): Boolean {
        return mNativeAdLoader != null && isLoaded && mNativeAd != null
    }

    override fun ShowChannelAds() {
        LogUtil.Log("xiaomi-Native ShowChannelAds :$mAdUnitId")
        if (IsLoaded()) {

            ThreadUtils.runOnUIThread {
                super.ShowChannelAds()
                mNativeAd!!.showAd(sListener)
                SetCenterDisplay()
            }
        } else LogUtil.Log("xiaomi-NativeExpressADView Show fail -> not load -> $mAdUnitId")
    }

    //[0]:"Banner" [1]:ChannelTop [2]height [3]:time
    override fun ShowChannelAds(vararg obj: Any?) {
        LogUtil.Log("vivo-NativeTemplet ShowChannelAds2 $mAdUnitId")
        // Calls whose first argument is not a string are ignored. When nothing is loaded, the call
        // starts a load instead of showing, and the caller has to call again.
        if (obj == null || obj.size <= 0 || obj[0] !is String) return

        if (!IsLoaded()) {
            LoadChannelAds()
            return
        }

        if (obj[0] == "Banner") {
            var time = 0
            // A positive time makes this a timed banner. If ChannelHelper.CanShowAd refuses,
            // isShow is set so that HideChannelAds takes its teardown branch, and the show is
            // abandoned.
            if (obj[3] as Int > 0) {
                if (!ChannelHelper.CanShowAd(this)) {
                    isShow = true
                    HideChannelAds()
                    return
                }
                time = obj[3] as Int
            }

            super.ShowChannelAds()
            ThreadUtils.runOnUIThread {
                this.showBannerAd(obj[1] as Boolean, obj[2] as Int)
                if (time > 0) {
                    // bModel marks timed mode, which lets a later click schedule DelayClose.
                    bModel = true
                    ChannelHelper.Common(arrayOf("UnknownAd", mNativeInterstitialView, time))
                }
            }
        }
    }

    /**
     * Shows the ad, then moves the ad view out of any earlier parent, because a view can have only
     * one parent. The view goes into a new transparent RelativeLayout, which is added to
     * adsContainer. Its width comes from mLayoutParams and its height from the caller. For
     * example, isTop false gives BOTTOM or CENTER_HORIZONTAL gravity.
     */
    private fun showBannerAd(isTop: Boolean, height: Int) {
        mNativeAd!!.showAd(sListener)
        mNativeInterstitialView!!.visibility = View.VISIBLE
        if (mNativeInterstitialView!!.parent != null) {
            (mNativeInterstitialView!!.parent as ViewGroup).removeView(mNativeInterstitialView)
        }
        val layoutParams = FrameLayout.LayoutParams(mLayoutParams!!.width, height)

        layoutParams.gravity =
            (if (isTop) Gravity.TOP else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL

        val context = mActivity.applicationContext
        val relativeLayout = RelativeLayout(context)
        relativeLayout.setBackgroundColor(Color.TRANSPARENT)
        relativeLayout.addView(mNativeInterstitialView)
        adsContainer.addView(relativeLayout, layoutParams)
        SetCenterDisplay(true)
    }

    /**
     * Centres the first child of the ad view, using a rule for RelativeLayout params or gravity
     * for FrameLayout params. It sets tryShow and clears isLoaded, so the ad counts as used.
     * tryShow also lets HideChannelAds clean up before onAdShow has set isShow. Any exception is
     * swallowed, and the child then keeps its previous layout.
     */
    private fun SetCenterDisplay(isButton: Boolean = false) {
        ThreadUtils.runOnUIThread {
            try {
                tryShow = true
                isLoaded = false
                val childAt = mNativeInterstitialView!!.getChildAt(0)
                if (childAt != null) {
                    var layoutParams = childAt.layoutParams
                    // In banner mode, native types 2 and 3 get 60% of the screen height instead of
                    // MATCH_PARENT, e.g. 1920 px gives 1152 px.
                    if (isButton && (mNativeType == 2 || mNativeType == 3) && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        layoutParams.height = (0.6f * Tools.getScreenHeight(mActivity)).toInt()
                    }

                    if (layoutParams is RelativeLayout.LayoutParams) {
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    } else if (layoutParams is FrameLayout.LayoutParams) {
                        layoutParams.gravity =
                            Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    }

                    childAt.layoutParams = layoutParams
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Set when a show is attempted and cleared by onAdShow.
     */
    private var tryShow: Boolean = false
    private var bModel: Boolean = false
    /**
     * Pending delayed-close job. DelayClose starts at most one at a time.
     */
    private var bJob: Job? = null
    override fun HideChannelAds() {
        // Teardown runs only after a show or an attempted show, but the base HideChannelAds runs
        // in every case.
        if (isShow || tryShow) {
            ChannelHelper.Common(arrayOf("RemoveAd", mAdUnitId))
            ThreadUtils.runOnUIThread {
                if (mNativeInterstitialView != null) mNativeInterstitialView!!.removeAllViews()

                mNativeAdLoader = null
                mNativeAd?.destroy()
                mNativeAd = null
                if (bJob != null) {
                    bJob!!.cancel()
                    bJob = null
                }
                bModel = false
            }
        }

        super.HideChannelAds()
        LogUtil.Log("xiaomi-NativeExpressADView HideChannelAds")
    }

    /**
     * Runs only in timed banner mode and when no job is pending. It waits 800 ms on the Default
     * dispatcher and then hides the ad if isShow is still true.
     */
    private fun DelayClose() {
        if (bModel && bJob == null) {
            bJob = CoroutineScope(Dispatchers.Default).launch {
                delay(800L)
                if (isShow)
                    HideChannelAds()
            }
        }
    }

    /**
     * No mediation adapter class is reported.
     */
    override fun MediationAdapterClassName(): String? {
        return null
    }

    private inner class _NativeAdLoadCallback(private val adListener: MChannelAdsListener) :
        MMAdTemplate.TemplateAdListener {
        override fun onTemplateAdLoaded(ads: List<MMTemplateAd>) {
            LogUtil.Log("xiaomi NativeAd onADLoaded INativeAdDataList: $mAdUnitId")
            // Only the first ad in the list is kept. An empty list is reported as a load failure.
            if (ads.isNotEmpty()) {
                mNativeAd = ads[0]
                isLoaded = true
                adListener.onAdLoaded("onAdSuccess")
            } else {
                isLoaded = false
                adListener.onAdFailedToLoad("onAdFailed")
            }

        }

        override fun onTemplateAdLoadError(adError: MMAdError) {
            val errorString =
                java.lang.String.format(
                    Locale.getDefault(),
                    "xiaomi NativeAd onAdFailed\uff1a%s - error  code:%d - msg: %s",
                    mAdUnitId,
                    adError.errorCode,
                    adError.errorMessage
                )
            LogUtil.LogError(errorString)

            // Clearing isLoaded keeps IsLoaded false, so a later show request triggers a fresh
            // load.
            isLoaded = false
            adListener.onAdFailedToLoad("onAdFailed")

        }
    }

    private inner class _NativeAdListener(private val adListener: MChannelAdsListener) :
        MMTemplateAd.TemplateAdInteractionListener {
        override fun onAdShow() {
            LogUtil.Log("xiaomi NativeAd onAdShow ")
            isShow = true
            tryShow = false
            adListener.onAdOpening("")
        }

        override fun onAdClicked() {
            LogUtil.Log("xiaomi NativeAd onClick")
            adListener.onAdClick("onClick")
            // A click on a timed banner schedules an automatic close.
            DelayClose()
        }

        override fun onAdDismissed() {
            LogUtil.Log("xiaomi NativeAd onClose")
            // A dismissal gets the same teardown as an explicit hide.
            HideChannelAds()
        }

        override fun onAdLoaded() {
            LogUtil.Log("xiaomi NativeAd Show onAdLoaded ")
        }

        override fun onAdRenderFailed() {
            LogUtil.Log("xiaomi NativeAd Show RenderFailed ")
        }

        override fun onError(adError: MMAdError) {
            LogUtil.Log("xiaomi NativeAd Show Error :" + adError.errorMessage)
        }
    }

    /**
     * Both listeners bind to the listener passed to the constructor and are reused for every load
     * and show.
     */
    init {
        iNativeAdListener = _NativeAdLoadCallback(adListener)
        sListener = _NativeAdListener(adListener)
    }
}

/*
 * Manages the view that holds a native express ad, whose placement depends on mNativeType: 1 is a
 * banner strip, 2 and 3 a centred square, 4 a floating button. CreateChannelAds stores the unit
 * id, type and optional size. CreateNativeView then builds the holder on the UI thread, and
 * ShowChannelAds shows it only while isLoaded is true. HideChannelAds removes the holder, drops
 * the floating button and resets isShow and isLoaded, so a fresh CreateNativeView is needed before
 * the next show.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.ACCA
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Infrastructure.Services.Ads.AdsConfig
import com.umeng.Scenes.Home.Ui.Floatings.FloatingButtonConfiguration
import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView

abstract class ChannelNativeExpressBase(activity: Activity, listener: MChannelAdsListener) : ChannelAdsBase(activity, listener) {
    protected var mAdSize: AdSize? = null
    protected var mNativeInterstitialView: ViewGroup? = null
    protected var mLayoutParams: ViewGroup.LayoutParams? = null
    protected var floating: NativeAdButtonView? = null
    protected var mNativeType = 0
    /**
     * Climbs from the holder through its parents and returns the ancestor that sits directly in
     * the content view, so if the holder has been wrapped in another view, the wrapper is
     * returned.
     */
    override fun GetAdView(): ViewGroup? {
        var tempView = mNativeInterstitialView
        if (tempView != null) {
            while (true) {
                if (tempView!!.parent == adsContainer) {
                    return tempView
                }
                tempView = tempView!!.parent as ViewGroup
            }
        }
        return null
    }

    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    open fun CreateChannelAds(adUnitId: String, nativeType: Int, adSize: AdSize?) {
        super.CreateChannelAds(adUnitId)
        mAdSize = adSize
        mNativeType = nativeType
    }

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
    }

    protected fun CreateNativeView() {
        ThreadUtils.runOnUIThread {
            // Does nothing once a holder exists, so the size and params stay fixed until
            // HideChannelAds clears the holder.
            if (mNativeInterstitialView == null) {
                val context = ACCA.MainContext()
                mNativeInterstitialView = RelativeLayout(context)
                var ScreenWidth = Tools.getScreenWidthNew(mActivity)
                var ScreenHeight = Tools.getScreenHeightNew(mActivity)
                // A size passed to CreateChannelAds wins; otherwise a size is chosen by type.
                if (mAdSize == null) {
                    if (mNativeType == 1) {
                        mAdSize = AdsConfig.GetAdSizeConfig("Banner")
                        // A negative configured height becomes 160, and the width is the shorter
                        // screen side minus 20, for example 1060 on a 1080 by 1920 screen.
                        if (mAdSize!!.height < 0) mAdSize!!.height = 160
                        mAdSize!!.width = (if (ScreenWidth < ScreenHeight) ScreenWidth else ScreenHeight) - 20
                    } else if (mNativeType == 4) {
                        floating = null
                        mAdSize = AdsConfig.GetAdSizeConfig("FloatingNative")
                        mAdSize!!.width = 240
                        mAdSize!!.height = 240
                    } else if (mNativeType == 2) {
                        // When ACCA.CommonMethod("ScreenOrientation") returns 0, the screen width
                        // is the side of the square; otherwise the height is. ScreenHeight is then
                        // set to the same side.
                        ScreenWidth = if (ACCA.CommonMethod("ScreenOrientation") == 0) {
                            ScreenWidth
                        } else {
                            ScreenHeight
                        }
                        mAdSize = AdSize(ScreenWidth, ScreenWidth)
                        ScreenHeight = ScreenWidth
                    } else if (mNativeType == 3) {
                        ScreenWidth = if (ACCA.CommonMethod("ScreenOrientation") == 0) {
                            ScreenWidth
                        } else {
                            ScreenHeight
                        }
                        mAdSize = AdSize(ScreenWidth, ScreenWidth)
                        ScreenHeight = ScreenWidth
                    }
                }
                mLayoutParams = FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                // Types 1 to 3 are added to the content view hidden, with a transparent
                // background. Type 1 is pinned to the top or bottom by the "Banner" position, and
                // types 2 and 3 are centred.
                if (mNativeType != 4) {
                    if (mNativeType == 1) {
                        val lp = FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                        lp.gravity = Gravity.CENTER_HORIZONTAL or if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") Gravity.TOP else Gravity.BOTTOM
                        mLayoutParams = lp
                    } else {
                        val lp = FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                        lp.gravity = Gravity.CENTER
                        mLayoutParams = lp
                    }
                    mNativeInterstitialView!!.setBackgroundColor(Color.TRANSPARENT)
                    adsContainer.addView(mNativeInterstitialView, mLayoutParams)
                    mNativeInterstitialView!!.visibility = View.GONE
                } else {
                    // x and y are percentages of the screen: with x = 50 on a 1080-wide screen,
                    // xPx is 540.
                    val x = mAdSize!!.x
                    val y = mAdSize!!.y
                    val xPx = (ScreenWidth * (x / 100f)).toInt()
                    val yPx = (ScreenHeight * (y / 100f)).toInt()
                    // The holder is detached from any earlier parent before NativeAdButtonView
                    // takes it, since a view can have only one parent.
                    if (mNativeInterstitialView!!.parent != null) {
                        mNativeInterstitialView!!.removeAllViews()
                        val oldV = mNativeInterstitialView!!.parent as ViewGroup
                        oldV.removeView(mNativeInterstitialView)
                    }
                    floating = NativeAdButtonView(
                            mActivity,
                            FloatingButtonConfiguration(
                                    mNativeInterstitialView!!,
                                    mAdSize!!.width, mAdSize!!.height, xPx, yPx, null))
                }
            }
        }
    }

    override fun ShowChannelAds() {
        if (IsLoaded()) {
            ThreadUtils.runOnUIThread {
                if (mNativeType != 4) {
                    // The holder is added back only when it has no parent, so repeated shows do
                    // not add it twice.
                    if (mNativeInterstitialView!!.parent == null) {
                        adsContainer.addView(mNativeInterstitialView, mLayoutParams)
                    }
                    mNativeInterstitialView!!.visibility = View.VISIBLE
                } else {
                    // Type 4 is shown through the floating button built in CreateNativeView.
                    floating!!.ShowView()
                }
            }
        }
    }

    override fun HideChannelAds() {
        if (!isShow) {
            return
        }
        if (this.mNativeInterstitialView != null) {
            // isShow and isLoaded are cleared before the UI-thread task runs, so a second call
            // returns early and IsLoaded reports false at once.
            mNativeInterstitialView!!.alpha = 1f
        }
        isShow = false
        isLoaded = false
        ThreadUtils.runOnUIThread {
            if (mNativeInterstitialView != null) {
                mNativeInterstitialView!!.visibility = View.GONE
                // The view, or the wrapper that holds it, leaves the content frame and the
                // reference is dropped.
                adsContainer.removeView(GetAdView())
                mNativeInterstitialView = null
            }
            adListener.onAdClosed(GetAdsInfo())
            // The floating button is hidden, detached from its parent and dropped, so
            // CreateNativeView will build a new one.
            if (floating != null) {
                floating!!.HideView()
                if (floating!!.parent != null) {
                    val oldV = floating!!.parent as ViewGroup
                    oldV.removeView(floating)
                }
                floating = null
            }
        }
    }

    override fun DestroyChannelAds() {
        HideChannelAds()
    }

    override fun CustomizeMethod() {}
}

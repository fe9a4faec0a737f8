/*
 * Gives banner clients a RelativeLayout holder attached to the activity content view, sized and
 * placed from the "Banner" size config. CreateContainer must run, and its UI-thread task must
 * finish, before ShowChannelAds can make the holder visible. HideChannelAds hides it again and
 * reports the close to the listener, and DestroyChannelAds only hides. GetAdView hands the holder
 * to callers, and IsLoaded always answers true.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Infrastructure.Services.Ads.AdsConfig

abstract class ChannelBannelBase(activity: Activity, listener: MChannelAdsListener) : ChannelAdsBase(activity, listener) {
    protected var mBannerContainer: RelativeLayout? = null

    protected var bannerLayoutParams: ViewGroup.LayoutParams? = null

    override fun GetAdView(): ViewGroup? {
        return mBannerContainer
    }

    protected var mAdSize: AdSize? = null

    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
    }

    override fun IsLoaded(): Boolean {
        return true
    }

    /**
     * 创建横幅基础容器
     */
    protected fun CreateContainer() {
        // The work is posted to the UI thread because it adds and changes views. The layout params
        // are built only once, and the holder is created only if it is missing, but it is emptied
        // and hidden on every call.
        ThreadUtils.runOnUIThread(
                Runnable {
                    if (bannerLayoutParams == null) {
                        mAdSize = AdsConfig.GetAdSizeConfig("Banner")
                        val ScreenWidth = Tools.getScreenWidthNew(mActivity)
                        val ScreenHeight = Tools.getScreenHeightNew(mActivity)
                        // Width is the shorter screen side minus 20, so a 1080 by 2340 screen
                        // gives 1060 in either orientation; height stays as configured.
                        mAdSize!!.width = (if (ScreenWidth < ScreenHeight) ScreenWidth else ScreenHeight) - 20
                        if (adsContainer is FrameLayout) {
                            val lp = FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                            // The banner is centred, then pinned to the top when the config
                            // position is "top" and to the bottom for any other value.
                            lp.gravity = Gravity.CENTER or if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") Gravity.TOP else Gravity.BOTTOM
                            bannerLayoutParams = lp
                        } else if (adsContainer is RelativeLayout) {
                            val lp = RelativeLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                            lp.addRule(if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                            bannerLayoutParams = lp
                        }
                    }
                    if (mBannerContainer == null) {
                        val context: Context = mActivity.getApplicationContext()
                        mBannerContainer = RelativeLayout(context)

                        adsContainer.addView(mBannerContainer, bannerLayoutParams)

                    }
                    mBannerContainer!!.removeAllViews()
                    mBannerContainer!!.visibility = RelativeLayout.GONE
                })
    }

    override fun ShowChannelAds() {
        if (mBannerContainer == null) {
            LogUtil.Log("未初始化Banner")
        } else {
            ThreadUtils.runOnUIThread(
                    Runnable { mBannerContainer!!.visibility = RelativeLayout.VISIBLE })
        }
    }

    override fun HideChannelAds() {
        // Acts only while isShow is true and clears it straight away, so repeated calls report
        // onAdClosed a single time.
        if (this.isShow) {
            if (this.mBannerContainer != null)
                mBannerContainer!!.alpha = 1f

            ThreadUtils.runOnUIThread(
                    Runnable {
                        mBannerContainer?.visibility = RelativeLayout.GONE
                        adListener.onAdClosed(
                                GetAdsInfo())
                    })
            this.isShow = false
        }
    }


    override fun DestroyChannelAds() {
        HideChannelAds()
    }

    override fun CustomizeMethod() {}
}

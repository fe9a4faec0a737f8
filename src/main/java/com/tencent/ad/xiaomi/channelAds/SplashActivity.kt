/*
 * Runs a Xiaomi mediation splash ad and refuses it when the activity is in portrait.
 * LoadChannelAds builds the container and a new MMAdSplash on the UI thread, then loads it with
 * mISplashAdListener. Nothing here calls a show method, so onAdShow is where loaded and opening
 * are reported, and ShowChannelAds only logs or starts a load. Skip, dismiss and a delayed click
 * all end in HideChannelAds, which drops the splash view.
 */
package com.tencent.ad.xiaomi.channelAds

import android.app.Activity
import android.content.res.Configuration

import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.ad.xiaomi.channelAds.common.ChannelSplashBase
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.splashad.MMAdSplash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity(activity: Activity, _adListener:MChannelAdsListener):ChannelSplashBase(activity, _adListener) {
    /**
     * Set once in CreateChannelAds for portrait and never cleared. While set, every later load
     * fails at once and every show goes straight to HideChannelAds.
     */
    private var isDisable = false
    protected var mSplashView: MMAdSplash? =null
    override fun MediationAdapterClassName(): String? {
        return null
    }

    override fun CreateChannelAds(adUnitId:String) {
        LogUtil.Log("xiaomi-SplashAd CreateChannelAds:$adUnitId")
        //竖屏时屏蔽开屏广告
        if(mActivity.resources.configuration.orientation==Configuration.ORIENTATION_PORTRAIT){
            // Returning before super.CreateChannelAds skips the base setup, which is why Load and
            // Show check isDisable first.
            isDisable=true
            return
        }

        super.CreateChannelAds(adUnitId)
    }

    private fun createAD(){
        adConfig.imageHeight = 1920
        adConfig.imageWidth  = 1080

        // The splash activity and container must be on adConfig before the MMAdSplash is created
        // and loaded, so CreateContainer runs first.
        adConfig.setSplashActivity(mActivity)
        adConfig.setSplashContainer(splashContainer)
        mSplashView = MMAdSplash(mActivity, mAdUnitId)
        mSplashView!!.onCreate()
    }

    override fun LoadChannelAds() {
        isLoaded = false
        //竖屏时已屏蔽开屏广告
        if(isDisable) {
            adListener.onAdFailedToLoad("")
            return
        }
        ThreadUtils.runOnUIThread {
            // onAdStarted is sent when loading begins. Loaded and opening follow later from
            // onAdShow.
            adListener.onAdStarted("")
            CreateContainer()
            createAD()
            // Reset so HideChannelAds ignores calls until onAdShow marks this splash as shown.
            isShow = false
            LogUtil.LogError("xiaomi-SplashAd LoadChannelAds:$mAdUnitId")
            mSplashView!!.load(this.adConfig, mISplashAdListener)
        }
    }

    override fun ShowChannelAds() {
        //竖屏时已屏蔽开屏广告
        if(isDisable) {
            HideChannelAds()
            return
        }
        super.ShowChannelAds()
        ThreadUtils.runOnUIThread {
            try
            {
                // A non-null view means a splash is loading or showing, so only a log is written.
                // Once HideChannelAds nulls it, this path reloads.
                if( mSplashView!=null) {
                    LogUtil.LogError("xiaomi-SplashAd ShowChannelAds:$mAdUnitId")
                }
                else {
                    LoadChannelAds()
                    LogUtil.LogError("xiaomi-SplashAd ShowChannelAds fail :not load")
                }
            }
            catch (er:Exception){
                LogUtil.LogError("xiaomi-SplashAd ShowChannelAds T:" + mActivity::class.java.getName());
            }
        }
    }

    override fun HideChannelAds() {
        if(isShow){
            super.HideChannelAds()
            LogUtil.LogError("xiaomi-SplashAd HideChannelAds:$mAdUnitId")
            ThreadUtils.runOnUIThread {
                // Nulling the view sends the next ShowChannelAds into LoadChannelAds.
                mSplashView = null
            }
        }
    }

    override fun getAdWrapper(): Any? {
        return mSplashView
    }

    var mISplashAdListener: MMAdSplash.SplashAdInteractionListener = object :
        MMAdSplash.SplashAdInteractionListener {
        override fun onAdShow() {
            val s = GetAdsInfo()
            LogUtil.Log("xiaomi-Splash onAdLoaded Success and Show")
            isShow = true
            adListener.onAdLoaded(s)

            // onAdOpening is sent 200 ms after onAdLoaded, on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                //主线程中执行
                delay(200)
                adListener.onAdOpening("")
            }
        }
        override fun onError(adError: MMAdError) {
            val s = GetAdsInfo()
            val logstr = String.format("xiaomi-SplashAd LoadSplashADFail, info:%s - error:%s", s, adError.toString())
            LogUtil.LogError(logstr)
            // The listener receives the ads info string, not the SDK error.
            adListener.onAdFailedToLoad(s)
        }

        override fun onAdClicked() {
            adListener.onAdClick("")
            LogUtil.LogError("xiaomi-SplashAd onADClicked")
            // The splash is hidden 1200 ms after a click rather than at once.
            CoroutineScope(Dispatchers.Main).launch {
                //主线程中执行
                delay(1200)
                HideChannelAds()
            }
        }

        override fun onAdSkip() {
            LogUtil.LogError("xiaomi-SplashAd onAdSkip")
            HideChannelAds()
        }

        override fun onAdDismissed() {
            LogUtil.LogError("xiaomi-SplashAd onAdDismissed")
            HideChannelAds()
        }
    }
}

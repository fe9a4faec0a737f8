/*
 * Maps a string type id to a concrete ad object, builds it with the given activity and listener,
 * and passes it the ad unit id before returning it. Every private builder does the same two steps,
 * construct and then CreateChannelAds, so the object the caller receives already holds its unit
 * id. Loading and showing are left to the caller through the returned MChannelAdsClient.
 */
package com.tencent.ad

import android.app.Activity

import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.ad.xiaomi.channelAds.Banner
import com.tencent.ad.xiaomi.channelAds.InterstitialAd
import com.tencent.ad.xiaomi.channelAds.NativeExpressRecyclerAd
import com.tencent.ad.xiaomi.channelAds.RewardBasedVideo
import com.tencent.ad.xiaomi.channelAds.SplashActivity
import com.tencent.ad.xiaomi.channelAds.common.ChannelAdsBase
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil

import kotlin.jvm.JvmStatic

object ChannelAdsCreatUtils {


    /**
     * Returns null both for id "60" and for any id not listed, but only the unknown case is
     * logged. Ids "40" and "41" share the reward video builder. Ids "70", "80", "90" and "61"
     * share the native builder and differ only in the nativeType passed: 1, 2, 3 and 4.
     */
    @JvmStatic
    fun CreateChannelAds(
        activity: Activity, listener: MChannelAdsListener,
        typeId: String, adUnitId: String
    ): MChannelAdsClient? {
        return when (typeId) {
            "10" -> {
                RequestInterstitialAd(activity, listener, adUnitId)
            }

            "20" -> {
                RequestSplash(activity, listener, adUnitId);
            }

            "30" -> {
                RequestBannerAd(activity, listener, adUnitId)
            }

            "40", "41" -> {
                RequestRewardVideo(activity, listener, adUnitId)
            }

            "70" -> {
                RequestNativeAd(activity, listener, adUnitId, 1)
            }

            "80" -> {
                RequestNativeAd(activity, listener, adUnitId, 2)
            }

            "90" -> {
                RequestNativeAd(activity, listener, adUnitId, 3)
            }

            "50" -> {
                RequestFullVideoAd(activity, listener, adUnitId)
            }
            "60" -> {
                null
            }
            "61" -> {
                RequestNativeAd(
                    activity,
                    listener,
                    adUnitId,
                    4
                )
            }
            else -> {
                LogUtil.LogError(
                    this,
                    LogTag.ADS,
                    "not Init : unknown parameter:$typeId"
                )
                null
            }
        }
    }


    private fun RequestSplash(
        activity: Activity,
        listener: MChannelAdsListener,
        adUnitId: String
    ): ChannelAdsBase {
        var obj = SplashActivity(activity, listener)
        obj.CreateChannelAds(adUnitId)
        return obj;
    }

    private fun RequestBannerAd(
        activity: Activity,
        listener: MChannelAdsListener,
        adUnitId: String
    ): ChannelAdsBase {
        var obj = Banner(activity, listener)
        obj.CreateChannelAds(adUnitId)
        return obj;
    }

    private fun RequestInterstitialAd(
        activity: Activity,
        listener: MChannelAdsListener,
        adUnitId: String
    ): ChannelAdsBase {
        // Interstitial and full video ("50") both build an InterstitialAd. The two builders differ
        // only in the third constructor argument, which is false here and true in
        // RequestFullVideoAd.
        var obj = InterstitialAd(activity, listener, false)
        obj.CreateChannelAds(adUnitId)
        return obj;
    }

    private fun RequestFullVideoAd(
        activity: Activity,
        listener: MChannelAdsListener,
        adUnitId: String
    ): ChannelAdsBase {
        var obj = InterstitialAd(activity, listener, true)
        obj.CreateChannelAds(adUnitId)
        return obj;
    }

    private fun RequestNativeAd(
        activity: Activity,
        listener: MChannelAdsListener,
        adUnitId: String,
        nativeType: Int
    ): ChannelAdsBase {
        var obj = NativeExpressRecyclerAd(activity, listener)
        // Unlike the other builders, native ads take a second argument, the nativeType chosen in
        // CreateChannelAds; for example, id "90" passes 3.
        obj.CreateChannelAds(adUnitId, nativeType)
        return obj;
    }

    private fun RequestRewardVideo(
        activity: Activity,
        listener: MChannelAdsListener,
        adUnitId: String
    ): ChannelAdsBase {
        var obj = RewardBasedVideo(activity, listener)
        obj.CreateChannelAds(adUnitId)
        return obj;
    }
}

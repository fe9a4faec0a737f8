/*
 * Wraps the Xiaomi mediation reward video for the channel ad layer. CreateChannelAds fills
 * adConfig. LoadChannelAds builds a fresh MMAdRewardVideo on the UI thread and loads into
 * videoAdListener, whose callbacks set isLoaded and loadTime. ShowChannelAds checks IsLoaded, then
 * plays the held MMRewardVideoAd with sListener attached. sListener forwards shown, click and
 * reward events, and sends close, skip and error into HideChannelAds, which releases the ad.
 */
package com.tencent.ad.xiaomi.channelAds

import android.app.Activity

import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.ad.xiaomi.channelAds.common.ChannelAdsBase
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd

import java.util.Locale

class RewardBasedVideo(activity:Activity, _adListener: MChannelAdsListener):ChannelAdsBase(activity, _adListener) {

    /**
     * Loader object, replaced by a new instance on every LoadChannelAds and returned as the ad
     * wrapper.
     */
    private var mVideoAD : MMAdRewardVideo? = null
    /**
     * Ad handed over by onRewardVideoAdLoaded. It is destroyed and nulled before each load and
     * after hiding, so at most one is held.
     */
    var videoAD : MMRewardVideoAd? = null
    override fun getAdWrapper(): Any? {
        return mVideoAD
    }
    override fun CustomizeMethod() {
    }
    override fun MediationAdapterClassName(): String? {
        return null
    }
    override fun CreateChannelAds(adUnitId: String) {
        super.CreateChannelAds(adUnitId)
        LogUtil.LogError("xiaomi-创建 RewardVideo adUnitId=$mAdUnitId")

        // Fixed 1080x1920 view size and a reward count of 5 go into the shared adConfig, which
        // every later load passes to the SDK.
        adConfig.viewWidth = 1080
        adConfig.viewHeight = 1920

        adConfig.rewardCount = 5

        adConfig.setRewardVideoActivity(mActivity)
    }

    private fun createRewardAd(){
        mVideoAD = MMAdRewardVideo(mActivity, mAdUnitId)
        mVideoAD!!.onCreate()
    }

    override fun LoadChannelAds() {
        // Clearing isReward lets the next ad grant one reward. isLoaded stays false until
        // onRewardVideoAdLoaded fires, so IsLoaded rejects shows while loading.
        isReward = false
        isLoaded = false
        LogUtil.Log("xiaomi-RewardVideo Load Success:adUnitId=$mAdUnitId")
        ThreadUtils.runOnUIThread {
            createRewardAd()
            // Drops the ad from the previous load. videoAD stays null until the new load succeeds.
            if (videoAD != null) {
                videoAD!!.destroy()
                videoAD = null
            }
            mVideoAD!!.load(this.adConfig, videoAdListener)
        }
    }

    var loadTime : Long = 0
    var videoAdListener: MMAdRewardVideo.RewardVideoAdListener = object : MMAdRewardVideo.RewardVideoAdListener {
        override fun onRewardVideoAdLoaded(mmRewardVideoAd: MMRewardVideoAd) {
            videoAD = mmRewardVideoAd
            val s = GetAdsInfo()
            isLoaded = true
            // IsLoaded reads this timestamp to expire the ad.
            loadTime = System.currentTimeMillis()
            adListener.onAdLoaded(s)
            LogUtil.Log("xiaomi- RewardVideo load Success:$s")
        }

        override fun onRewardVideoAdLoadError(adError: MMAdError) {
            val s = String.format(
                Locale.getDefault(),
                "xiaomi- RewardVideo onError:%s, error code:%d, msg: %s",
                adError.errorMessage,
                adError.errorCode,
                GetAdsInfo()
            )
            LogUtil.LogError(s)
            isLoaded = false
            adListener.onAdFailedToLoad("onAdFailedToLoad")
        }
    }

    override fun IsLoaded(): Boolean {
        // The ad stays valid for 3600000 ms after loading. If it loaded at t=0, a check at 3599999
        // ms passes, but one at 3600000 ms fails and ShowChannelAds reloads instead.
        return mVideoAD != null && isLoaded && System.currentTimeMillis() - loadTime < 3600000
    }
    override fun ShowChannelAds() {
        ThreadUtils.runOnUIThread {
            if (IsLoaded()) {
                adListener.onAdStarted("")
                LogUtil.LogError("xiaomi RewardVideo ShowChannelAds:$mAdUnitId")
                this.videoAD!!.setInteractionListener(sListener)
                this.videoAD!!.showAd(mActivity)
                // Cleared after showing, so a second ShowChannelAds call loads afresh rather than
                // replaying this ad.
                isLoaded = false
            } else {
                LoadChannelAds()
                LogUtil.Log("xiaomi RewardVideo   show error need load.")
            }
        }
    }

    override fun HideChannelAds() {
        // Only onAdShown sets isShow, so an error raised before the ad appears returns here
        // without sending onAdClosed.
        if (!isShow) return
        isLoaded = false
        isShow = false
        super.HideChannelAds()
        LogUtil.Log("xiaomi-video HideChannelAds")
        adListener.onAdClosed("")
        if (videoAD != null) {
            videoAD!!.destroy()
            videoAD = null
        }
    }

    var isReward = false

    var sListener: MMRewardVideoAd.RewardVideoAdInteractionListener = object : MMRewardVideoAd.RewardVideoAdInteractionListener {
        override fun onAdShown(ad: MMRewardVideoAd) {
            isShow = true
            adListener.onAdOpening("")
            LogUtil.Log("xiaomi-video onRewardAdOpened:")
        }
        override fun onAdClicked(ad: MMRewardVideoAd) {
            LogUtil.LogError("xiaomi- RewardVideo onAdClick")
            adListener.onAdClick("")
        }
        override fun onAdError(ad: MMRewardVideoAd, error: MMAdError) {
            LogUtil.Log("xiaomi-video onAdError:${error.errorMessage}")
            HideChannelAds()
        }
        override fun onAdVideoComplete(ad: MMRewardVideoAd) {
            LogUtil.Log("xiaomi-video onAdVideoComplete")
        }
        override fun onAdClosed(ad: MMRewardVideoAd) {
            var s = String.format(
                Locale.getDefault(),
                "xiaomi-Reward Video Close AdUnitId: %s,mes:%s",
                GetAdsInfo(),
                    ad.adType
            )
            LogUtil.Log(s)
            HideChannelAds()
        }
        override fun onAdReward(ad: MMRewardVideoAd, reward: MMAdReward) {
            LogUtil.Log("xiaomi-video onRewardVerify")
            // Forwards at most one onAdRewarded per load, since only LoadChannelAds clears
            // isReward.
            if (!isReward) {
                isReward = true
                adListener.onAdRewarded("")
            }
        }

        override fun onAdVideoSkipped(ad: MMRewardVideoAd) {
            var s = GetAdsInfo()
            s = String.format(
                Locale.getDefault(),
                "xiaomi-Reward Video Skipped getMAdUnitId(): %s,mes:%s",
                    mAdUnitId,
                s
            )
            LogUtil.Log(s)
            // A skip ends the show the same way as a close.
            HideChannelAds()
        }
    }
}

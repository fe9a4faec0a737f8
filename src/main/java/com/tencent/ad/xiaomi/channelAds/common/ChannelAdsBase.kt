/*
 * Holds the state shared by every channel ad client: the host activity, an MMAdConfig, the
 * listener that receives ad callbacks and the ad unit id stored by CreateChannelAds. Show, hide
 * and destroy do nothing here, and GetAdView returns null, so each subclass overrides what its ad
 * format needs.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener
import com.xiaomi.ad.mediation.MMAdConfig

abstract class ChannelAdsBase(activity: Activity, listener: MChannelAdsListener) : MChannelAdsClient {
    protected val mActivity: Activity = activity
    protected val adConfig = MMAdConfig()
    var adListener: MChannelAdsListener
        private set
    protected var mAdUnitId: String? = null
        private set

    companion object {
        @JvmStatic
        protected val stringBuffer = StringBuffer()
    }

    protected var isLoaded = false

    protected var isShow = false



    init {
        this.adListener = listener
    }

    abstract fun getAdWrapper():Any?

    override fun MediationAdapterClassName(): String? {
        return super.MediationAdapterClassName()
    }

    open fun CreateChannelAds(adUnitId: String) {
        mAdUnitId = adUnitId
    }

    fun GetAdsInfo(): String {
        // The buffer lives in the companion and is shared by all instances, so it is cleared
        // before each use; with no unit id set the result is the text "null".
        stringBuffer.setLength(0)
        return stringBuffer.append(mAdUnitId).toString()
    }

    override fun ShowChannelAds(vararg obj: Any?) {}

    override fun GetAdView(): ViewGroup? {
        return null
    }

    override fun HideChannelAds() {}

    override fun DestroyChannelAds() {}

    abstract fun CustomizeMethod()

    /**
     * 获取Activity的主要内容，部分广告以此为参照
     */
    protected val adsContainer: ViewGroup
        get() {
            return mActivity.findViewById<View>(android.R.id.content) as ViewGroup
        }
}

/*
 * The operations ADCA drives on every ad: load it, ask if it is loaded, show it with or without
 * words, hide it, destroy it, and get its view. MediationAdapterClassName returns null unless a
 * client overrides it.
 */
package com.tencent.ad.interfaces

import android.view.ViewGroup

/**
 * One ad of one format, as ChannelAdsCreatUtils builds it.
 */
interface MChannelAdsClient {
    fun LoadChannelAds()

    fun IsLoaded(): Boolean

    fun ShowChannelAds()

    fun ShowChannelAds(vararg obj: Any?)

    fun HideChannelAds()

    fun DestroyChannelAds()

    fun GetAdView(): ViewGroup?

    fun MediationAdapterClassName(): String? {
        return null
    }
}

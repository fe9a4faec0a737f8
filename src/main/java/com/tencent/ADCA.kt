/*
 * Keeps one ad client per type id, built on first use from the id's entry under AdUnitIds in
 * ACCA.settings, together with a listener that knows its id. Each client event reaches, by name,
 * the callback that Show or Load last stored for that id. When Show finds an unloaded ad, it marks
 * the id in showOnLoad and starts a load; the listener shows the ad when onAdLoaded arrives and
 * drops the mark if the load fails. OnQuit destroys and forgets every client, so the next use of
 * an id builds a new client against the main context of that moment.
 */
package com.tencent

import com.tencent.ad.ChannelAdsCreatUtils
import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.interfaces.ICommonString

/**
 * The ad layer: one client per type id, made on first use with the ad unit id from the settings.
 * Every callback of a client reaches the ICommonString last given for its id by name.
 */
object ADCA {
    private val clients = HashMap<String, MChannelAdsClient?>()
    private val callBacks = HashMap<String, ICommonString?>()
    /** Ids whose ad is shown as soon as it has loaded. */
    private val showOnLoad = HashSet<String>()

    private fun client(typeId: String): MChannelAdsClient? {
        // getOrPut treats a stored null as absent, so an id without an ad unit id is looked up
        // again on every call and sees later settings changes; built clients are kept.
        return clients.getOrPut(typeId) {
            val adUnitId = ACCA.settings.getJSONObject("AdUnitIds").optString(typeId)
            // An empty or missing entry gives no client, and CreateChannelAds can also return
            // null, as it does for "60". A built client is bound to the main context at the time
            // it is created.
            if (adUnitId.isEmpty()) null
            else ChannelAdsCreatUtils.CreateChannelAds(ACCA.MainContext()!!, listener(typeId), typeId, adUnitId)
        }
    }

    private fun listener(typeId: String) = object : MChannelAdsListener {
        override fun onAdLoaded(msg: String) {
            send(typeId, "onAdLoaded")
            // The caller hears onAdLoaded before the show begins; remove returns true only for an
            // id that Show marked, so a load started by Load alone is never shown.
            if (showOnLoad.remove(typeId)) clients[typeId]?.ShowChannelAds()
        }

        override fun onAdFailedToLoad(msg: String) {
            showOnLoad.remove(typeId)
            send(typeId, "onAdFailedToLoad")
        }

        override fun onAdStarted(msg: String) = send(typeId, "onAdStarted")

        override fun onAdOpening(msg: String) = send(typeId, "onAdOpening")

        override fun onAdClick(msg: String) = send(typeId, "onAdClick")

        override fun onAdRewarded(msg: String) = send(typeId, "onAdRewarded")

        override fun onAdClosed(msg: String) = send(typeId, "onAdClosed")
    }

    private fun send(typeId: String, name: String) {
        callBacks[typeId]?.Message(name)
    }

    /** Shows a loaded ad; one that is not loaded is loaded and shown when it arrives. */
    @JvmStatic
    fun Show(typeId: String, callBack: ICommonString?) {
        callBacks[typeId] = callBack
        // Without a client, the failure goes at once, before Show returns, to the callback just
        // stored.
        val client = client(typeId) ?: return send(typeId, "onAdFailedToLoad")
        if (client.IsLoaded()) {
            client.ShowChannelAds()
        } else {
            showOnLoad.add(typeId)
            client.LoadChannelAds()
        }
    }

    @JvmStatic
    fun Load(typeId: String, callBack: ICommonString?) {
        callBacks[typeId] = callBack
        val client = client(typeId) ?: return send(typeId, "onAdFailedToLoad")
        client.LoadChannelAds()
    }

    @JvmStatic
    fun IsLoad(typeId: String): Boolean {
        return client(typeId)?.IsLoaded() == true
    }

    @JvmStatic
    fun Hide(typeId: String) {
        client(typeId)?.HideChannelAds()
    }

    /** Destroys every client; the next use of an id makes a new one. */
    @JvmStatic
    fun OnQuit() {
        clients.values.forEach { it?.DestroyChannelAds() }
        clients.clear()
        showOnLoad.clear()
    }
}

/*
 * Splash-ad base that builds a view container from layout resources looked up by name, attaches it
 * to adsContainer on show and detaches it on hide. CreateContainer must run before ShowChannelAds.
 * HideChannelAds clears isLoaded and isShow and reports the close to adListener, and
 * DestroyChannelAds hides before the base teardown.
 */
package com.tencent.ad.xiaomi.channelAds.common

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.ThreadUtils

abstract class ChannelSplashBase(activity: Activity, listener: MChannelAdsListener) : ChannelAdsBase(activity, listener) {
  protected var splashContainer: ViewGroup? = null

  override fun GetAdView(): ViewGroup ?{
    return splashContainer
  }

  override fun CreateChannelAds(adUnitId: String) {
    super.CreateChannelAds(adUnitId)
  }

  /**
   * Inflates the layout without a parent and keeps only the inner splash_container view; does
   * nothing once a container exists.
   */
  protected fun CreateContainer() {
    if (null == splashContainer) {
      val inflater = LayoutInflater.from(mActivity)
      val res = mActivity.resources
      val adView =
          (inflater.inflate(res.getIdentifier("ad_splash_channel", "layout", mActivity.packageName), null) as ViewGroup)
              .findViewById<ViewGroup>(
                      res.getIdentifier("splash_container", "id", mActivity.packageName))
      splashContainer = adView
    }
  }

  override fun IsLoaded(): Boolean {
    return isLoaded
  }

  override fun ShowChannelAds() {
    ThreadUtils.runOnUIThread {
      if (null != splashContainer) {
        // The container is still a child of the inflated root, so it is detached first; addView
        // throws for a view that already has a parent.
        if (null != splashContainer?.parent) {
          val p= splashContainer?.parent as ViewGroup
          p.removeView(splashContainer)
        }

      }
      adsContainer.addView(splashContainer)
      splashContainer!!.visibility = View.VISIBLE
    }

  }

  override fun HideChannelAds() {
    // Returns early unless the ad is shown, so repeated calls do not report another close.
    if (!isShow) {
      return
    }
    isLoaded = false
    isShow = false
    ThreadUtils.runOnUIThread {
      if (null != splashContainer) {
        splashContainer?.removeAllViews()
        (splashContainer?.parent as? ViewGroup)?.removeView(splashContainer)
      }
      adListener.onAdClosed(GetAdsInfo())
    }
  }

  override fun CustomizeMethod() {
  }

  override fun DestroyChannelAds() {
    HideChannelAds()
    super.DestroyChannelAds()
  }

  override fun ShowChannelAds(vararg obj: Any?) {}
}

/*
 * Wraps one configured view in a frame at a pixel offset from the top-start corner. ShowView
 * attaches the frame to the activity's content view on first use. HideView only sets it GONE, so
 * it stays attached and a later ShowView simply makes it visible again.
 */
package com.umeng.Scenes.Home.Ui.Floatings

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Holds the configured view at x, y with its size, over the activity's content.
 */
class NativeAdButtonView(context: Context, config: FloatingButtonConfiguration) : FrameLayout(context) {
    init {
        val lp = LayoutParams(config.width, config.height, Gravity.TOP or Gravity.START)
        lp.leftMargin = config.x
        lp.topMargin = config.y
        addView(config.view, lp)
        if (config.onClick != null) config.view.setOnClickListener(config.onClick)
    }

    fun ShowView() {
        // The context must be an Activity for this cast; the frame is added only once.
        if (parent == null) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content)!!.addView(this)
        }
        visibility = View.VISIBLE
    }

    fun HideView() {
        visibility = View.GONE
    }
}

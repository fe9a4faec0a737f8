/*
 * Holds the view, its pixel size and position, and an optional click handler, from which
 * NativeAdButtonView lays out its child.
 */
package com.umeng.Scenes.Home.Ui.Floatings

import android.view.View

class FloatingButtonConfiguration(
    val view: View,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
    val onClick: View.OnClickListener? = null
)

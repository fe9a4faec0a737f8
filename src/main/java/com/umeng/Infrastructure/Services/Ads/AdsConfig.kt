/*
 * Builds an AdSize from a named object in ACCA.settings that holds width, height, x, y and pos
 * keys.
 */
package com.umeng.Infrastructure.Services.Ads

import com.tencent.ACCA

object AdsConfig {
    /**
     * A fresh AdSize from the settings entry of that name each time, since callers overwrite its
     * width and height.
     */
    @JvmStatic
    fun GetAdSizeConfig(name: String): AdSize {
        // getJSONObject throws when the name is missing; each absent number gives 0, and an absent
        // pos gives an empty string.
        val config = ACCA.settings.getJSONObject(name)
        val size = AdSize(config.optInt("width"), config.optInt("height"))
        size.x = config.optInt("x")
        size.y = config.optInt("y")
        size.pos = config.optString("pos")
        return size
    }
}

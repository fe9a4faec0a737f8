/*
 * A mutable width and height with a position and a pos word; AdsConfig fills these from the
 * settings.
 */
package com.umeng.Infrastructure.Services.Ads

class AdSize(var width: Int, var height: Int) {
    var x = 0
    var y = 0
    var pos = ""
}

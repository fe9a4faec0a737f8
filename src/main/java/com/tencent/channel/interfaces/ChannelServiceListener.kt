/*
 * Channel start-up results, each a code plus a message; ACCA only logs them.
 */
package com.tencent.channel.interfaces

interface ChannelServiceListener {
    fun onInitialize(code: Int, msg: String)

    fun onLogin(code: Int, msg: String)
}

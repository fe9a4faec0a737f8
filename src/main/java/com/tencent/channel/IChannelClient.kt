/*
 * Abstract contract for a channel service, with one shared instance. The companion creates a
 * XiaomiConnectService when it is initialized, and getInstance returns that same object on every
 * call; isInit is left for subclasses to manage.
 */
package com.tencent.channel

import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.channel.xiaomi.XiaomiConnectService

abstract class IChannelClient {

    protected var isInit = false;

    /**
     * 初始化渠道
     */
    abstract fun InitChannelService(channelListener: ChannelServiceListener?)

    /**
     * 渠道登录
     */
    abstract fun Login()

    /**
     * 退出渠道
     */
    abstract fun OnQuit()

    /**
     * 通用函数
     */
    abstract fun CommonMethod(vararg datas: Any?)

    companion object {
        private val Instance: IChannelClient = XiaomiConnectService()

        @JvmStatic
        public fun getInstance(): IChannelClient {
            return Instance
        }
    }

    /**
     * 获取渠道标识符
     */
    abstract fun getChannelName(): String
}

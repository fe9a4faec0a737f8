/*
 * Static entry points that route calls to the single IChannelClient instance, cast to
 * XiaomiConnectService. Several methods are empty or marked as another channel's API and do
 * nothing here. CommonMethod dispatches on a string command at index 0, and IAS resets isShowPopup
 * before starting channel initialization.
 */
package com.tencent.channel

import android.app.Activity
import android.app.Application
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.channel.xiaomi.XiaomiConnectService
import com.tencent.interfaces.ICommonNotice
import com.tencent.utils.LogUtil

class CCA {
    companion object{
        @JvmStatic
        var isShowPopup = false
        
        /**
         * The cast cannot fail while getInstance returns the XiaomiConnectService created in
         * IChannelClient.
         */
        private fun getXiaomiConnectService(): XiaomiConnectService {
            return IChannelClient.getInstance() as XiaomiConnectService
        }
        
        @JvmStatic
        fun Create(){}

        @JvmStatic
        fun InitSDK(mApp:Application){}

        /**
         * 获取渠道标识符
         */
        @JvmStatic
        fun GetChannelIdentifier() : String{
            return "xiaomi"
        }

        @JvmStatic
        fun IAS(channelListener: ChannelServiceListener) {
            LogUtil.Log("CCA IAS");
            // Resets the popup flag each time initialization is requested.
            isShowPopup = false;
            getXiaomiConnectService().InitChannelService(channelListener);
        }

        @JvmStatic
        fun Login() {
            getXiaomiConnectService().Login();
        }

        @Deprecated("OPPO Channel API")
        @JvmStatic
        fun LS() {}

        @Deprecated("OPPO Channel API")
        @JvmStatic
        fun ShowLeisureSubjectButton(state: Boolean){}

        /**
         * 暂停
         * @param activity
         */
        @JvmStatic
        fun OnPause(activity: Activity) {
            getXiaomiConnectService().OnPause(activity)
        }

        /**
         * 恢复
         * @param activity
         */
        @JvmStatic
        fun OnResume(activity: Activity) {
            getXiaomiConnectService().OnResume(activity)
        }

        /**
         * 切换按钮显示隐藏
         * @param mActivity
         * @param state
         */
        @Deprecated("OPPO Channel API")
        @JvmStatic
        fun ShowHuaweiWindow(mActivity: Activity, state: Boolean) {
        }

        /**
         * 通用方法
         */
        @JvmStatic
        fun CommonMethod(datas: Array<Any?>?) {
            // A null or empty array is ignored. Index 0 must be a String, otherwise the cast
            // throws ClassCastException. An empty command is also ignored.
            if (datas == null || datas.size <= 0)
                return
            val command = datas[0] as String
            if(command.length <=0 )
                return
            // "ADSEvent" matches only with exact case and is accepted without action. Other
            // commands are lowercased, so "JumpToComment" and "JUMPTOCOMMENT" both reach
            // JumpToComment. Anything else is forwarded with the whole array, command included.
            when (command) {
                "ADSEvent" -> {

                }
                else -> {
                    var result = command.lowercase()
                    when(result){
                        "jumptocomment" -> getXiaomiConnectService().JumpToComment()
                        else -> getXiaomiConnectService().CommonMethod(datas)
                    }
                }
            }
        }

        @JvmStatic
        fun OpenAppPlay(url: String, callBack: ICommonNotice) {
            getXiaomiConnectService().OpenAppPlay(url, callBack)
        }

        @JvmStatic
        fun Str() {

        }
    
        /**
         * 点击返回按钮调用
         */
        @JvmStatic
        fun OnClickBackBtn() {
            // The back button is handled as a quit request to the service.
            getXiaomiConnectService().OnQuit()
        }
    }

}

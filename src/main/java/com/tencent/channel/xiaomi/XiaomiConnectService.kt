/*
 * Connects the game to the MiCommplatform SDK. InitChannelService stores the listener, marks user
 * agreement and, one second later, starts Login, whose result codes are passed on to
 * OnLoginResult. The first success, from login or from a "CheckLogin" command that finds a token,
 * reports initialize and login once, schedules a rating prompt and drops the listener. The rating
 * prompt waits until the app is focused on the main context, then opens the market page through
 * OpenAppPlay; the stored "JumpToComment" flag stops it from repeating. OnQuit hands exit to the
 * SDK and ignores repeat calls for one second.
 */
package com.tencent.channel.xiaomi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.tencent.ACCA
import com.tencent.ADCA
import com.tencent.channel.IChannelClient
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.interfaces.ICommonNotice
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Services.Native.NativeService
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class XiaomiConnectService : IChannelClient() {

    override fun getChannelName(): String {
        return "xiaomi"
    }

    fun GetContext(): Activity {
        // Relies on ACCA.MainContext() being non-null and an Activity; otherwise the !! or the
        // cast throws.
        return ACCA.MainContext()!! as Activity
    }

    override fun InitChannelService(channelListener: ChannelServiceListener?) {
        mChannelListener = channelListener
        // A null listener ends setup here, so the SDK is not told of user agreement and no login
        // is scheduled.
        channelListener ?: return
        val context = ACCA.CommonMethod("Application") as Application
        MiCommplatform.getInstance().onUserAgreed(context)
        // The login runs one second later on the Default dispatcher, not on the caller's thread.
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000)
            Login()
        }
    }

    override fun Login() {
        try {
            LogUtil.Log(this, LogTag.Channel, "xiaomi Login")
            MiCommplatform.getInstance().miLogin(GetContext(), object : OnLoginProcessListener {
                /**
                 * 　@param code 错误码
                 * 　@param miAccountInfo 成功登录后返回的账户信息。详情查阅MiAccountInfo
                 */
                override fun finishLoginProcess(
                    code: Int,
                    miAccountInfo: MiAccountInfo?
                ) {
                    // Only code 0 counts as success. Code -18006, logged as a login still in
                    // progress, reports nothing. Code -18008, logged as a network error, calls
                    // onInitialize with 0 directly rather than through OnLoginResult, so onLogin
                    // is not called. Every other code reports a failure.
                    when (code) {
                        -18008 -> {
                            mChannelListener?.onInitialize(
                                0, "")

                            LogUtil.Log(this, LogTag.Channel, "xiaomi Login network error")
                        }

                        -12 -> {
                            OnLoginResult(false, "")
                            LogUtil.Log(this, LogTag.Channel, "xiaomi Login cancel")
                        }

                        -18006 -> {
                            // 登录请求还未结束
                            // 在登录流程中
                            LogUtil.Log(this, LogTag.Channel, "xiaomi Login afoot")
                        }

                        -102,
                        -18003 -> {
                            OnLoginResult(false, "")

                            LogUtil.Log(this, LogTag.Channel, "xiaomi Login Fail")
                        }

                        -18004 -> {
                            OnLoginResult(false, "")
                            LogUtil.Log(this, LogTag.Channel, "xiaomi Login cancel")
                        }

                        0 -> {
                            LogUtil.Log(this, LogTag.Channel, "xiaomi Login success")
                            OnLoginResult(true, "")
                        }

                        else -> {
                            OnLoginResult(false, "")
                            LogUtil.Log(this, LogTag.Channel,
                                "xiaomi Login other error1:" + code)
                        }
                    }
                }
            })

        } catch (e: Exception) {
            // An exception thrown while starting the login, such as from GetContext, is reported
            // only as onLogin(-1), without onInitialize.
            mChannelListener?.onLogin(-1, "")
            LogUtil.Log("ChannelSDK onLogin error:$e")
        }
    }

    var mChannelListener: ChannelServiceListener? = null
    /**
     * isInit makes success final: after the first success, later calls return at once. Failures
     * change neither isInit nor the listener, so a later attempt can still report.
     */
    private fun OnLoginResult(result: Boolean, msg: String) {
        if (isInit) {
            return
        }

        if (result) {
            isInit = true

            mChannelListener?.onInitialize(1, "")
            mChannelListener?.onLogin(1, "")

            CheckJumpToComment()

            // With the listener cleared, any later onInitialize or onLogin calls made here do
            // nothing.
            mChannelListener = null
        } else {
            mChannelListener?.onInitialize(-1, msg)
            mChannelListener?.onLogin(-1, msg)
        }
    }

    fun OpenAppPlay(url: String, callBack: ICommonNotice): Boolean {
        if (existXiaomiAppPlay()) {
            var appId = url
            // Keeps only the text after the last slash. For example, "com.example.game/abc" gives
            // "abc", while a string with no slash, such as the one JumpToComment builds, is used
            // whole.
            if (url.contains('/')) {
                val ary = url.split('/')
                if (ary.size > 1) {
                    appId = ary[ary.size - 1]
                }
            }
            try {
                val uri: Uri = Uri.parse("market://details?id=$appId")
                val intent = Intent(Intent.ACTION_VIEW, uri)

                // Setting the package means only that market app can handle the intent; if
                // startActivity throws, control falls through to callBack.Message() and false.
                intent.setPackage("com.xiaomi.market")
                GetContext().startActivity(intent)
                return true
            } catch (e: Exception) {
            }
        }
        // Reached when the market app is not installed or starting the activity failed.
        callBack.Message()
        return false
    }

    fun existXiaomiAppPlay(): Boolean {
        try {
            // From API 33 getPackageInfo takes PackageInfoFlags, and older releases use the
            // int-flag overload. A missing package makes getPackageInfo throw, and the catch turns
            // that into false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageInfo = GetContext().packageManager.getPackageInfo("com.xiaomi.market", PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
                if (packageInfo != null) return true
            }
            else {
                val packageInfo = GetContext().packageManager.getPackageInfo("com.xiaomi.market", PackageManager.GET_ACTIVITIES)
                if (packageInfo != null) return true
            }
        } catch (e: Exception) {

        }
        return false
    }

    var isQuit = false
    override fun OnQuit() {
        if (isQuit) return
        // isQuit blocks repeat exit requests for one second, until the coroutine on the main
        // dispatcher clears it.
        isQuit = true
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            isQuit = false
        }
        // The ADCA and native service quit calls run only when the SDK callback reports 10001; any
        // other code leaves the app running.
        MiCommplatform.getInstance().miAppExit(GetContext()) { iMiErrorCode ->
            if (iMiErrorCode == 10001) {
                ADCA.OnQuit()
                (ApplicationContext.Get(ApplicationContextId.NativeService)
                        as NativeService).OnQuit(true)
            }
        }
    }

    override fun CommonMethod(vararg datas: Any?) {
        if (datas.isNotEmpty()) {
            // Expects the first argument to be an array whose first element is a command name;
            // "CheckLogin" is matched without regard to case.
            if (datas[0] is Array<*>) {
                val data = (datas[0] as Array<*>)[0]
                if (data is String) {
                    if (data.equals("CheckLogin", true)) {
                        val appId = ACCA.CommonMethod("AppId") as String
                        try {
                            // A non-null token for the app id is reported as a successful login; a
                            // null token or an exception reports nothing.
                            val token = ServiceToken.a(appId)
                            if (token != null) {
                                OnLoginResult(true, "CheckLogin Success")
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    fun OnPause(activity: Activity) {
        LogUtil.Log(this, LogTag.Channel, "xiaomi OnPause")

    }

    fun OnResume(activity: Activity) {
        LogUtil.Log(this, LogTag.Channel, "xiaomi OnResume")

    }

    fun CheckJumpToComment() {
        var ratingDelayTime =
            ACCA.CommonMethod("RatingDelayTime") as Int
        // The prompt is skipped once the stored flag is set, or when the configured delay is one
        // second or less.
        if (ACCA.GetBool("JumpToComment", false) || ratingDelayTime <= 1) return
        CoroutineScope(Dispatchers.Default).launch {
            // Waits the configured number of seconds first; for example, a value of 30 gives 30000
            // ms. While the app lacks focus or is not on the main context, the interval drops to
            // one second for the rest of the polling.
            delay(ratingDelayTime * 1000L)
            // Poll every second until the app is focused on the main context
            while (true) {
                if (ACCA.CommonMethod("OnApplicationFocus") as Boolean
                    && ACCA.CommonMethod("IsMainContext") as Boolean) {
                    JumpToComment()
                    // cancel takes effect at the next delay, which is a suspension point, so
                    // JumpToComment runs only once.
                    this.cancel()
                } else {
                    ratingDelayTime = 1
                }
                delay(ratingDelayTime * 1000L)
            }
        }
    }

    fun JumpToComment(): Boolean {
        val JumpToComment = ACCA.GetBool("JumpToComment", false)
        if (JumpToComment) {
            Tools.ShowToast(ACCA.MainContext(), "已经评价过了")
            return false
        }
        // The flag is set before the market opens, so a failed open is not retried, and the empty
        // callback ignores that failure.
        ACCA.SetBool("JumpToComment", true)
        val str = GetContext().packageName + "&th_name=need_comment"
        return OpenAppPlay(str, callBack = object : ICommonNotice {
            override fun Message() {
            }
        })
    }
}

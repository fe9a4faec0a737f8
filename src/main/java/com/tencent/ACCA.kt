/*
 * Holds process-wide state that the game reaches through static calls: the parsed
 * assets/settings.json, the first activity created, which becomes the main context, and whichever
 * activity is currently resumed. OnApplicationCreate must run first. It loads the settings, passes
 * the application to CCA and registers the lifecycle callbacks that keep mainContext and resumed
 * current. CommonMethod answers a few commands itself and passes every other command to CCA. The
 * ad calls forward to ADCA, which takes its ad unit ids from the same settings. GetBool and
 * SetBool keep flags in a private SharedPreferences file.
 */
package com.tencent

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.tencent.channel.CCA
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.interfaces.ICommonString
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import org.json.JSONObject
import org.vellatia.sdk.tk_logger_sdk.external.TKLoggerSdk

/**
 * The game-facing facade: the application's settings, its activities and the ad and channel
 * layers behind one set of static calls.
 */
object ACCA {
    /**
     * Set only by OnApplicationCreate; preferences() and the "Application" command read it, and
     * preferences() throws if it is still unset.
     */
    private var application: Application? = null
    /**
     * The first activity created after start; later activities never replace it, and only a new
     * OnApplicationCreate clears it.
     */
    private var mainContext: Activity? = null
    /**
     * Holds the activity between its onResume and onPause, otherwise null; because Android pauses
     * one activity before it resumes the next, this names at most one activity.
     */
    private var resumed: Activity? = null

    /** assets/settings.json, read again each time the application starts. */
    @JvmStatic
    var settings = JSONObject()
        private set

    /**
     * Called by the application as it starts: the first activity created becomes the main
     * context and starts the channel.
     */
    @JvmStatic
    fun OnApplicationCreate(app: Application) {
        application = app
        // The object outlives any one Application, so values from an earlier start are cleared
        // before the first activity of this start arrives.
        mainContext = null
        resumed = null
        // Reads the whole asset as text and closes the reader; a missing file or malformed JSON
        // throws here and stops the start. A new object replaces the old one, so changes made
        // through getSettings do not survive a restart.
        settings = JSONObject(app.assets.open("settings.json").bufferedReader().use { it.readText() })
        CCA.InitSDK(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Only the first creation after start sets the main context and starts the
                // channel, so CCA.Create and IAS run once per start.
                if (mainContext != null) return
                mainContext = activity
                CCA.Create()
                CCA.IAS(object : ChannelServiceListener {
                    override fun onInitialize(code: Int, msg: String) {
                        // Logged under the Channel tag as "onInitialize:<code> <msg>", the form
                        // the start-up test counts with code 1.
                        LogUtil.Log(ACCA, LogTag.Channel, "onInitialize:$code $msg")
                    }

                    override fun onLogin(code: Int, msg: String) {
                        LogUtil.Log(ACCA, LogTag.Channel, "onLogin:$code $msg")
                    }
                })
            }

            override fun onActivityResumed(activity: Activity) {
                // Every activity, main or not, is recorded and passed to CCA; the
                // OnApplicationFocus and IsMainContext commands read this value.
                resumed = activity
                CCA.OnResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Cleared on any pause, so in the gap between two activities OnApplicationFocus
                // answers false.
                resumed = null
                CCA.OnPause(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @JvmStatic
    fun MainContext(): Activity? {
        return mainContext
    }

    @JvmStatic
    fun CommonMethod(vararg args: Any?): Any? {
        // args must hold at least the command, because an empty call throws on args[0]. Each
        // branch returns its own type: the application, a string, an int, a boolean, or the shown
        // AlertDialog for "ShowPopup". ScreenOrientation gives 0 for portrait and 1 for every
        // other orientation, and it needs a main context. IsMainContext is true only while the
        // resumed activity is that very instance.
        return when (val command = args[0]) {
            "Application" -> application
            "AppId" -> settings.getString("AppId")
            "RatingDelayTime" -> settings.getInt("RatingDelayTime")
            "ScreenOrientation" ->
                if (mainContext!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1
            "OnApplicationFocus" -> resumed != null
            "IsMainContext" -> resumed != null && resumed === mainContext
            "ShowPopup" -> {
                val context = mainContext!!
                // args[1] names a string resource such as "PrivacyPolicy"; getIdentifier returns 0
                // when no resource has that name, so the name must match one.
                val id = context.resources.getIdentifier(args[1] as String, "string", context.packageName)
                AlertDialog.Builder(context).setMessage(id).setPositiveButton(android.R.string.ok, null).show()
            }
            else -> {
                LogUtil.Log(ACCA, LogTag.Channel, "CommonMethod:$command")
                // Commands not handled here are logged as "CommonMethod:<command>" under the
                // Channel tag. CCA then gets a new array that holds every argument, with the
                // command first.
                CCA.CommonMethod(arrayOf(*args))
            }
        }
    }

    @JvmStatic
    fun ShowAd(typeId: String, callBack: ICommonString?) {
        ADCA.Show(typeId, callBack)
    }

    @JvmStatic
    fun LoadAd(typeId: String, callBack: ICommonString?) {
        ADCA.Load(typeId, callBack)
    }

    @JvmStatic
    fun IsLoad(typeId: String): Boolean {
        // Goes through ADCA's client lookup, so the first query for an id can build that id's
        // client.
        return ADCA.IsLoad(typeId)
    }

    /** The plain interstitial, "10". */
    @JvmStatic
    fun ShowCIAd(callBack: ICommonString?) {
        ADCA.Show("10", callBack)
    }

    /** The full-screen video, "50". */
    @JvmStatic
    fun ShowLIAd(callBack: ICommonString?) {
        ADCA.Show("50", callBack)
    }

    /** State 1 shows the floating native ad "61"; any other state hides it. */
    @JvmStatic
    fun FloatingButton(state: Int) {
        if (state == 1) ADCA.Show("61", null) else ADCA.Hide("61")
    }

    @JvmStatic
    fun SendEvent(id: String, value: String) {
        // The tests count this ADS line, "SendEvent:<id> <value>"; the event itself goes to
        // TKLoggerSdk's event service, which is looked up with the main context.
        LogUtil.Log(ACCA, LogTag.ADS, "SendEvent:$id $value")
        TKLoggerSdk.getInstance(mainContext).eventService.logEvent(id, value)
    }

    @JvmStatic
    fun GetAdControlState(name: String): Boolean {
        // optBoolean gives false when the name is absent, so an ad control without an entry counts
        // as off.
        return settings.optBoolean(name)
    }

    @JvmStatic
    fun GetBool(key: String, defValue: Boolean): Boolean {
        return preferences().getBoolean(key, defValue)
    }

    @JvmStatic
    fun SetBool(key: String, value: Boolean) {
        // apply writes to disk in the background, but a GetBool made right after already returns
        // the new value.
        preferences().edit().putBoolean(key, value).apply()
    }

    /**
     * Uses a private preferences file named ACCA; the !! throws if OnApplicationCreate has not
     * run.
     */
    private fun preferences() = application!!.getSharedPreferences("ACCA", Context.MODE_PRIVATE)

    @JvmStatic
    fun onClickBackBtn() {
        CCA.OnClickBackBtn()
    }
}

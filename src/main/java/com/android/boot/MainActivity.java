/*
 * Hosts the game's player activity and turns string commands from native code into ad, event and
 * popup calls on ACCA. onCreate hands this object to native code through registerCallBack; each
 * string arriving in onJniCall is posted to a main-looper Handler, which passes it to callJava.
 * Rewarded-ad results go back to native code through registerCallPurchase, with 1 only when a
 * reward callback arrived before the ad closed and 0 otherwise. Key and touch dispatch also report
 * to ACCA before normal handling.
 */
package com.android.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.tencent.ACCA;
import com.tencent.interfaces.ICommonString;
import com.tencent.utils.ThreadUtils;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements JniBridge {

    static final int HANDLER_MSG_CALLJAVA = 1000;

    /**
     * Only messages whose what is HANDLER_MSG_CALLJAVA are acted on, and their obj must be a
     * String or the cast fails.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                String s = (String) msg.obj;
                callJava(s);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Hands this activity to native code as its callback object.
        registerCallBack(this);

        // checkInit is deferred by 50 ms instead of being called inline.
        ThreadUtils.DelayedCallBack(new Runnable() {
            @Override
            public void run() {
                checkInit(null);
            }
        }, 50);
        ACCA.FloatingButton(0);
        ThreadUtils.DelayedCallBack(new Runnable() {
            @Override
            public void run() {
                ACCA.ShowAd("61", null);
            }
        }, 6000);
        // Guardian registration happens only when the "guardian_switch" control state is true.
        if (ACCA.GetAdControlState("guardian_switch"))
            registerCallGuardian(1);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        return mUnityPlayer.injectEvent(keyevent);
    }

    @Override
    public void onJniCall(String s) {
        // Posting to handler moves callJava onto the main looper instead of the caller's thread.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = s;
        handler.sendMessage(msg);
    }

    private void callJava(String s) {
        // Only single-token commands do anything: "a,b" splits into two parts and is ignored. An
        // unknown single token also does nothing.
        String[] strings = s.split(",");
        if (strings.length <= 1) {
            // t is the delay in ms before ShowCIAd; "main" and "Interstitial" set it to 800, and
            // every other command leaves it 0, so no ad is scheduled for them.
            int t = 0;
            if (s.equals("PrivacyPolicy")) {
                ACCA.CommonMethod("ShowPopup", "PrivacyPolicy");
            } else if (s.equals("MoreGame")) {
                ACCA.CommonMethod("oppoleisuresubject");
            } else if (s.equals("RateUs")) {
                ACCA.CommonMethod("jumptocomment");
            } else if (s.equals("main")) {
                t = 800;
                ACCA.SendEvent("3", "1");
                ACCA.FloatingButton(1);
            } else if (s.equals("play")) {
                ACCA.SendEvent("4", "1");
                ACCA.FloatingButton(2);
            } else if (s.equals("Interstitial")) {
                t = 800;
            } else if (s.equals("InterstitialAD")) {
                ACCA.ShowLIAd(null);
            } else if (s.equals("Tips")) {
                ShowUTip("概率为:20%");
            } else if (s.equals("Retry")) {
                ThreadUtils.DelayedCallBack(new Runnable() {
                    @Override
                    public void run() {
                        checkInit(null);
                    }
                }, 50);
            }
            if (t > 0) {
                ThreadUtils.DelayedCallBack(new Runnable() {
                    @Override
                    public void run() {
                        ACCA.ShowCIAd(null);
                    }
                }, t);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches on key code alone, so both the down and up events of the back key go to
        // ACCA.onClickBackBtn, and returning false keeps them from reaching super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ACCA.onClickBackBtn();
            return false;
        }
        // Other keys report "DispatchTouch" once per press, on release, then dispatch normally.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ACCA.CommonMethod("DispatchTouch");
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports once per gesture, on ACTION_DOWN only.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ACCA.CommonMethod("DispatchTouch");
        }
        return super.dispatchTouchEvent(event);
    }

    public native void checkInit(Object o);

    public native void registerCallBack(Object o);

    public native void registerCallMoreGame(int censor);

    public native void registerCallRate(int censor);

    public native void registerCallPurchase(int censor);

    public native void registerRewardAd(int state);
    public native void registerCallGuardian(int state);
    public native void registerCallAdIcon(int state);

    /**
     * Cleared when an interstitial is requested and set back by mRunnable 25000 ms later.
     */
    boolean isInterstitial = true;
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isInterstitial = true;
        }
    };

    /**
     * Calls at 0 s and 10 s: the first runs callJava("Interstitial"), which shows an ad after 800
     * ms, and the second is dropped. A call at 26 s goes through again.
     */
    void ShowInterstitial() {
        if (isInterstitial) {
            isInterstitial = false;
            callJava("Interstitial");
            ThreadUtils.DelayedCallBack(mRunnable, 25000);
        }
    }

    /**
     * Set by onAdRewarded, then read and reset when the ad closes.
     */
    boolean isReward = false;

    public void showRewardedAd() {
        // When ad "40" is not loaded, it is loaded first and shown only on "onAdLoaded"; any other
        // load message shows a tip and reports 0.
        if (!ACCA.IsLoad("40")) {
            ACCA.LoadAd("40", new ICommonString() {
                @Override
                public void Message(final String msg) {
                    if (msg.equals("onAdLoaded")) {
                        ShowRewarded();
                    } else {
                        ShowUTip("当前无广告,请稍后重试");
                        MainActivity.this.registerCallPurchase(0);
                    }
                }
            });
        } else {
            ShowRewarded();
        }
    }

    void ShowRewarded() {
        ACCA.ShowAd("40", new ICommonString() {
            @Override
            public void Message(final String msg) {
                if (msg.equals("onAdOpening")) {
                } else if (msg.equals("onAdRewarded")) {
                    isReward = true;
                } else if (msg.equals("onAdClosed")) {
                    // Reset here so the next ad starts without a reward.
                    if (isReward) {
                        isReward = false;
                        ShowUTip("已发放奖励");
                        MainActivity.this.registerCallPurchase(1);
                    } else {
                        MainActivity.this.registerCallPurchase(0);
                    }
                }
            }
        });
    }

    void ShowUTip(final String msg) {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Uses ACCA.MainContext() rather than this activity; the text is set after
                // creation.
                Toast toast = Toast.makeText(ACCA.MainContext(), null, Toast.LENGTH_LONG);
                toast.setText(msg);
                toast.show();
            }
        });
    }

}

// Stand-in for the Xiaomi game center SDK (sign-in service): the exit dialog's answer.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {
    void onExit(int code);
}

/*
 * Declares one callback, onJniCall, that receives each message as a plain string.
 */
package com.android.boot;

/**
 * The game's native code sends its one-word messages through this bridge.
 */
public interface JniBridge {
    void onJniCall(String msg);
}

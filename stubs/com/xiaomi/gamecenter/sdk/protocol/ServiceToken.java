// Stand-in for the Xiaomi game center SDK (sign-in service): the token of the last login.
package com.xiaomi.gamecenter.sdk.protocol;

public class ServiceToken {
    public static ServiceToken last;
    public final String uid;

    public ServiceToken(String uid) {
        this.uid = uid;
    }

    /** The last login's token, or null before any login. */
    public static ServiceToken a(String appId) {
        return last;
    }
}

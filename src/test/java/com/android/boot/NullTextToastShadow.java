/*
 * A Robolectric shadow for Toast that replaces a null text with an empty one before calling the
 * usual ShadowToast.makeText.
 */
package com.android.boot;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast.makeText fails on null text, which a device takes (MainActivity sets the
 * text right after making the toast); this lets the null through as an empty text.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Any non-null text passes through unchanged, so toasts with real text behave as they do
        // under ShadowToast.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}

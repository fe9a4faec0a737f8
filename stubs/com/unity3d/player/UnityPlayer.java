// Stand-in for the Unity engine's player view: an empty FrameLayout that takes no input events.
package com.unity3d.player;

import android.content.Context;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * This always returns false and drops the event, whereas Unity's player hands input events to
     * the running engine.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}

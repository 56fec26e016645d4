package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the circular-reveal widget of the shrunk Material build: an overlay drawable and
 * reveal info whose c is the reveal radius.
 */
public interface CircularRevealWidget {
    void setCircularRevealOverlayDrawable(Drawable drawable);

    e getRevealInfo();

    void setRevealInfo(e revealInfo);

    class e {
        public float c;
    }
}

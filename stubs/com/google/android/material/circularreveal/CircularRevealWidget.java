package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Material Components circular-reveal widget: an overlay drawable and reveal
 * info with the reveal radius.
 */
public interface CircularRevealWidget {
    void setCircularRevealOverlayDrawable(Drawable drawable);

    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    class RevealInfo {
        public float radius;
    }
}

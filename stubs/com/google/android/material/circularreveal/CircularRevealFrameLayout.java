package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for a circular-reveal widget of the shrunk Material build: keeps the overlay drawable
 * and the reveal info it is given.
 */
public class CircularRevealFrameLayout implements CircularRevealWidget {
    public Drawable overlayDrawable;
    public e revealInfo = new e();

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
    }

    @Override
    public e getRevealInfo() {
        return revealInfo;
    }

    @Override
    public void setRevealInfo(e revealInfo) {
        this.revealInfo = revealInfo;
    }
}

package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Material Components circular-reveal frame layout: keeps the overlay drawable
 * and the reveal info it is given.
 */
public class CircularRevealFrameLayout implements CircularRevealWidget {
    public Drawable overlayDrawable;
    public RevealInfo revealInfo = new RevealInfo();

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
    }

    @Override
    public RevealInfo getRevealInfo() {
        return revealInfo;
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        this.revealInfo = revealInfo;
    }
}

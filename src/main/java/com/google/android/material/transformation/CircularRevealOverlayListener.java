/*
 * Shows an overlay drawable on a circular reveal widget only while an animation runs. The drawable
 * is set when the animation starts and set back to null when it ends. Because a cancelled animator
 * also reports its end, a cancel removes the overlay as well.
 */
package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Animation listener that adds and removes an overlay {@link Drawable} from the
 * {@link CircularRevealWidget}'s circular reveal.
 */
public class CircularRevealOverlayListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;
    public final Drawable overlayDrawable;

    public CircularRevealOverlayListener(
            FabTransformationBehavior behavior,
            CircularRevealWidget revealView,
            Drawable overlayDrawable) {
        this.revealView = revealView;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        revealView.setCircularRevealOverlayDrawable(overlayDrawable);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        revealView.setCircularRevealOverlayDrawable(null);
    }
}

package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Animation listener that sets the reveal radius of the {@link CircularRevealWidget} to
 * {@link Float#MAX_VALUE} when the animation ends.
 */
public class CircularRevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealView;

    /**
     * The behavior argument is not stored.
     */
    public CircularRevealEndListener(
            FabTransformationBehavior behavior, CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The changed info is passed back through setRevealInfo after its radius is written.
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        revealView.setRevealInfo(revealInfo);
    }
}

package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Animation listener that sets the reveal info of the {@link CircularRevealWidget} to
 * {@link Float#MAX_VALUE} when the animation ends.
 */
public class CircularRevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget a;

    /**
     * The behavior argument is not stored.
     */
    public CircularRevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
        this.a = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The changed info is passed back through setRevealInfo after field c is written.
        CircularRevealWidget.e revealInfo = a.getRevealInfo();
        revealInfo.c = Float.MAX_VALUE;
        a.setRevealInfo(revealInfo);
    }
}

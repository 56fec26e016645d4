package com.google.android.material.textfield;

import android.animation.ValueAnimator;

public class EndIconAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate a;

    public EndIconAlphaUpdateListener(ClearTextEndIconDelegate holder) {
        this.a = holder;
    }

    /**
     * Copies each animated frame value onto the alpha of the holder's c_4.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Assumes a float animator; any other value type fails this cast.
        float animatedValue = (float) animation.getAnimatedValue();
        a.c_4.setAlpha(animatedValue);
    }
}

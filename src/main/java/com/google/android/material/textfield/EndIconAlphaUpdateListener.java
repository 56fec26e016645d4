package com.google.android.material.textfield;

import android.animation.ValueAnimator;

public class EndIconAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate delegate;

    public EndIconAlphaUpdateListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Copies each animated frame value onto the alpha of the delegate's end icon.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Assumes a float animator; any other value type fails this cast.
        float animatedValue = (float) animation.getAnimatedValue();
        delegate.endIconView.setAlpha(animatedValue);
    }
}

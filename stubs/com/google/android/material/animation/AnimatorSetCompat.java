package com.google.android.material.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

/**
 * Stand-in for the Material Components animator-set helper.
 */
public class AnimatorSetCompat {
    /** Has the set play all the animators together. */
    public static void playTogether(AnimatorSet set, List<Animator> animators) {
        set.playTogether(animators);
    }
}

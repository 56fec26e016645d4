package com.google.android.material.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

/**
 * Stand-in for the animator-set helper of the shrunk Material build.
 */
public class AnimatorSetCompat {
    /** Has the set play all the animators together. */
    public static void q(AnimatorSet set, List<Animator> animators) {
        set.playTogether(animators);
    }
}

package c.c.a.b.y;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Animation listener that sets the reveal info of the {@link c.c.a.b.k.c_2} to
 * {@link Float#MAX_VALUE} when the animation ends.
 */
public class c_2 extends AnimatorListenerAdapter {
    public final c.c.a.b.k.c_2 a;

    /**
     * The behavior argument is not stored.
     */
    public c_2(FabTransformationBehavior behavior, c.c.a.b.k.c_2 revealView) {
        this.a = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The changed info is passed back through setRevealInfo after field c is written.
        c.c.a.b.k.c_2.e revealInfo = a.getRevealInfo();
        revealInfo.c = Float.MAX_VALUE;
        a.setRevealInfo(revealInfo);
    }
}

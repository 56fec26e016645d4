package c.c.a.b.y;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Animation listener that adds and removes an overlay {@link Drawable} from the
 * {@link c.c.a.b.k.c_2}'s circular reveal.
 */
public class b_2 extends AnimatorListenerAdapter {

    public final c.c.a.b.k.c_2 a;
    public final Drawable b;

    /**
     * The behavior argument is not stored.
     */
    public b_2(FabTransformationBehavior behavior, c.c.a.b.k.c_2 revealView, Drawable overlayDrawable) {
        this.a = revealView;
        this.b = overlayDrawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        a.setCircularRevealOverlayDrawable(b);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        a.setCircularRevealOverlayDrawable(null);
    }
}

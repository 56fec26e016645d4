package c.c.a.b.x;

import android.animation.ValueAnimator;

public class m implements ValueAnimator.AnimatorUpdateListener {
    public final h a;

    public m(h holder) {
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

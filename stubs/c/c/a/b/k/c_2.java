package c.c.a.b.k;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the circular-reveal widget of the shrunk Material build: an overlay drawable and
 * reveal info whose c is the reveal radius.
 */
public interface c_2 {
    void setCircularRevealOverlayDrawable(Drawable drawable);

    e getRevealInfo();

    void setRevealInfo(e revealInfo);

    class e {
        public float c;
    }
}

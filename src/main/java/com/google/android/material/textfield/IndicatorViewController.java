package com.google.android.material.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.zaldara.xixicount.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the caption row under the text input layout. Caption state 1 shows m, state 2 shows r,
 * and state 0 shows no caption view.
 */
public final class IndicatorViewController {
    public final Context a_4;
    public final TextInputLayout b;

    public LinearLayout c_4;
    public int d;
    public FrameLayout e;
    public int f;
    public Animator g;

    /**
     * Distance in pixels that an incoming caption slides down from, moving from -h to 0.
     */
    public final float h;

    /**
     * j is the target caption state and i the state currently shown. i catches up only once a
     * change completes.
     */
    public int j;
    public int i;
    public boolean l;
    public TextView m;
    public CharSequence k_2;
    public int n;
    public ColorStateList o;

    public boolean q;
    public CharSequence p;
    public TextView r;
    public int s;
    public ColorStateList t;

    public Typeface u;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        this.a_4 = textInputLayout.getContext();
        this.b = textInputLayout;
        h = a_4.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void a(TextView indicatorView, int index) {
        // The row is built on first use. It holds frame e, then a Space with weight 1 that takes
        // the spare width and pushes later views to the end.
        if (c_4 == null && e == null) {
            c_4 = new LinearLayout(a_4);
            c_4.setOrientation(LinearLayout.HORIZONTAL);
            b.addView(c_4, -1, -2);
            e = new FrameLayout(a_4);
            c_4.addView(e, -1, new FrameLayout.LayoutParams(-2, -2));
            Space space = new Space(a_4);
            LinearLayout.LayoutParams spaceLayoutParams =
                    new LinearLayout.LayoutParams(0, 0, 1f);
            c_4.addView(space, spaceLayoutParams);
            if (b.getEditText() != null) {
                b();
            }
        }
        // Indices 0 and 1 go into the frame container, all others straight into the row
        if (index == 0 || index == 1) {
            e.setVisibility(View.VISIBLE);
            e.addView(indicatorView);
            // f counts the views in the frame and d counts all indicators. i() decrements both and
            // hides the containers when they reach zero.
            f++;
        } else {
            // Row children start as frame (0) and space (1), so index 2 lands just after the
            // space.
            c_4.addView(indicatorView, index);
        }
        c_4.setVisibility(View.VISIBLE);
        d++;
    }

    public void b() {
        // Line the captions up with the edit text's start and end padding
        final boolean editTextExists = c_4 != null && b.getEditText() != null;
        if (editTextExists) {
            c_4.setPaddingRelative(
                    b.getEditText().getPaddingStart(),
                    /* top= */ 0,
                    b.getEditText().getPaddingEnd(),
                    /* bottom= */ 0);
        }
    }

    /**
     * Must get the same index used in a(), or the view is removed from the wrong container.
     */
    public void i(TextView indicatorView, int index) {
        if (c_4 == null) {
            return;
        }
        if ((index == 0 || index == 1) && e != null) {
            f--;
            if (f == 0) {
                e.setVisibility(View.GONE);
            }
            e.removeView(indicatorView);
        } else {
            c_4.removeView(indicatorView);
        }
        d--;
        if (d == 0) {
            c_4.setVisibility(View.GONE);
        }
    }

    /**
     * Animate only when laid out and enabled, and only when the state is changing or the shown
     * text differs from text.
     */
    public final boolean j(TextView textView, CharSequence text) {
        return b.isLaidOut()
                && b.isEnabled()
                && (j != i || textView == null || !TextUtils.equals(textView.getText(), text));
    }

    /**
     * Animated path: i is updated in onAnimationEnd. Otherwise visibility is swapped at once. Both
     * paths then call the layout's s, v and w.
     */
    public final void k(
            final int previousCaptionState, final int newCaptionState, boolean shouldAnimateCaption) {
        if (shouldAnimateCaption) {
            AnimatorSet set = new AnimatorSet();
            g = set;
            List<Animator> animators = new ArrayList<>();
            // Animators for r (state 2) are added before those for m (state 1).
            d(
                    animators,
                    q,
                    r,
                    2,
                    previousCaptionState,
                    newCaptionState);
            d(
                    animators,
                    l,
                    m,
                    1,
                    previousCaptionState,
                    newCaptionState);
            ((AnimatorSetCompat) null).q(set, animators);
            final TextView captionViewFromState = f(previousCaptionState);
            final TextView captionViewFromState2 = f(newCaptionState);
            set.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Because i is set only here, j != i stays true while the set runs.
                            i = newCaptionState;
                            g = null;
                            if (captionViewFromState != null) {
                                captionViewFromState.setVisibility(View.INVISIBLE);
                                // Text of m is cleared only when leaving state 1, as in the
                                // non-animated path.
                                if (previousCaptionState == 1 && m != null) {
                                    m.setText(null);
                                }
                            }

                            // Also coming from state 0, so a cancelled fade-in still ends fully
                            // shown and in place.
                            if (captionViewFromState2 != null) {
                                captionViewFromState2.setTranslationY(0);
                                captionViewFromState2.setAlpha(1f);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Shown at start so its fade-in is visible. The old caption is hidden
                            // only at the end.
                            if (captionViewFromState2 != null) {
                                captionViewFromState2.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            set.start();
        } else if (previousCaptionState != newCaptionState) {

            // State 0 has no view to show or hide.
            if (newCaptionState != 0) {
                final TextView captionView = f(newCaptionState);
                if (captionView != null) {
                    captionView.setVisibility(View.VISIBLE);
                    captionView.setAlpha(1f);
                }
            }

            if (previousCaptionState != 0) {
                final TextView captionView = f(previousCaptionState);
                if (captionView != null) {
                    captionView.setVisibility(View.INVISIBLE);
                    if (previousCaptionState == 1) {
                        captionView.setText(null);
                    }
                }
            }

            i = newCaptionState;
        }

        b.s();
        b.v(shouldAnimateCaption, false);
        b.w();
    }

    /**
     * Adds a fade for a caption that is entering or leaving. Only an entering caption also slides
     * in, over 217 ms against 167 ms for the fade. Disabled or absent views are skipped.
     */
    public final void d(
            List<Animator> animators,
            boolean captionEnabled,
            TextView captionView,
            int captionViewState,
            int previousCaptionState,
            int newCaptionState) {
        if (captionView == null || !captionEnabled) {
            return;
        }

        if (newCaptionState == captionViewState || previousCaptionState == captionViewState) {
            boolean captionVisible = newCaptionState == captionViewState;
            Animator captionAnimator =
                    ObjectAnimator.ofFloat(captionView, View.ALPHA, captionVisible ? 1f : 0f);
            captionAnimator.setDuration(167L);
            captionAnimator.setInterpolator(AnimationUtils.a);
            animators.add(captionAnimator);
            if (captionVisible) {
                Animator translationAnimator =
                        ObjectAnimator.ofFloat(
                                captionView, View.TRANSLATION_Y, -h, 0);
                translationAnimator.setDuration(217L);
                translationAnimator.setInterpolator(AnimationUtils.d);
                animators.add(translationAnimator);
            }
        }
    }

    public final TextView f(int captionState) {
        switch (captionState) {
            case 1:
                return m;
            case 2:
                return r;
            default:
                return null;
        }
    }

    /**
     * Clears k_2 and stops any running animation. If state 1 was shown, the target becomes 2 when
     * q is set and p is non-empty, otherwise 0.
     */
    public void h() {
        k_2 = null;
        c();
        if (i == 1) {
            if (q && !TextUtils.isEmpty(p)) {
                j = 2;
            } else {
                j = 0;
            }
        }
        k(
                i,
                j,
                j(m, null));
    }

    /**
     * True only when the target is state 1, m exists and k_2 is non-empty.
     */
    public boolean e() {
        return j == 1
                && m != null
                && !TextUtils.isEmpty(k_2);
    }

    public void c() {
        // Cancelling still runs onAnimationEnd, so i jumps to the pending state and g is cleared.
        if (g != null) {
            g.cancel();
        }
    }

    public int g() {
        // -1 when m does not exist.
        return m != null ? m.getCurrentTextColor() : -1;
    }

}

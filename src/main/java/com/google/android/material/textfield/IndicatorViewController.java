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
import android.view.ViewGroup.LayoutParams;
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
 * Manages the caption row under the text input layout. Caption state 1 shows the error view,
 * state 2 the helper text view and state 0 no caption view.
 */
public final class IndicatorViewController {
    public final Context context;
    public final TextInputLayout textInputView;

    public LinearLayout indicatorArea;
    public int indicatorsAdded;
    public FrameLayout captionArea;
    public int captionViewsAdded;
    public Animator captionAnimator;

    /**
     * Distance in pixels that an incoming caption slides down from, moving from
     * -captionTranslationYPx to 0.
     */
    public final float captionTranslationYPx;

    /**
     * captionToShow is the target caption state and captionDisplayed the state currently shown.
     * captionDisplayed catches up only once a change completes.
     */
    public int captionToShow;
    public int captionDisplayed;
    public boolean errorEnabled;
    public TextView errorView;
    public CharSequence errorText;
    public int errorTextAppearance;
    public ColorStateList errorViewTextColor;

    public boolean helperTextEnabled;
    public CharSequence helperText;
    public TextView helperTextView;
    public int helperTextTextAppearance;
    public ColorStateList helperTextViewTextColor;

    public Typeface typeface;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputView = textInputLayout;
        captionTranslationYPx = context.getResources()
                .getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void addIndicator(TextView indicatorView, int index) {
        // The row is built on first use. It holds the caption frame, then a Space with weight 1
        // that takes the spare width and pushes later views to the end.
        if (indicatorArea == null && captionArea == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            textInputView.addView(
                    indicatorArea, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            captionArea = new FrameLayout(context);
            indicatorArea.addView(captionArea, -1,
                    new FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            Space space = new Space(context);
            LinearLayout.LayoutParams spaceLayoutParams =
                    new LinearLayout.LayoutParams(0, 0, 1f);
            indicatorArea.addView(space, spaceLayoutParams);
            if (textInputView.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }
        // Indices 0 and 1 go into the frame container, all others straight into the row
        if (index == 0 || index == 1) {
            captionArea.setVisibility(View.VISIBLE);
            captionArea.addView(indicatorView);
            // captionViewsAdded counts the views in the frame and indicatorsAdded all indicators.
            // removeIndicator() decrements both and hides the containers when they reach zero.
            captionViewsAdded++;
        } else {
            // Row children start as frame (0) and space (1), so index 2 lands just after the
            // space.
            indicatorArea.addView(indicatorView, index);
        }
        indicatorArea.setVisibility(View.VISIBLE);
        indicatorsAdded++;
    }

    public void adjustIndicatorPadding() {
        // Line the captions up with the edit text's start and end padding
        final boolean editTextExists = indicatorArea != null && textInputView.getEditText() != null;
        if (editTextExists) {
            indicatorArea.setPaddingRelative(
                    textInputView.getEditText().getPaddingStart(),
                    /* top= */ 0,
                    textInputView.getEditText().getPaddingEnd(),
                    /* bottom= */ 0);
        }
    }

    /**
     * Must get the same index used in addIndicator(), or the view is removed from the wrong
     * container.
     */
    public void removeIndicator(TextView indicatorView, int index) {
        if (indicatorArea == null) {
            return;
        }
        if ((index == 0 || index == 1) && captionArea != null) {
            captionViewsAdded--;
            if (captionViewsAdded == 0) {
                captionArea.setVisibility(View.GONE);
            }
            captionArea.removeView(indicatorView);
        } else {
            indicatorArea.removeView(indicatorView);
        }
        indicatorsAdded--;
        if (indicatorsAdded == 0) {
            indicatorArea.setVisibility(View.GONE);
        }
    }

    /**
     * Animate only when laid out and enabled, and only when the state is changing or the shown
     * text differs from text.
     */
    public final boolean shouldAnimateCaption(TextView textView, CharSequence text) {
        return textInputView.isLaidOut()
                && textInputView.isEnabled()
                && (captionToShow != captionDisplayed
                        || textView == null
                        || !TextUtils.equals(textView.getText(), text));
    }

    /**
     * Animated path: captionDisplayed is updated in onAnimationEnd. Otherwise visibility is swapped
     * at once. Both paths then update the layout's edit text background, label and box.
     */
    public final void updateCaptionViewsVisibility(
            final int previousCaptionState, final int newCaptionState, boolean shouldAnimateCaption) {
        if (shouldAnimateCaption) {
            AnimatorSet set = new AnimatorSet();
            captionAnimator = set;
            List<Animator> animators = new ArrayList<>();
            // Helper text animators (state 2) are added before error ones (state 1).
            createCaptionAnimators(
                    animators,
                    helperTextEnabled,
                    helperTextView,
                    2,
                    previousCaptionState,
                    newCaptionState);
            createCaptionAnimators(
                    animators,
                    errorEnabled,
                    errorView,
                    1,
                    previousCaptionState,
                    newCaptionState);
            AnimatorSetCompat.playTogether(set, animators);
            final TextView captionViewFromState =
                    getCaptionViewFromDisplayState(previousCaptionState);
            final TextView captionViewFromState2 =
                    getCaptionViewFromDisplayState(newCaptionState);
            set.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Because captionDisplayed is set only here, it differs from
                            // captionToShow while the set runs.
                            captionDisplayed = newCaptionState;
                            captionAnimator = null;
                            if (captionViewFromState != null) {
                                captionViewFromState.setVisibility(View.INVISIBLE);
                                // The error text is cleared only when leaving state 1, as in the
                                // non-animated path.
                                if (previousCaptionState == 1 && errorView != null) {
                                    errorView.setText(null);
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
                final TextView captionView = getCaptionViewFromDisplayState(newCaptionState);
                if (captionView != null) {
                    captionView.setVisibility(View.VISIBLE);
                    captionView.setAlpha(1f);
                }
            }

            if (previousCaptionState != 0) {
                final TextView captionView = getCaptionViewFromDisplayState(previousCaptionState);
                if (captionView != null) {
                    captionView.setVisibility(View.INVISIBLE);
                    if (previousCaptionState == 1) {
                        captionView.setText(null);
                    }
                }
            }

            captionDisplayed = newCaptionState;
        }

        textInputView.updateEditTextBackground();
        textInputView.updateLabelState(shouldAnimateCaption, false);
        textInputView.updateTextInputBoxState();
    }

    /**
     * Adds a fade for a caption that is entering or leaving. Only an entering caption also slides
     * in, over 217 ms against 167 ms for the fade. Disabled or absent views are skipped.
     */
    public final void createCaptionAnimators(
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
            captionAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
            animators.add(captionAnimator);
            if (captionVisible) {
                Animator translationAnimator =
                        ObjectAnimator.ofFloat(
                                captionView, View.TRANSLATION_Y, -captionTranslationYPx, 0);
                translationAnimator.setDuration(217L);
                translationAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                animators.add(translationAnimator);
            }
        }
    }

    public final TextView getCaptionViewFromDisplayState(int captionState) {
        switch (captionState) {
            case 1:
                return errorView;
            case 2:
                return helperTextView;
            default:
                return null;
        }
    }

    /**
     * Clears errorText and stops any running animation. If state 1 was shown, the target becomes 2
     * when helperTextEnabled is set and helperText is non-empty, otherwise 0.
     */
    public void hideError() {
        errorText = null;
        cancelCaptionAnimator();
        if (captionDisplayed == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                captionToShow = 2;
            } else {
                captionToShow = 0;
            }
        }
        updateCaptionViewsVisibility(
                captionDisplayed,
                captionToShow,
                shouldAnimateCaption(errorView, null));
    }

    /**
     * True only when the target is state 1, errorView exists and errorText is non-empty.
     */
    public boolean errorShouldBeShown() {
        return captionToShow == 1
                && errorView != null
                && !TextUtils.isEmpty(errorText);
    }

    public void cancelCaptionAnimator() {
        // Cancelling still runs onAnimationEnd, so captionDisplayed jumps to the pending state
        // and captionAnimator is cleared.
        if (captionAnimator != null) {
            captionAnimator.cancel();
        }
    }

    public int getErrorViewCurrentTextColor() {
        // -1 when errorView does not exist.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

}

/*
 * Exercises the text-field caption controller, the end icon delegates, the fade and reveal
 * listeners, the string helpers and the rounded list's touch selector under Robolectric, mostly on
 * views built from the application context. Each test builds its own views, calls the parts
 * directly rather than through user input, and reads back the fields and view properties they set.
 * The caption tests share layoutWith and errorOver to get a layout and a controller that is
 * showing state 1.
 */
package com.zaldara.xixicount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.text.StringUtils;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.EndIconAlphaUpdateListener;
import com.google.android.material.textfield.IndicatorViewController;
import com.google.android.material.textfield.NoEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transformation.CircularRevealEndListener;
import com.google.android.material.transformation.CircularRevealOverlayListener;
import com.google.android.material.transformation.TransformationChildCard;
import com.google.android.material.transformation.TransformationChildLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The library parts kept in the app, StringUtils and CornerListView. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The controller copies padding from the layout's edit text only when getEditText() finds one,
     * so each layout here is built around an edit text.
     */
    private TextInputLayout layoutWith(EditText edit) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.addView(edit);
        return layout;
    }

    /**
     * Helper at index 0 goes into the caption frame, and counter at index 2 lands after the frame
     * (0) and the space (1). The first addIndicator copies the edit text's 7 and 9 padding.
     * Removing helper takes captionViewsAdded from 1 to 0, which hides the frame, while
     * indicatorsAdded goes from 2 to 1, so the row stays. Removing counter then takes
     * indicatorsAdded to 0.
     */
    @Test
    public void captionRowAddsAndRemovesIndicators() {
        EditText edit = new EditText(context);
        edit.setPaddingRelative(7, 0, 9, 0);
        IndicatorViewController captions = new IndicatorViewController(layoutWith(edit));
        TextView helper = new TextView(context);
        TextView counter = new TextView(context);
        captions.addIndicator(helper, 0);
        captions.addIndicator(counter, 2);
        assertSame(captions.captionArea, helper.getParent());
        assertEquals(2, captions.indicatorArea.indexOfChild(counter));
        assertEquals(7, captions.indicatorArea.getPaddingStart());
        assertEquals(9, captions.indicatorArea.getPaddingEnd());

        captions.removeIndicator(helper, 0);
        assertEquals(View.GONE, captions.captionArea.getVisibility());
        assertEquals(View.VISIBLE, captions.indicatorArea.getVisibility());
        captions.removeIndicator(counter, 2);
        assertEquals(View.GONE, captions.indicatorArea.getVisibility());
    }

    /** An error caption shown (state 1) with a helper text (state 2) behind it. */
    private IndicatorViewController errorOver(
            TextInputLayout layout, TextView error, TextView helper) {
        // Error at index 0 and helper at index 1 both go into the frame. With both states set to
        // 1, hideError starts from the error, and the enabled, non-empty helper text makes state 2
        // its target.
        IndicatorViewController captions = new IndicatorViewController(layout);
        captions.addIndicator(error, 0);
        captions.addIndicator(helper, 1);
        error.setText("错误");
        captions.errorView = error;
        captions.errorEnabled = true;
        captions.errorText = "错误";
        captions.helperTextView = helper;
        captions.helperTextEnabled = true;
        captions.helperText = "提示";
        captions.captionDisplayed = 1;
        captions.captionToShow = 1;
        return captions;
    }

    /**
     * This layout is never attached or laid out, so shouldAnimateCaption is false and hideError
     * swaps at once. captionDisplayed becomes 2, the error view is hidden with its text cleared,
     * and errorShouldBeShown turns false because captionToShow is 2 and errorText is null.
     */
    @Test
    public void leavingTheErrorSwitchesToHelperAtOnceOrAnimated() {
        TextView error = new TextView(context);
        TextView helper = new TextView(context);
        IndicatorViewController captions =
                errorOver(layoutWith(new EditText(context)), error, helper);
        assertTrue(captions.errorShouldBeShown());
        assertEquals(error.getCurrentTextColor(), captions.getErrorViewCurrentTextColor());
        captions.hideError();
        assertEquals(2, captions.captionDisplayed);
        assertFalse(captions.errorShouldBeShown());
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        assertEquals(View.VISIBLE, helper.getVisibility());

        // Once attached to an activity and idled, the layout counts as laid out. The same
        // hideError then takes the animated path, and captionDisplayed stays 1 until the set ends.
        TextInputLayout shown = layoutWith(new EditText(context));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(shown);
        shadowOf(Looper.getMainLooper()).idle();
        TextView error2 = new TextView(context);
        TextView helper2 = new TextView(context);
        captions = errorOver(shown, error2, helper2);
        captions.hideError();
        assertNotNull(captions.captionAnimator);
        assertEquals(1, captions.captionDisplayed);
        // 300 ms outlasts the 217 ms slide. onAnimationEnd then sets state 2, drops
        // captionAnimator, hides the error and leaves the helper at alpha 1 and translation 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(captions.captionAnimator);
        assertEquals(2, captions.captionDisplayed);
        assertEquals(View.INVISIBLE, error2.getVisibility());
        assertEquals(1f, helper2.getAlpha(), 0f);
        assertEquals(0f, helper2.getTranslationY(), 0f);
    }

    /**
     * The edit text starts masked with the cursor at 3, so the icon is expected to be unchecked
     * after initialize.
     */
    @Test
    public void passwordToggleUnmasksKeepingCursorAndNoIconClearsIt() {
        EditText edit = new EditText(context);
        edit.setText("secret");
        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edit.setSelection(3);
        TextInputLayout layout = layoutWith(edit);
        new PasswordToggleEndIconDelegate(layout).initialize();
        assertNotNull(layout.endIconView.getDrawable());
        assertEquals(context.getText(R.string.password_toggle_content_description),
                layout.endIconView.getContentDescription());
        assertFalse(layout.endIconView.isChecked());

        // The click finds a PasswordTransformationMethod and removes it, then puts the saved
        // selection end of 3 back.
        layout.endIconView.performClick();
        assertNull(edit.getTransformationMethod());
        assertEquals(3, edit.getSelectionEnd());
        // The append passes through the watcher's beforeTextChanged, which re-syncs checked to
        // true now that the text is unmasked.
        edit.append("!");
        assertTrue(layout.endIconView.isChecked());
        // A previous icon of 1 makes the changed listener put masking back on the edit text.
        layout.endIconChangedListeners.get(0).onEndIconChanged(layout, 1);
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Replacing the delegate clears the drawable, description and click listener that
        // initialize set.
        new NoEndIconDelegate(layout).initialize();
        assertNull(layout.endIconView.getDrawable());
        assertNull(layout.endIconView.getContentDescription());
        assertFalse(layout.endIconView.hasOnClickListeners());
    }

    @Test
    public void fadeAndRevealListenersDriveTheirViews() {
        TextInputLayout layout = layoutWith(new EditText(context));
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animation linear, so fraction 0.25 of the range 0 to 1
        // yields 0.25.
        fade.setInterpolator(null);
        // The listener writes alpha to the delegate's end icon view, which the assertion reads
        // through the layout.
        fade.addUpdateListener(new EndIconAlphaUpdateListener(new ClearTextEndIconDelegate(layout) {
            @Override
            public void initialize() {
            }
        }));
        fade.setCurrentFraction(0.25f);
        assertEquals(0.25f, layout.endIconView.getAlpha(), 0.001f);

        TransformationChildCard widget = new TransformationChildCard();
        ColorDrawable overlay = new ColorDrawable(Color.RED);
        // Both listeners ignore their animator and never store the behavior, so null is passed for
        // each.
        CircularRevealOverlayListener overlayListener =
                new CircularRevealOverlayListener(null, widget, overlay);
        overlayListener.onAnimationStart(null);
        assertSame(overlay, widget.overlayDrawable);
        overlayListener.onAnimationEnd(null);
        assertNull(widget.overlayDrawable);

        TransformationChildLayout revealed = new TransformationChildLayout();
        new CircularRevealEndListener(null, revealed).onAnimationEnd(null);
        assertEquals(Float.MAX_VALUE, revealed.getRevealInfo().radius, 0f);
    }

    /**
     * Expects appendLabel to add the view's exception label to the builder in place and return
     * that text. A null middle fragment is expected to appear as the text null, and concat and
     * concat3 to join their arguments in order.
     */
    @Test
    public void stringHelpersKeepWhatTheyAreGiven() {
        RecyclerView view = new RecyclerView(context);
        StringBuilder builder = StringUtils.newBuilder("标签");
        assertEquals("标签" + view.exceptionLabel(), StringUtils.appendLabel(view, builder));
        assertEquals("标签" + view.exceptionLabel(), builder.toString());
        assertEquals("anullb", StringUtils.concatWithFragment("a", null, "b"));
        assertEquals("ab", StringUtils.concat("a", "b"));
        assertEquals("abc", StringUtils.concat3("a", "b", "c"));
    }

    /** The selector that a touch on the given row of a list of that many rows sets. */
    private int selectorAfterTouch(int rows, int row) {
        // Measuring and laying out at exactly 300 by 900 pixels creates the row children. Right
        // after layout the list is at its top, so child index row matches adapter position row.
        // The down event hits the row's vertical middle, and the result is the resource id the
        // list's selector drawable was created from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CornerListView list = new CornerListView(activity, null);
        String[] items = new String[rows];
        java.util.Arrays.fill(items, "行");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 900);
        View child = list.getChildAt(row);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10,
                (child.getTop() + child.getBottom()) / 2f, 0));
        return shadowOf(list.getSelector()).getCreatedFromResId();
    }

    /**
     * A top row gets the top-rounded selector, a middle row the center one, the last row the
     * bottom one, and a single row gets list_corner_round.
     */
    @Test
    public void touchSetsTheSelectorThatFitsTheRow() {
        assertEquals(R.drawable.list_corner_round_top, selectorAfterTouch(3, 0));
        assertEquals(R.drawable.list_corner_round_center, selectorAfterTouch(3, 1));
        assertEquals(R.drawable.list_corner_round_bottom, selectorAfterTouch(3, 2));
        assertEquals(R.drawable.list_corner_round, selectorAfterTouch(1, 0));
    }
}

/*
 * Drives the main screen under Robolectric. Each race-setting button opens a NumberPickerDialog,
 * and pick checks the dialog's starting index, sets a new one and confirms it. The test then
 * checks the button label and the extras of the intent sent to the timing screen. The history row
 * is checked against rows written straight into GameInfo, both on a fresh screen and on one
 * brought back through a restart. The about screen's rows are checked by the activity each one
 * starts, and the update log screen by the text it shows.
 */
package com.zaldara.xixicount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.count.core.util.NumberPickerDialog;

import com.zaldara.xixicount.privacy.PrivacyPolicyActivity;
import com.zaldara.xixicount.util.UpdateLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Race setup on the main screen, about and the update log. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Taps the button, checks where its picker starts, picks the entry at index and confirms. */
    private static void pick(View button, int startIndex, int index) {
        button.performClick();
        NumberPickerDialog dialog = (NumberPickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Checking the start index proves the button's default before anything is picked, so a
        // wrong default fails here rather than in the later label checks.
        assertEquals(startIndex, dialog.picker.getValue());
        dialog.picker.setValue(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets anything the confirm button posts finish before the caller
        // reads the button text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksGoToTheButtonsAndToTheTimingScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 on the game picker gives the "5000米" label and a game extra of 5000. The length
        // picker's index 0 gives 200, runner index 15 gives 20, and colour index 3 is sent
        // unchanged as colour 3.
        pick(main.btnGame, 3, 4);
        pick(main.btnLength, 4, 0);
        pick(main.btnRunner, 25, 15);
        pick(main.btnColor, 2, 3);
        assertEquals("5000米", main.btnGame.getText().toString());
        assertEquals("200米", main.btnLength.getText().toString());
        assertEquals("20", main.btnRunner.getText().toString());
        assertEquals("蓝色", main.btnColor.getText().toString());

        main.btnPicker.performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the later about click
        // is checked against its own entry.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(XixiCount.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        assertEquals(5000, extras.getInt("game"));
        assertEquals(200, extras.getInt("race"));
        assertEquals(20, extras.getInt("runners"));
        assertEquals(3, extras.getInt("color"));

        main.rlAbout.performClick();
        assertEquals(AboutXixicountActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyRowCountsSavedTestsAndOpensHistoryOnlyWhenThereAreSome() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity empty = screen.get();
        assertEquals("共有0条测试数据", empty.tvHistory.getText().toString());
        // With no saved tests the row must start nothing, so the null check proves the click is
        // ignored rather than opening an empty history.
        empty.rlHistory.performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        Db.exec("INSERT INTO GameInfo (Startdate, Startime) VALUES ('1', 5)");
        Db.exec("INSERT INTO GameInfo (Startdate, Startime) VALUES ('2', 9)");
        // A new screen is built after the inserts so its count comes from the two rows just
        // written.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("共有2条测试数据", main.tvHistory.getText().toString());
        main.rlHistory.performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back on the first screen after tests were saved, it counts them again.
        screen.pause().stop().restart().start().resume();
        // This screen was built before the inserts and showed 0. Reading 2 after restart and
        // resume shows the count is read again when the screen returns, not only at creation.
        assertEquals("共有2条测试数据", empty.tvHistory.getText().toString());
        empty.rlHistory.performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutRowsOpenUpdateLogAndPolicy() {
        AboutXixicountActivity about = Robolectric.buildActivity(AboutXixicountActivity.class).setup().get();
        about.tvUpdatelog.performClick();
        // The intent is kept so the update log screen below is started with exactly what the about
        // screen sent.
        Intent log = shadowOf(about).getNextStartedActivity();
        assertEquals(UpdateLogActivity.class.getName(), log.getComponent().getClassName());
        about.tvUserAgreement.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        UpdateLogActivity shown = Robolectric.buildActivity(UpdateLogActivity.class, log).setup().get();
        // The update log's content is taken as the first child of the content frame, a TextView
        // that must hold the whole update_log string.
        TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(shown.getString(R.string.update_log), text.getText().toString());
    }
}

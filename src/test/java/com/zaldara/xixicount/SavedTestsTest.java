/*
 * Exercises saving a timed race and reading saved tests back, reusing XixiCountTest's helpers to
 * start a race and tap runners. A saved race is opened in GameDetailsActivity and compared, runner
 * by runner, with the clock times taken at each tap. The history helper writes two tests straight
 * into GameInfo and GameDetails and reaches HistoryActivity through the main screen. Lists are
 * read through column, which collects one view's text from each shown row. History rows are
 * long-pressed to pick a delete entry from their menu, and the last test checks the vest colours
 * against the theme background by contrast.
 */
package com.zaldara.xixicount;

import static com.zaldara.xixicount.XixiCountTest.idle;
import static com.zaldara.xixicount.XixiCountTest.started;
import static com.zaldara.xixicount.XixiCountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.util.text.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Save and results, history. */
@RunWith(RobolectricTestRunner.class)
public class SavedTestsTest {

    /** The text of the view with this id in each shown row of the list. */
    private static List<String> column(ListView list, int id) {
        // Idling first lets the list lay out its rows, so its children exist before they are read.
        idle(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without this id are skipped, so a row laid out differently from the data rows
            // adds nothing to the result.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static String date(long millis) {
        // Uses the pattern the screens print, with the default time zone and locale, so the
        // expected text follows the machine the test runs on.
        return new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date(millis));
    }

    @Test
    public void savedRaceShowsEachRunnersFinalTime() {
        // A 400 m race on 400 m laps is one lap, so one tap per runner finishes each of the three.
        XixiCount count = started(400, 400, 3);
        List<String> times = new ArrayList<>();
        for (int runner = 1; runner <= 3; runner++) {
            // tap returns the clock at the moment of the click, which is the final time the
            // results screen must show for that runner.
            times.add(TimeUtils.formatDuration(tap(count, runner)));
        }
        count.btnSave.performClick();
        assertEquals(View.VISIBLE, count.btnResult.getVisibility());
        // Endflag is expected to equal the three finished runners, and the running tables Races
        // and Runner must be empty once the race is saved.
        assertEquals(3, Db.value("SELECT Endflag FROM GameInfo WHERE Startime = ?", count.startTime));
        assertEquals(0, Db.value("SELECT COUNT(*) FROM Races") + Db.value("SELECT COUNT(*) FROM Runner"));

        count.btnResult.performClick();
        Intent intent = shadowOf(count).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        // The heading formats startDate, which holds milliseconds as text, with the same pattern
        // as date.
        assertEquals("测试开始时间：" + date(Long.parseLong(count.startDate)), details.dateText.getText().toString());
        assertEquals(List.of("1", "2", "3"), column(details.detailsList, R.id.tv_details_num));
        assertEquals(times, column(details.detailsList, R.id.tv_details_time));

        // Back is sent through onKeyDown directly; the screen must start the main screen and
        // finish itself.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    /** Two saved tests whose ids differ from their Startime keys, opened from the main screen. */
    private static HistoryActivity history() {
        // The rows get ids 1 and 2 while their Startime keys are 5000 and 9000, so details are
        // found only when the screens look them up by Startime.
        Db.exec("INSERT INTO GameInfo (Startdate, Startime, Runners, Endflag) VALUES ('1700000000000', 5000, 3, 2)");
        Db.exec("INSERT INTO GameInfo (Startdate, Startime, Runners, Endflag) VALUES ('1710000000000', 9000, 2, 2)");
        for (int runner = 1; runner <= 3; runner++) {
            // The first test has three runners in vest colour 2 with times 60001 to 60003 ms; the
            // second has two runners in colour 1 with 70001 and 70002 ms.
            Db.exec("INSERT INTO GameDetails (Startdate, Startime, VestColor, VestNum, ResultTime)"
                    + " VALUES ('1700000000000', 5000, 2, ?, ?)", runner, 60000 + runner);
        }
        for (int runner = 1; runner <= 2; runner++) {
            Db.exec("INSERT INTO GameDetails (Startdate, Startime, VestColor, VestNum, ResultTime)"
                    + " VALUES ('1710000000000', 9000, 1, ?, ?)", runner, 70000 + runner);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rlHistory.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    private static void longPress(ListView list, int position, int menuIndex) {
        idle(0);
        // Long-pressing the row at this list position opens its menu, and menuIndex picks the
        // entry: 0 deletes that test, 1 deletes all of them.
        list.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(menuIndex);
        idle(0);
    }

    @Test
    public void historyListsTestsAndOpensTheTappedOne() {
        HistoryActivity history = history();
        // Data rows start at list position 1, so positions 1 and 2 hold the tests keyed 5000 and
        // 9000.
        assertEquals(List.of("1:", "2:"), column(history.lvGameinfo, R.id.tv_id));
        assertEquals(List.of("测试时间：" + date(1700000000000L), "测试时间：" + date(1710000000000L)),
                column(history.lvGameinfo, R.id.tv_gamebatch));
        assertEquals(List.of("测试人数3", "测试人数2"), column(history.lvGameinfo, R.id.tv_runners));
        assertEquals(List.of("完成人数2", "完成人数2"), column(history.lvGameinfo, R.id.tv_endflag));

        // Position 2 is the second test, so the details must list its two runners with 70001 and
        // 70002 ms.
        history.lvGameinfo.performItemClick(history.lvGameinfo.getChildAt(2), 2, 2);
        Intent intent = shadowOf(history).getNextStartedActivity();
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        assertEquals(List.of("1", "2"), column(details.detailsList, R.id.tv_details_num));
        assertEquals(List.of(TimeUtils.formatDuration(70001), TimeUtils.formatDuration(70002)), column(details.detailsList, R.id.tv_details_time));
    }

    @Test
    public void longPressDeletesOneTestUpToTheLast() {
        HistoryActivity history = history();
        // Deleting at position 1 removes the 5000 test and its three detail rows, while the 9000
        // test keeps its two.
        longPress(history.lvGameinfo, 1, 0);
        assertEquals(List.of("2:"), column(history.lvGameinfo, R.id.tv_id));
        assertEquals(0, Db.value("SELECT COUNT(*) FROM GameDetails WHERE Startime = 5000"));
        assertEquals(2, Db.value("SELECT COUNT(*) FROM GameDetails WHERE Startime = 9000"));

        // After the first delete the remaining test has moved up to position 1, so the same press
        // removes it and both tables end empty.
        longPress(history.lvGameinfo, 1, 0);
        assertEquals(List.of(), column(history.lvGameinfo, R.id.tv_id));
        assertEquals(0, Db.value("SELECT COUNT(*) FROM GameInfo") + Db.value("SELECT COUNT(*) FROM GameDetails"));
    }

    @Test
    public void longPressDeletesAllAndGoesBackToMain() {
        HistoryActivity history = history();
        // Entry 1 clears both tables, and the screen then returns to the main screen.
        longPress(history.lvGameinfo, 2, 1);
        assertEquals(0, Db.value("SELECT COUNT(*) FROM GameInfo") + Db.value("SELECT COUNT(*) FROM GameDetails"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyNumberAndVestColourShowsOnTheResultsBackground() {
        HistoryActivity history = history();
        history.lvGameinfo.performItemClick(history.lvGameinfo.getChildAt(1), 1, 1);
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // The background colour is read from the details screen's theme, since that screen draws
        // the vest colours against it.
        TypedArray theme = details.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        float background = Color.luminance(theme.getColor(0, 0));
        theme.recycle();
        for (int colour : MainActivity.colorValues) {
            float lighter = Math.max(background, Color.luminance(colour));
            float darker = Math.min(background, Color.luminance(colour));
            // The contrast ratio is (lighter luminance + 0.05) / (darker + 0.05). On a background
            // of luminance 1.0, a colour of luminance 0.5 gives 1.05 / 0.55 ≈ 1.91 and passes,
            // while 0.65 gives exactly 1.5 and fails the strict check. The hex string names the
            // failing colour.
            assertTrue(Integer.toHexString(colour), (lighter + 0.05f) / (darker + 0.05f) > 1.5f);
        }
    }
}

/*
 * Drives the timing screen XixiCount and holds static helpers that SavedTestsTest also uses.
 * screen and open start it with game distance, lap length and runner count as intent extras,
 * started presses start, and tap clicks a runner's grid cell. Time moves only when idle advances
 * the main looper, so the clock value read just before a click is the time that click records. The
 * tests check lap counting and finishing in the Races and Runner tables, the stopped clock, and
 * the list view. They also check the long-press corrections and the prompt for an unsaved race.
 */
package com.zaldara.xixicount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.count.core.util.NumberPickerDialog;
import app.util.text.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Timing a race, corrections on the timing screen. */
@RunWith(RobolectricTestRunner.class)
public class XixiCountTest {

    static ActivityController<XixiCount> screen(int game, int race, int runners) {
        // Vest colour 2 is fixed for every screen, so a later colour change can be told apart from
        // runners left at 2.
        Intent intent = new Intent().putExtra("game", game).putExtra("race", race)
                .putExtra("runners", runners).putExtra("color", 2);
        return Robolectric.buildActivity(XixiCount.class, intent).setup();
    }

    static XixiCount open(int game, int race, int runners) {
        return screen(game, race, runners).get();
    }

    /** Opens the timing screen and presses start. */
    static XixiCount started(int game, int race, int runners) {
        XixiCount count = open(game, race, runners);
        count.btnStart.performClick();
        // Idling 60 ms lets the start take effect and the clock advance before the first tap.
        idle(60);
        return count;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the grid cell of the runner with this number, as a user taps it; gives the clock time then. */
    static int tap(XixiCount count, int runnerId) {
        // The looper does not run between this read and the click, so this clock value equals the
        // time the click records.
        int clock = count.elapsed;
        AdapterView<?> grid = count.gvRunner;
        for (int position = 0; position < grid.getCount(); position++) {
            // Positions are found through count.runners rather than assumed to equal the runner
            // number minus one.
            if (count.runners.get(position).id == runnerId) {
                grid.performItemClick(grid.getChildAt(position), position, position);
                idle(60);
                return clock;
            }
        }
        // Fails the test when no runner has this number.
        throw new AssertionError("no runner " + runnerId);
    }

    /** Long-presses the runner's grid cell and picks the context menu entry at index. */
    static void longPress(XixiCount count, int runnerId, int index) {
        idle(0);
        for (int position = 0; position < count.gvRunner.getChildCount(); position++) {
            View cell = count.gvRunner.getChildAt(position);
            // Cells are matched by the number shown in tv_no, so only cells currently laid out can
            // be pressed.
            if (((TextView) cell.findViewById(R.id.tv_no)).getText().toString().equals("" + runnerId)) {
                cell.performLongClick();
                break;
            }
        }
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // In the tests below, entry 0 removes the runner's last lap and entry 1 opens a colour
        // picker.
        shadowOf(menu).clickOnItem(index);
        idle(0);
    }

    @Test
    public void raceRunsToTheEndByCountAllAndTaps() {
        XixiCount count = open(800, 400, 2);
        // 800 m on 400 m laps needs 2 laps, which the screen shows before start while the runner
        // grid is still hidden.
        assertTrue(count.timeView.getText().toString().contains("需数圈数:  2圈"));
        assertEquals(View.GONE, count.gvRunner.getVisibility());

        count.btnStart.performClick();
        idle(120);
        assertEquals(View.VISIBLE, count.gvRunner.getVisibility());
        // Pressing start writes one GameInfo row keyed by the screen's startTime.
        assertEquals(1, Db.value("SELECT COUNT(*) FROM GameInfo WHERE Startime = ?", count.startTime));
        assertTrue(count.timeView.getText().toString().matches("\\d\\d:\\d\\d\\.\\d\\d"));
        assertEquals(2, count.gvRunner.getCount());

        int firstLap = count.elapsed;
        // Count all records the current clock as lap 1 for every runner, so the lowest CurrentRace
        // becomes 1.
        count.btnCountAll.performClick();
        idle(60);
        assertEquals(1, Db.value("SELECT MIN(CurrentRace) FROM Races"));
        // Runner 1's tap is its second and last lap; the save button stays hidden until runner 2
        // finishes too.
        int lapOfOne = tap(count, 1);
        assertEquals(View.GONE, count.btnSave.getVisibility());
        tap(count, 2);

        assertEquals(View.VISIBLE, count.btnSave.getVisibility());
        assertEquals("800米测试全部结束，保存成绩", count.timeView.getText().toString());
        // For runner 1, R1 holds the count-all time, R2 holds the tap time, and Timekeeping keeps
        // the last lap recorded.
        assertEquals(firstLap, Db.value("SELECT R1 FROM Runner WHERE Id = 1"));
        assertEquals(lapOfOne, Db.value("SELECT R2 FROM Runner WHERE Id = 1"));
        assertEquals(lapOfOne, Db.value("SELECT Timekeeping FROM Races WHERE Id = 1"));
        assertEquals(2, Db.value("SELECT CurrentRace FROM Races WHERE Id = 2"));
        // Once every runner is done the clock stops, so 500 ms more leaves elapsed unchanged.
        int stopped = count.elapsed;
        idle(500);
        assertEquals(stopped, count.elapsed);
    }

    @Test
    public void countAllOnTheLastLapFinishesTheRace() {
        // A 400 m race is one lap, so count all finishes every runner at once, shows save and
        // hides count all.
        XixiCount count = started(400, 400, 2);
        count.btnCountAll.performClick();
        idle(60);
        assertEquals(View.VISIBLE, count.btnSave.getVisibility());
        assertEquals(View.GONE, count.btnCountAll.getVisibility());
    }

    @Test
    public void leavingTheTimingScreenStopsItsClock() {
        ActivityController<XixiCount> screen = screen(800, 400, 2);
        XixiCount count = screen.get();
        count.btnStart.performClick();
        idle(60);
        screen.pause().stop().destroy();
        // hasCallbacks with the activity as argument checks that no clock runnable is still queued
        // after destroy.
        assertFalse(count.handler.hasCallbacks(count));
    }

    @Test
    public void aLapTheRunnerTableCannotHoldIsNotCountedAsFinished() {
        XixiCount count = started(800, 400, 2);
        // Runner 1 is forced to lap 50, and recording lap 51 must then fail: recordRaceTime
        // returns 0 and the stored lap stays 50.
        Db.exec("UPDATE Races SET CurrentRace = 50 WHERE Id = 1");
        assertEquals(0, count.dao.recordRaceTime(1, 5000, 51, 0));
        assertEquals(50, Db.value("SELECT CurrentRace FROM Races WHERE Id = 1"));
    }

    @Test
    public void pullUpShowsTheListWithLastLapTimes() {
        XixiCount count = started(800, 400, 2);
        tap(count, 2);
        count.ivPullUp.performClick();
        idle(0);
        assertEquals(View.VISIBLE, count.lvRunner.getVisibility());
        assertEquals(View.GONE, count.gvRunner.getVisibility());
        View row = null;
        // The loop starts at child 1, so child 0 is never taken as a runner row.
        for (int i = 1; i < count.lvRunner.getChildCount(); i++) {
            View child = count.lvRunner.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_no)).getText().toString().equals("2")) {
                row = child;
            }
        }
        // The row shows runner 2's single lap time from R1 and its lap count of 1.
        assertEquals(TimeUtils.formatDuration((int) Db.value("SELECT R1 FROM Runner WHERE Id = 2")),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_current)).getText().toString());
        count.ivPullDown.performClick();
        assertEquals(View.VISIBLE, count.gvRunner.getVisibility());
    }

    @Test
    public void longPressDeletesLastLapOrChangesVestColour() {
        // 10000 m on 400 m laps is 25 laps, so the 23 taps on runner 2 below leave it unfinished
        // and its last lap can still be deleted.
        XixiCount count = started(10000, 400, 2);
        tap(count, 1);
        long firstLap = Db.value("SELECT R1 FROM Runner WHERE Id = 1");
        tap(count, 1);

        longPress(count, 1, 0);
        // Deleting runner 1's second lap sets it back to lap 1, restores Timekeeping to the first
        // lap's time and clears R2 to 0.
        assertEquals(1, Db.value("SELECT CurrentRace FROM Races WHERE Id = 1"));
        assertEquals(firstLap, Db.value("SELECT Timekeeping FROM Races WHERE Id = 1"));
        assertEquals(0, Db.value("SELECT R2 FROM Runner WHERE Id = 1"));
        for (int lap = 1; lap <= 23; lap++) {
            tap(count, 2);
        }
        longPress(count, 2, 0);
        // After 23 laps the delete leaves 22, and Timekeeping becomes the R22 time.
        assertEquals(22, Db.value("SELECT CurrentRace FROM Races WHERE Id = 2"));
        assertEquals(Db.value("SELECT R22 FROM Runner WHERE Id = 2"), Db.value("SELECT Timekeeping FROM Races WHERE Id = 2"));

        longPress(count, 2, 1);
        NumberPickerDialog picker = (NumberPickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The colour picker offers every entry of MainActivity.colorNames, indexes 0 to length
        // minus 1.
        assertEquals(MainActivity.colorNames.length - 1, picker.picker.getMaxValue());
        picker.picker.setValue(4);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Choosing 4 changes only runner 2; runner 1 keeps colour 2 from the intent.
        assertEquals(4, Db.value("SELECT Color FROM Races WHERE Id = 2"));
        assertEquals(2, Db.value("SELECT Color FROM Races WHERE Id = 1"));
    }

    @Test
    public void unsavedRaceAsksWhetherToContinueAndKeepsIt() {
        XixiCount first = started(800, 400, 2);
        tap(first, 1);

        // A second timing screen is opened while the first race has a recorded lap and has not
        // been saved.
        open(800, 400, 2);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("提示", shadowOf(prompt).getTitle().toString());
        assertEquals("检测到还有正在进行的测试任务，是否继续？", shadowOf(prompt).getMessage().toString());
        // The positive button continues the old race, so runner 1's lap 1 is still stored.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(prompt.isShowing());
        assertEquals(1, Db.value("SELECT CurrentRace FROM Races WHERE Id = 1"));
    }
}

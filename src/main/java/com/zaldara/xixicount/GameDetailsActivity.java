/*
 * Shows the detail rows of one recorded game. The launching intent supplies the start time as a
 * string of epoch milliseconds, the selected game's time key, and the loop and runner counts. The
 * start time is formatted into the date header. The time key selects rows from the GameDetails
 * table through the dao's helper, column list and row reader. Pressing back opens MainActivity and
 * finishes this screen.
 */
package com.zaldara.xixicount;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.GameDetailsAdapter;
import app.ui.dao.RaceCountDao;
import app.ui.model.VestResult;
import app.util.text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameDetailsActivity extends AppCompatActivity {

    public RaceCountDao dao;
    public  List<VestResult> details;
    public ListView detailsList;
    public String startDate;
    public long selectTime;
    public TextView dateText;
    public int loops;
    public int runner;
    public GameDetailsAdapter detailsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_details);
        detailsList = (ListView) findViewById(R.id.lv_details);
        dateText = (TextView) findViewById(R.id.tv_details_date);
        Bundle bundle = this.getIntent().getExtras();
        startDate = bundle.getString("Startdate");
        selectTime = bundle.getLong("selectTime");
        loops = bundle.getInt("loops");
        runner = bundle.getInt("runners");
        // startDate must parse as a long of epoch milliseconds; the pattern prints year, month,
        // day, hour and minute.
        dateText.setText(StringUtils.newBuilder("测试开始时间：").append(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date(Long.parseLong(startDate)))).toString());

        dao = new RaceCountDao(GameDetailsActivity.this, loops, runner);
        // Stored as a string because it is passed below as the selection argument for the Startime
        // column.
        dao.gameStyle = String.valueOf(selectTime);
        // Load the detail rows stored for the selected game; null when there are none or the query fails
        ArrayList<VestResult> list = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = dao.dbHelper.getReadableDatabase();
            cursor = database.query("GameDetails", dao.vestColumns, "Startime = ?",
                    new String[]{dao.gameStyle}, null, null, null);
            // An empty result leaves list null, so the list view gets no adapter, exactly as when
            // the query throws.
            if (cursor.getCount() > 0) {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(dao.readVestResult(cursor));
                }
            }
        } catch (Exception ex) {
            Log.e("XixiCountDao", "", ex);
            list = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        details = list;
        if (details != null) {

            detailsAdapter = new GameDetailsAdapter(GameDetailsActivity.this, details);
            detailsList.setAdapter(detailsAdapter);
        }
        // Added with isSelectable set to false, so the header row cannot be clicked or selected.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_game_details_head, null);
        detailsList.addHeaderView(headView, null, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent newIntent = new Intent();
            newIntent.setClass(GameDetailsActivity.this, MainActivity.class);
            this.startActivity(newIntent);
            finish();
        }
        return false;
    }
}

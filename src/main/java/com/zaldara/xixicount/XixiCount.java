/*
 * Runs one timed lap race on screen, backed by the SQLite tables of RaceCountDao. onCreate reads
 * the distance, lap length, runner count and colour from the intent extras, works out the lap
 * count, and either keeps rows left in Races/Runner or seeds new ones, then shows the runners in a
 * grid and a list. The state field drives both the screen layout in updateLayout and the clock in
 * run, which reposts itself through the handler every 50 ms while timing. Taps, the count-all
 * button and the context menu record or undo laps through the dao and then reload the shared
 * runners list. Saving writes one GameInfo row and one GameDetails row per runner before the
 * results screen is opened.
 */
package com.zaldara.xixicount;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.adapter.RunnerGridAdapter;
import app.ui.adapter.RunnerListAdapter;
import app.ui.dao.RaceCountDao;
import app.ui.widget.ConfirmDialogBuilder;
import app.count.core.util.NumberPickerDialog;
import app.ui.model.Race;
import app.util.text.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Runnable so that the activity itself can be posted to the handler as the clock tick;
 * run reads state to decide whether to post itself again.
 */
public class XixiCount extends AppCompatActivity implements Runnable {
    public int runnerCount;
    /**
     * Race distance and lap length, in metres as the info text shows them; both come from the
     * "game" and "race" extras.
     */
    public int gameDistance;
    public int raceLength;
    /**
     * Number of laps each runner must complete, derived from the two values above in onCreate.
     */
    public int loops;
    public int color;
    public String infoText;

    /**
     * Milliseconds shown on the clock. It is not reset on start, so pressing start again resumes
     * from this value rather than from zero.
     */
    public int elapsed = 0;

    /**
     * Count of runners that recordRaceTime reports as finished. It is fed back into every
     * recordRaceTime call, and state moves to 3 once it equals runnerCount.
     */
    public int finishedRunners;
    public String startDate;
    /**
     * Clock origin in milliseconds, set on start to now minus elapsed; it also keys the GameInfo
     * row that save updates.
     */
    public int startTime;
    public int selectedRunnerId;
    public Race selectedRunner;

    /**
     * Created in onCreate on the UI thread, so run and the views it touches stay on that thread.
     */
    public Handler handler;
    /**
     * Item ids for the context menu; onContextItemSelected switches on these same values.
     */
    private final static int CONTEXT_DELETE = 0;
    private final static int CONTEXT_COLOR = 1;
    @BindView(R.id.gv_runner) public GridView gvRunner;
    @BindView(R.id.lv_runner) public CornerListView lvRunner;
    @BindView(R.id.timeview) public TextView timeView;
    @BindView(R.id.btn_start) public Button btnStart;
    @BindView(R.id.btn_save) public Button btnSave;
    @BindView(R.id.btn_countall) public Button btnCountAll;
    @BindView(R.id.btn_result) public Button btnResult;
    @BindView(R.id.ll_pull) public LinearLayout llPull;
    @BindView(R.id.iv_pull_down) public ImageView ivPullDown;
    @BindView(R.id.iv_pull_up) public ImageView ivPullUp;
    public RelativeLayout.LayoutParams timeLayoutParams;
    public RaceCountDao dao;
    /**
     * One list instance is handed to both adapters; refreshRunners refills it in place rather than
     * replacing it.
     */
    public List<Race> runners = new ArrayList<>();
    public RunnerListAdapter listAdapter;
    public RunnerGridAdapter gridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xixi_count);
        ButterKnife.bind(this);
        handler = new Handler();
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras, or bundle is null here; a missing key reads as
        // 0.
        gameDistance = bundle.getInt("game");
        raceLength = bundle.getInt("race");
        runnerCount = bundle.getInt("runners");
        color = bundle.getInt("color");
         //获取参数进行图形化
        loops = (int) Math.ceil((double) gameDistance / (double) raceLength);
        // Summary text shown by updateLayout in state 0, before the clock starts.
        infoText = new StringBuilder("测试类型:  ")
                   .append(gameDistance)
                   .append("米\n跑道长度:  ")
                   .append(raceLength)
                   .append("米\n测试人数： ")
                   .append(runnerCount)
                   .append("人\n需数圈数:  ")
                   .append(loops)
                   .append("圈\n\n确认无误，点击[开始]进行计时！")
                   .toString();

        // Each listener instance is shared by the grid and the list, so both views behave the same
        // way.
        ItemClickListener itemClickListener = new ItemClickListener();
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        ContextMenuCreator menuCreator = new ContextMenuCreator();
        //添加监听器
        lvRunner.setOnItemClickListener(itemClickListener);
        lvRunner.setOnCreateContextMenuListener(menuCreator);
        gvRunner.setOnItemClickListener(itemClickListener);
        gvRunner.setOnCreateContextMenuListener(menuCreator);
        btnStart.setOnClickListener(buttonClickListener);
        btnSave.setOnClickListener(buttonClickListener);
        btnCountAll.setOnClickListener(buttonClickListener);
        btnResult.setOnClickListener(buttonClickListener);
        ivPullDown.setOnClickListener(buttonClickListener);
        ivPullUp.setOnClickListener(buttonClickListener);
        // 获得LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(this);
        // 将视图转换为View对象
        View header = inflater.inflate(R.layout.item_runner_head, null);
        // Passing false makes the header unselectable, so clicks only reach real runner rows.
        lvRunner.addHeaderView(header, null, false);

        // The dao is built with the lap and runner counts and is used for every database access
        // below.
        dao = new RaceCountDao(this, loops, runnerCount);
        Cursor cursor1 = null;
        Cursor cursor2 = null;
        SQLiteDatabase db = null;
        boolean hasData;
        try {
            // A previous task counts as present when Races and Runner together hold at least one
            // row; a failed query is treated as no data.
            db = dao.dbHelper.getReadableDatabase();
            // 使用查询获得游标
            cursor1 = db.query("Races",
                    new String[]{"COUNT(Id)"}, null, null, null, null, null);
            cursor2 = db.query("Runner", new String[]{"COUNT(Id)"}, null, null, null, null, null);
            hasData = cursor1.moveToFirst() && cursor2.moveToFirst() &&
                    (cursor1.getInt(0) + cursor2.getInt(0)) > 0 ;
            cursor1.close();
        } catch (Exception e) {
            hasData = false;
            Log.e("XixiCountDao", "", e);
        } finally {
            if (cursor1 != null) cursor1.close();
            if (cursor2 != null) cursor2.close();
            // Each block in this activity opens its own database handle and closes it in finally,
            // so no handle is held between calls.
            if (db != null) db.close();
        }

        // Both dialog buttons only dismiss it, so when old rows exist they are kept and listed,
        // and initData is not called.
        if (hasData) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            builder.title = "提示";
            builder.message = "检测到还有正在进行的测试任务，是否继续？";
            builder.cancelText = "取消";
            builder.cancelListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
            builder.confirmText = "确认";
            builder.confirmListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
            builder.show();
        } else {
            // Seeds fresh rows for the given runner count and colour when the tables were empty.
            dao.initData(runnerCount, color);
        }

        // State is still 0 here, so this lays out the info screen with only the start button
        // visible.
        updateLayout();
        // Loads the runners before the adapters are built, so both views start from the same rows.
        runners = dao.listRaces();
        gridAdapter = new RunnerGridAdapter(gvRunner, this, runners, loops);
        gvRunner.setAdapter(gridAdapter);
        listAdapter = new RunnerListAdapter(this, runners, loops);
        lvRunner.setAdapter(listAdapter);
    }

    public int state = 0; //计时界面状态

    @Override
    public void run() {
        Date date;
        switch (state) {
            case 1: {
                handler.postDelayed(this, 50);
                date = new Date();
                // Elapsed time is wall clock minus startTime, so a restart that set startTime =
                // now - elapsed continues counting from the earlier value.
                elapsed = (int) (date.getTime() - startTime);
                timeView.setText(TimeUtils.formatDuration(elapsed));
                break;
            }
            case 2: {
                handler.postDelayed(this, 50);
                date = new Date();
                elapsed = (int) (date.getTime() - startTime);
                timeView.setText(TimeUtils.formatDuration(elapsed));
                break;
            }
            case 3: {
                // Runs on the first tick after state becomes 3 and replaces the text updateLayout
                // set with one that names the distance.
                timeView.setText(gameDistance + "米测试全部结束，保存成绩");
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Stops the clock tick, which would otherwise repost itself on a destroyed screen.
        handler.removeCallbacks(this);
        super.onDestroy();
    }
    /**
     * One handler for every button and both pull arrows, dispatched on the view id.
     */
    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.btn_start: {
                    // Starting zeroes the finished count, stamps startDate and back-dates
                    // startTime by elapsed before the GameInfo row is written.
                    finishedRunners = 0;
                    startDate = String.valueOf(System.currentTimeMillis());
                    startTime = (int) (new Date().getTime() - elapsed);
                    SQLiteDatabase db_info = null;
                    try {
                        db_info = dao.dbHelper.getWritableDatabase();
                        // Any failure skips setTransactionSuccessful, so endTransaction in finally
                        // rolls the insert back.
                        db_info.beginTransaction();
                        ContentValues values = new ContentValues();
                        values.put("Startime", startTime);
                        values.put("Startdate", startDate);
                        values.put("Gamestyle", gameDistance);
                        values.put("Runners", runnerCount);
                        values.put("Loops", loops);
                        values.put("Endflag", finishedRunners);
                        db_info.insert("GameInfo", null, values);
                        db_info.setTransactionSuccessful();
                    } catch (SQLiteConstraintException e) {
                        Toast.makeText(dao.context, "主键重复", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.e("XixiCountDao", "", e);
                    } finally {
                        if (db_info != null) {
                            db_info.endTransaction();
                            db_info.close();
                        }
                    }
                    // The post only queues the tick, and state is set to 1 before the queue runs,
                    // so the first run call already sees timing state and keeps reposting.
                    handler.post(XixiCount.this);
                    state = 1;
                    refreshRunners();
                    updateLayout();
                    break;
                }
                // Adds one lap for every runner at the current elapsed time, unless the runner
                // furthest ahead has already reached the lap count.
                case R.id.btn_countall: {
                    SQLiteDatabase db_max = null;
                    Cursor cursor = null;
                    Race maxRace;
                    try {
                        db_max = dao.dbHelper.getReadableDatabase();
                        // In SQLite a bare MAX makes the other columns come from the row holding
                        // the maximum, so readRace gets the leading runner's row.
                        cursor = db_max.query("Races",
                                new String[]{"Id", "Color", "MAX(CurrentRace) as CurrentRace", "Timekeeping"},
                                null, null, null, null, null);
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            maxRace = dao.readRace(cursor);
                        } else {
                            maxRace = null;
                        }
                    } catch (Exception e) {
                        Log.e("XixiCountDao", "", e);
                        maxRace = null;
                    } finally {
                        if (cursor != null) cursor.close();
                        if (db_max != null) db_max.close();
                    }
                    // 所有人统一加一圈
                    if (maxRace.currentRace < loops) {
                        // Runner ids are taken as 1..runnerCount here. Each runner's currentRace
                        // is set one past countLaps before recording, in the same way for every
                        // id.
                        for (int i = 1; i <= runnerCount; i++) {
                            dao.currentRace = dao.countLaps(i) + 1;
                            // Runners reaching the last lap count as finished, as on an item click.
                            finishedRunners = dao.recordRaceTime(i, elapsed, loops, finishedRunners);
                        }
                        // Checked once after the loop, so the clock stops on its next tick when
                        // the last runner finishes through this button.
                        if (finishedRunners == runnerCount)
                            state = 3;
                    } else {
                        Toast.makeText(dao.context, "统一加圈失败", Toast.LENGTH_SHORT).show();
                    }
                    refreshRunners();
                    updateLayout();
                    break;
                }
                // Saving first updates Endflag on the GameInfo row whose Startime matches this
                // run, then copies every runner's result into GameDetails, then calls initData and
                // moves to state 4.
                case R.id.btn_save: {
                    SQLiteDatabase db_info = null;
                    try {
                        db_info = dao.dbHelper.getWritableDatabase();
                        db_info.beginTransaction();
                        ContentValues values = new ContentValues();
                        values.put("Endflag", finishedRunners);
                        db_info.update("GameInfo", values, "Startime = ?",
                                new String[]{String.valueOf(startTime)});
                        db_info.setTransactionSuccessful();
                    } catch (Exception e) {
                        Log.e("XixiCountDao", "", e);
                    } finally {
                        if (db_info != null) {
                            db_info.endTransaction();
                            db_info.close();
                        }
                    }
                    // Column order here must match the order of values appended in each SELECT
                    // below.
                    dao.insertSql = "INSERT INTO GameDetails( Startdate,Startime,VestColor,vestNum,resultTime) ";
                    List<Race> races = dao.listRaces();
                    SQLiteDatabase db_details = null;
                    try {
                        db_details = dao.dbHelper.getWritableDatabase();
                        db_details.beginTransaction();
                        // Builds one INSERT ... SELECT with one SELECT per runner joined by UNION
                        // ALL. For two runners it reads "SELECT d,t,c,1,r1 UNION ALL SELECT
                        // d,t,c,2,r2", each with its own colour and time. The values are appended
                        // as raw text with no quotes.
                        String selects = "";
                        int i = 0;
                        // 每人一行，用 UNION ALL 拼成一条插入语句
                        while (i < races.size()) {
                            Race race = races.get(i);
                            // These dao fields are overwritten per runner and only serve as
                            // scratch values for the string being built.
                            dao.race = race;
                            dao.vestNum = race.id;
                            dao.vestColor = race.color;
                            dao.resultTime = race.timekeeping;
                            dao.startTime = String.valueOf(startTime);
                            dao.startDate = startDate;
                            i++;
                            StringBuilder builder = new StringBuilder();
                            builder.append(selects);
                            builder.append("SELECT ");
                            builder.append(dao.startDate);
                            builder.append(",");
                            builder.append(dao.startTime);
                            builder.append(",");
                            builder.append(dao.vestColor);
                            builder.append(",");
                            builder.append(dao.vestNum);
                            builder.append(",");
                            builder.append(dao.resultTime);
                            // i has already been incremented, so the separator is skipped after
                            // the last runner.
                            if (i < races.size()) {
                                builder.append(" UNION ALL ");
                            }
                            selects = builder.toString();
                        }
                        // With no races, selects stays empty, the statement has no row source and
                        // execSQL fails into the generic catch.
                        dao.insertSql = dao.insertSql + selects;
                        db_details.execSQL(dao.insertSql);
                        db_details.setTransactionSuccessful();
                    } catch (SQLiteConstraintException e) {
                        Toast.makeText(dao.context, "主键重复", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.e("XixiCountDao", "", e);
                    } finally {
                        if (db_details != null) {
                            db_details.endTransaction();
                            db_details.close();
                        }
                    }
                    // Called with zeros after saving, in contrast to the runner count and colour
                    // that onCreate passes.
                    dao.initData(0, 0);
                    Toast.makeText(XixiCount.this, gameDistance + "米测试信息保存成功", Toast.LENGTH_SHORT).show();
                    // State 4 hides the timing views and shows only the result button. run stops
                    // too, since its default case does not repost.
                    state = 4;
                    updateLayout();
                    break;
                }
                case R.id.btn_result: {
                    Bundle bundle = new Bundle();// 创建需要发送的信息
                    Intent intent = new Intent(XixiCount.this, GameDetailsActivity.class);
                    bundle.putString("Startdate", startDate);
                    // startTime is widened to long here, as the receiving screen reads
                    // "selectTime".
                    bundle.putLong("selectTime", startTime);
                    bundle.putInt("race", raceLength);
                    bundle.putInt("runners", runnerCount);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                // Switches from grid to list. States 1 and 2 differ only in which view is shown,
                // so the clock keeps ticking through the switch.
                case R.id.iv_pull_up: {
                    gvRunner.setVisibility(View.GONE);
                    lvRunner.setVisibility(View.VISIBLE);
                    ivPullUp.setVisibility(View.GONE);
                    ivPullDown.setVisibility(View.VISIBLE);
                    state = 2;
                    updateLayout();
                    break;
                }
                // Switches back from list to grid and restores state 1.
                case R.id.iv_pull_down: {
                    gvRunner.setVisibility(View.VISIBLE);
                    lvRunner.setVisibility(View.GONE);
                    ivPullUp.setVisibility(View.VISIBLE);
                    ivPullDown.setVisibility(View.GONE);
                    state = 1;
                    updateLayout();
                    break;
                }
                default:
                    break;
            }
        }
    }
     //通过点击进行刷新
    public final void refreshRunners() {
        // Clears and refills the runners list that both adapters were given, then notifies both so
        // that grid and list redraw from the same rows.
        runners.clear();
        //调用dao里面的计算结果
        runners.addAll(dao.listRaces());
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }
    /**
     * Handles a tap on a runner in either view by recording a lap at the current elapsed time.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // When the list has a header, ListView maps the position past it, so this returns the
            // runner's Race in both views.
            selectedRunner = (Race) parent.getItemAtPosition(position);
             //选取的人的id
            selectedRunnerId = selectedRunner.id;
            System.out.println("点击了" + selectedRunnerId + "position" + position + "     view" + view.getId());
             //用来记录已经跑完的人
            finishedRunners = dao.recordRaceTime(selectedRunnerId, elapsed, loops, finishedRunners);
            if (finishedRunners == runnerCount)     //提示界面全都跑完
                state = 3;
            refreshRunners();
            updateLayout();
        }

    }
    /**
     * Applies the visibility and clock styling for the current state. It reads the clock's layout
     * params each time so that changes build on the params already set on the view.
     */
    public final void updateLayout() {
        timeLayoutParams = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
        DisplayMetrics dm;  //定义dis记录屏幕的各种参数，包括像素显示区域
        dm = this.getResources().getDisplayMetrics();
        int height = dm.heightPixels;   //获取屏幕的高度
        switch (state) {
            // State 0 resets the margins and shows the summary text left-aligned; start is the
            // only button shown.
            case 0: {   //暂未计时
                btnStart.setVisibility((View.VISIBLE));
                btnCountAll.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                lvRunner.setVisibility(View.GONE);
                gvRunner.setVisibility(View.GONE);
                btnResult.setVisibility(View.GONE);
                llPull.setVisibility(View.GONE);
                timeLayoutParams = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
                timeLayoutParams.setMargins(50, 100, 0, 0);
                timeView.setLayoutParams(timeLayoutParams);
                timeView.setText(infoText);
                timeView.setGravity(Gravity.LEFT);
                timeView.setTextSize(30);
                break;
            }
            // States 1 and 2 move the clock near the top, centred vertically, at a larger size,
            // with count-all and the matching pull arrow visible.
            case 1: {   //计时中,网格视图
                System.out.println("这里是case 1");
                btnStart.setVisibility(View.GONE);
                btnCountAll.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                btnResult.setVisibility(View.GONE);
                gvRunner.setVisibility(View.VISIBLE);
                lvRunner.setVisibility(View.GONE);
                llPull.setVisibility(View.VISIBLE);
                ivPullDown.setVisibility(View.GONE);
                ivPullUp.setVisibility(View.VISIBLE);
                // Only the top margin changes here; the left margin of 50 set in state 0 stays on
                // the params.
                timeLayoutParams.topMargin = 5; //控制距离顶部的外间距
                timeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                timeView.setLayoutParams(timeLayoutParams);
                timeView.setGravity(Gravity.CENTER);
                timeView.setTextSize(40);
                break;
            }
            case 2: {   //计时中，列表视图
                System.out.println("这里是case 2");
                btnStart.setVisibility(View.GONE);
                btnCountAll.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                btnResult.setVisibility(View.GONE);
                gvRunner.setVisibility(View.GONE);
                lvRunner.setVisibility(View.VISIBLE);
                llPull.setVisibility(View.VISIBLE);
                ivPullDown.setVisibility(View.VISIBLE);
                ivPullUp.setVisibility(View.GONE);
                timeLayoutParams.topMargin = 5;
                timeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                timeView.setLayoutParams(timeLayoutParams);
                timeView.setGravity(Gravity.CENTER);
                timeView.setTextSize(40);
                break;
            }
            // State 3 leaves the grid or list visible and swaps count-all for save; run then
            // overwrites this text on its final tick.
            case 3: {   //计时结束
                btnStart.setVisibility(View.GONE);
                btnCountAll.setVisibility(View.GONE);
                btnResult.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                timeView.setText("测试全部结束，保存成绩");
                timeView.setGravity(Gravity.CENTER);
                timeView.setTextSize(30);
                break;
            }
            // State 4 hides every list and button except the result button.
            case 4: {   //已保存信息
                btnResult.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                btnCountAll.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                lvRunner.setVisibility(View.GONE);
                gvRunner.setVisibility(View.GONE);
                llPull.setVisibility(View.GONE);
                timeView.setText("成绩保存成功，查看成绩");
                break;
            }
            default:
                break;
        }
    }
     //用于向系统注册菜单项，
    public class ContextMenuCreator implements View.OnCreateContextMenuListener {
        /**
         * Registered on both the grid and the list. The item ids match CONTEXT_DELETE and
         * CONTEXT_COLOR, which onContextItemSelected switches on.
         */
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("选择功能");
            menu.add(0, CONTEXT_DELETE, Menu.NONE, "删除最后一圈记录");
            menu.add(0, CONTEXT_COLOR, Menu.NONE, "修改该人员号码簿颜色");
        }
    }
    /**
     * Reads the runner's number from the tv_no text of the pressed row, so that text must parse as
     * an integer. Then it either removes the last lap or changes the vest colour.
     */
    @Override
       public boolean onContextItemSelected(MenuItem item) {
       AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
       // targetView is the row the menu was opened on, in the grid or the list.
       TextView tv = menuInfo.targetView.findViewById(R.id.tv_no);
       final String position = tv.getText().toString();
       final int runnerId = Integer.parseInt(position); //获取当前选择的ID
        switch (item.getItemId()) {
            case CONTEXT_DELETE: {//删除最后一圈数据
                // Worked case: countLaps returns 5, so lastLoop is 3. The R3 value is read as the
                // new total time, column R4 is zeroed, and CurrentRace is stored as 3.
                dao.currentRace = dao.countLaps(runnerId);
                int lastLoop = dao.currentRace - 2;
                // At or below zero no earlier column is read and the total time becomes 0. With
                // countLaps 2, R1 is zeroed and CurrentRace becomes 0.
                if (lastLoop > 0) {//大于两圈才能删除否则不能
                    Cursor cursor = null;
                    SQLiteDatabase db_search = null;
                    try {
                        db_search = dao.dbHelper.getReadableDatabase();
                         cursor = db_search.query("Runner", dao.runnerColumns, "id=?", new String[]{String.valueOf(runnerId)}, null, null, null);
                        // Any match overwrites gameId; the id filter is expected to match one
                        // Runner row.
                        while (cursor.moveToNext()) {
                            dao.gameId = cursor.getInt(cursor.getColumnIndex("R" + lastLoop));
                        }
                    } catch (Exception e) {
                        Log.e("XixiCountDao", "查询圈数失败", e);
                    }finally {
                        if(cursor != null)cursor.close();
                        if (db_search != null) db_search.close();
                    }

                } else {
                    System.out.println("该队员 还没跑完一圈，不能删除");
                    dao.gameId = 0;
                }
                SQLiteDatabase db_delete = null;
                try {
                    db_delete = dao.dbHelper.getWritableDatabase();
                    db_delete.beginTransaction();   //开始数据库事务
                        ContentValues values_del = new ContentValues();
                        // The zeroed column is currentRace - 1, taken before the decrement below,
                        // so it is the lap just removed.
                        values_del.put("R" + (dao.currentRace -1), 0);
                        db_delete.update("Runner", values_del, "Id = ?", new String[]{"" + runnerId});
                        ContentValues values = new ContentValues();
                        System.out.println("时间："+dao.gameId+"圈数"+dao.currentRace);
                        // Decrements by two from the countLaps value, mirroring the offset used
                        // when reading R + lastLoop.
                        dao.currentRace -= 2;
                        values.put("CurrentRace", dao.currentRace);
                        //修改计时时间总计
                        values.put("Timekeeping", dao.gameId);
                        db_delete.update("Races", values, "id=?", new String[]{"" + runnerId});
                        db_delete.setTransactionSuccessful();   //设置事务的成功标志
                } catch (Exception e) {
                    Log.e("XixiCountDao", "删除"+runnerId+"最后一圈成绩失败", e);
                }finally {
                    //因为前面调用了beginTransaction方法，事务结束的时候必须调用这个方法
                    if (db_delete != null){
                        db_delete.endTransaction();
                        db_delete.close();
                    }
                }
                refreshRunners();
                break;
            }

            case CONTEXT_COLOR: {//修改颜色
                 // The picker offers MainActivity.colorNames and hands back the picked index.
                 new NumberPickerDialog( this,
                                        "请选择号码簿颜色：",
                                        0,
                                     MainActivity.colorNames,
                                        2,
                                        new NumberPickerDialog.NumberPickerListener() {
                                             @Override
                                             public void onValueSelected( NumberPicker picker,Object colorSelected) {
                                                // The picked value is parsed as an integer, stored
                                                // in the color field and written as this runner's
                                                // Color in Races.
                                                color = Integer.parseInt(colorSelected.toString());
                                                SQLiteDatabase db_color = null;
                                                try {
                                                    db_color = dao.dbHelper.getWritableDatabase();
                                                    db_color.beginTransaction();
                                                    ContentValues values = new ContentValues();
                                                    values.put("Color", color);
                                                    db_color.update("Races", values, "id=?", new String[]{"" + runnerId});
                                                    db_color.setTransactionSuccessful();
                                                } catch (Exception e) {
                                                    Log.e("XixiCountDao", "修改" + runnerId + "号码簿颜色失败", e);
                                                } finally {
                                                    if (db_color != null) {
                                                        db_color.endTransaction();
                                                        db_color.close();
                                                    }
                                                }
                                                // Refresh runs inside the callback, so the views
                                                // update only after the user picks a colour.
                                                refreshRunners();
                                                }
                                             }
                                             ).show();
                break;
            }

        }
        // Returns the superclass result for both handled items.
        return super.onContextItemSelected(item);
    }

}

/*
 * Main setup screen for a counting test. Four buttons open NumberPickerDialogs; the chosen index
 * picks a value out of parallel name and value arrays, stores it in a field and shows its label on
 * the button. These fields start at 3000 m, 400 m, 30 runners and yellow. The start button packs
 * the current distance, track length, runner count and color index into an Intent for XixiCount.
 * The number of stored tests is read in onCreate with a COUNT query and again in onRestart; it is
 * shown in tvHistory and decides whether the history row opens HistoryActivity.
 */
package com.zaldara.xixicount;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dao.RaceCountDao;
import app.ui.model.GameInfo;
import app.count.core.util.NumberPickerDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate and reused by onRestart to reload the stored tests.
     */
    public RaceCountDao dao;

    /**
     * Shared by every launching branch of the click handler; each branch builds a fresh Intent
     * before starting it.
     */
    public Intent launchIntent = null;
    public Bundle extrasBundle;
	
    /**
     * Parallel to gameDistances: the picker returns an index and both arrays are read at that
     * index, so they must keep the same length and order.
     */
    public final String[] gameNames = {"800米","1000米","1500米"
			,"3000米","5000米","10000米"};
    public final int[] gameDistances = {800, 1000, 1500, 
			3000, 5000, 10000};
    /**
     * Parallel to raceLengths: 17 entries from 200 to 1000 in 50 m steps.
     */
    public final String[] raceLengthNames = {"200米","250米","300米","350米"
				,"400米","450米","500米","550米"
				,"600米","650米","700米","750米"
				,"800米","850米","900米","950米"
				, "1000米"};
    public final int[] raceLengths = {200, 250,300, 350, 400, 450
			, 500, 550,600, 650, 700, 750
			, 800, 850, 900, 950, 1000};
    /**
     * colorIndex stores a position in these arrays, and only that index is passed on to other
     * screens.
     */
    public static String[] colorNames = {"红色","绿色","黄色","蓝色","白色"};
    public static int[] colorValues = {Color.RED,Color.GREEN,Color.YELLOW
				,Color.BLUE,Color.WHITE};
    /**
     * Parallel to runnerCountNames: 46 entries from 5 to 50, so index n holds n + 5; index 25
     * holds 30, the default runner count.
     */
    public final int[] runnerCounts = {5,6,7,8,9,10,11,12,13,14,15,16,17,18,19
                            ,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35
                            ,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50};
    public final String[] runnerCountNames = {"5","6","7","8","9","10","11","12","13","14","15","16","17"
                                ,"18","19","20","21","22","23","24","25","26","27","28","29"
                                ,"30","31","32","33","34","35","36","37","38","39","40","41"
                                ,"42","43","44","45","46","47","48","49","50"};

	//默认值是3000米、400米、30人、8圈、黄色
    public int gameDistance = 3000, raceLength = 400, runnerCount = 30
                        , loopCount = 8, colorIndex=2;

    // 用于记录数据库的记录条数
    public int recordCount;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.btn_game) public Button btnGame;
     
    @BindView(R.id.btn_length) public Button btnLength;
    @BindView(R.id.btn_runner) public Button btnRunner;
    @BindView(R.id.btn_color) public Button btnColor;
    @BindView(R.id.btn_picker) public Button btnPicker;
    @BindView(R.id.tv_history) public TextView tvHistory;
    @BindView(R.id.rl_history) public RelativeLayout rlHistory;
    @BindView(R.id.rl_about) public RelativeLayout rlAbout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Bind ButterKnife inject
        ButterKnife.bind(this);
        // One listener instance serves all seven clickable views and tells them apart by view id.
        ClickListener listenter = new ClickListener();

        btnGame.setOnClickListener(listenter);
        btnLength.setOnClickListener(listenter);
        btnRunner.setOnClickListener(listenter);
        btnColor.setOnClickListener(listenter);
        btnPicker.setOnClickListener(listenter);
        rlHistory.setOnClickListener(listenter);
        rlAbout.setOnClickListener(listenter);

        // 统计GameInfo表中的记录条数
        recordCount = 0;
        // Built with the context only, unlike the lap- and runner-sized DAO that HistoryActivity
        // builds.
        dao = new RaceCountDao(this);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dao.dbHelper.getReadableDatabase();
            // COUNT(Id) yields a single row, so column 0 of the first row is the number of saved
            // tests.
            cursor = db.query("GameInfo", new String[]{"COUNT(Id)"}, null, null,
                              null, null, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                recordCount = cursor.getInt(0); //返回游标对象中位置为0的值
            }
        } catch (Exception ex) {
            // On any database error the failure is logged and the count stays 0, which keeps the
            // history row from opening.
            Log.e("XixiCountDao", "", ex);
        } finally {
            // Cursor and database are closed in finally, so they are released whether the query
            // succeeds or throws.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // onRestart takes the count again when the user comes back to this screen.
        tvHistory.setText(new StringBuilder("共有").append(recordCount).append("条测试数据").toString());

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Tests saved or deleted since onCreate change the count.
        List<GameInfo> saved = dao.listGameInfo();
        // listGameInfo returns null when no test is stored, and that counts as 0 here.
        recordCount = saved == null ? 0 : saved.size();
        tvHistory.setText(new StringBuilder("共有").append(recordCount).append("条测试数据").toString());
    }

    public class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // dialog stays null in the launching branches, so only the four picker branches end
            // with a dialog being shown.
            AlertDialog dialog = null;
			
            switch (view.getId()) {
                case R.id.btn_picker:{
                    launchIntent = new Intent(MainActivity.this, XixiCount.class);
                    extrasBundle = new Bundle();
                    extrasBundle.putInt("game", gameDistance);
                    extrasBundle.putInt("race", raceLength);
                    extrasBundle.putInt("runners", runnerCount);
                    extrasBundle.putInt("color", colorIndex);
                    launchIntent.putExtras(extrasBundle);
                    startActivity(launchIntent);
                    break;}
                case R.id.btn_game:
                    // The picked value is turned into an index through toString and parseInt. The
                    // 3 given here is the position of 3000米 in gameNames, which matches the
                    // default gameDistance.
                    dialog = new NumberPickerDialog(MainActivity.this,
                                                    "请选择测试类型",0,
                                                    gameNames,3,
                                                    new NumberPickerDialog.NumberPickerListener(){
                                                        @Override
                                                        public void onValueSelected(NumberPicker picker,
                                                                                    Object value) {
                                                            gameDistance=gameDistances[Integer.parseInt(value.toString())];
                                                            btnGame.setText(gameNames[Integer.parseInt(value.toString())]);
                                                        }
                                                    });
                    break;
                case R.id.btn_length:
                    // 4 is the position of 400米, the default raceLength.
                    dialog = new NumberPickerDialog(MainActivity.this,
                                                    "请选择跑道长度：",0,
                                                    raceLengthNames,4,
                                                    new NumberPickerDialog.NumberPickerListener(){
                                                        @Override
                                                        public void onValueSelected(NumberPicker picker,
                                                                                    Object value) {
                                                            raceLength=raceLengths[Integer.parseInt(value.toString())];
                                                            btnLength.setText(raceLengthNames[Integer.parseInt(value.toString())]);
                                                        }
                                                    });
                    break;
                case R.id.btn_runner:
                    // 25 is the position of "30" in runnerCountNames, the default runner count.
                    dialog = new NumberPickerDialog(MainActivity.this,
                                                    "请选择测试人数：",0,
                                                    runnerCountNames,25,
                                                    new NumberPickerDialog.NumberPickerListener(){
                                                        @Override
                                                        public void onValueSelected(NumberPicker picker,
                                                                                    Object value) {
                                                            runnerCount=runnerCounts[Integer.parseInt(value.toString())];
                                                            btnRunner.setText(runnerCountNames[Integer.parseInt(value.toString())]);
                                                        }
                                                    });
                    break;
                case R.id.btn_color:
                    // 2 is the position of 黄色 and equals the default colorIndex. Here the index
                    // itself is stored rather than a value from a parallel array.
                    dialog = new NumberPickerDialog(MainActivity.this,
                                                    "请选择号码簿颜色：",0,
                                                    colorNames,2,
                                                    new NumberPickerDialog.NumberPickerListener(){
                                                        @Override
                                                        public void onValueSelected(NumberPicker picker,
                                                                                    Object value) {
                                                            colorIndex=Integer.parseInt(value.toString());
                                                            btnColor.setText(colorNames[Integer.parseInt(value.toString())]);
                                                        }
                                                    });
                    break;
                case R.id.rl_history: //必须考核次数不为0，才能启动新的Activity
                    // With no saved tests there would be nothing to list, so the tap is ignored
                    // while recordCount is 0.
                    if (recordCount != 0) {
                        launchIntent = new Intent(MainActivity.this, HistoryActivity.class);
                        extrasBundle = new Bundle();
                        extrasBundle.putInt("color", colorIndex);
                        extrasBundle.putInt("loops", loopCount);
                        launchIntent.putExtras(extrasBundle);
                        startActivity(launchIntent);
                    }
                    break;
                case R.id.rl_about:
                    launchIntent = new Intent(MainActivity.this, AboutXixicountActivity.class);
                    startActivity(launchIntent);
                    break;
                default:
                    break;
            }
            // A single show call here covers all four picker branches.
            if(dialog!=null){
                dialog.show();
            }
        }
    }
}

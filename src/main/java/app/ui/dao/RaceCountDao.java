/*
 * Keeps a lap-counting race in SQLite through a DatabaseHelper: initData resets the Runner and
 * Races tables with one row per runner, recordRaceTime works out a runner's next lap and stores
 * its time in both tables, and the list and read methods turn GameInfo and Races rows into model
 * objects. Each method opens its own database from dbHelper and closes it before returning, so no
 * connection stays open between calls. Each write runs inside one transaction, so a failure part
 * way rolls all of it back. recordRaceTime gets its lap number from countLaps through the shared
 * currentRace field.
 */
package app.ui.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.ui.model.GameInfo;
import app.ui.model.Race;
import app.ui.model.VestResult;
import app.ui.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the mutable fields, the shown methods write only context, dbHelper and currentRace.
 */
public class RaceCountDao {

    public Context context;
    public DatabaseHelper dbHelper;
    public String startDate;
    public String startTime;
    public int gameId;
    /**
     * Lap number last worked out by countLaps; it keeps its value between calls when no row is
     * found.
     */
    public int currentRace;
    public int vestNum;
    public int resultTime;
    public String gameStyle;
    public int loops;




	/**
	 * The read methods look columns up by name, so each name they read must be in the array given
	 * to the query.
	 */
	public final String[] gameInfoColumns = {"Id","Startdate","Startime","Gamestyle","Runners","Loops","Endflag"};
    public final String[] vestColumns =  {"Id","Startdate","Startime","VestColor","VestNum","EmployeeNum","ResultTime",};
    public final String[] raceColumns = {"Id","Color","CurrentRace","Timekeeping"};
    public final String[] runnerColumns = {"Id","R1","R2 ","R3","R4","R5","R6","R7","R8","R9","R10",
        "R11","R12","R13","R14","R15","R16","R17","R18","R19","R20","R21",
        "R22","R23","R24","R25","R26","R27","R28","R29","R30","R31","R32","R33","R34","R35","R36",
        "R37","R38","R39","R40","R41","R42","R43","R44","R45","R46","R47","R48","R49","R50"};
    public Race race;
    public int vestColor;
    public String insertSql;

    public RaceCountDao(Context context,int raceCount,int RacesColor) {
        this.context = context;
        // Only the helper is made here; each method opens and closes the database itself.
        dbHelper = new DatabaseHelper(context);

    }

    public RaceCountDao(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * 更新圈数
     * @param runnerID 编号
     */
    public final int countLaps(int runnerID){
        SQLiteDatabase database=null;
        Cursor cs=null;
        try {
            database = dbHelper.getReadableDatabase();
            // initData gives each runner one Races row with ids 1 to raceCount, so at most one row
            // is expected here.
            cs = database.query("Races", raceColumns, "id=?", new String[]{String.valueOf(runnerID)}, null, null, null);
            while (cs.moveToNext()){
                // The next lap is the stored lap plus one, so a stored 0 gives 1 and a stored 3
                // gives 4.
                currentRace=cs.getInt(cs.getColumnIndex("CurrentRace"));
                if (currentRace==0){
                    currentRace=1;
                }else {
                    currentRace++;
                }
            }
        }catch (Exception e){
            // On failure the error is logged and currentRace is returned as it was before the
            // call.
            Log.e("XixiCountDao","查询圈数失败",e);
        }finally {
            if (cs!=null) cs.close();
            if (database!= null) database.close();
        }
        // If no row matched, this is still the value from an earlier call.
        return  currentRace;
    }

    /**
     * 依据表名清空数据
     * @param TableName  表名
     * @return
     */
    public boolean clearTable(String TableName){
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // A null where clause removes every row; the table name goes into the SQL as given.
            db.delete(TableName,null,null);
            db.setTransactionSuccessful();
            // The finally block still runs after this return and commits, since the transaction
            // was marked successful.
            return true;
        }catch (Exception e){
            Log.e("XixiCountDao","",e);
        }finally {
            if (db!=null){
                db.endTransaction();
                db.close();
            }
        }
        // Reached only after an exception, when the transaction has rolled back.
        return false;
    }

    /**
     * 依据开始时间删除数据
     * @param  startTime  开始时间
     * @param  table  表名
     * @return
     */
    public boolean deleteByStartTime(String startTime, String table){
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // Rows match on the Startime text exactly; true is returned even when no row matches.
            db.delete(table,"Startime = ?",new String[]{startTime});
            db.setTransactionSuccessful();
            return true;
       }catch (Exception e){
           Log.e("XixiCountDao","",e);
        }finally {
           if (db!=null){
               db.endTransaction();
               db.close();
            }
        }
        return false;
    }

	/*-----------------------------------------Races表操作--------------------------------------------*/

    public List<Race> listRaces(){
        List<Race> races = null;
        Cursor cs = null;
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getReadableDatabase();
            // Ordered by Timekeeping ascending, so the smallest recorded time comes first.
            cs = db.query("Races",raceColumns,null,null,null,null,"Timekeeping");
            // An empty table leaves races null rather than an empty list, as a failure does, so
            // callers must check for null.
            if (cs.getCount()>0){
                races = new ArrayList<>(cs.getCount());
                while (cs.moveToNext()){
                    Race r = readRace(cs);
                    races.add(r);
                }
            }
        }catch (Exception e){
            Log.e("XixiCountDao","",e);
            races = null;
        }finally {
            if(cs!=null){
                cs.close();
            }
            if (db!=null){
                db.close();
            }
        }
        return races;
    }

    public final Race readRace(Cursor cs){
        Race race = new Race();
        // Only Id, Color, CurrentRace and Timekeeping are copied into the Race.
        race.id= cs.getInt (cs.getColumnIndex("Id"));
        race.color= cs.getInt (cs.getColumnIndex("Color"));
        race.currentRace= cs.getInt (cs.getColumnIndex("CurrentRace"));
        race.timekeeping= cs.getInt (cs.getColumnIndex("Timekeeping"));
        return race;
    }
	/*--------------------------------------------gameInfo表操作-------------------------------*/

    public List<GameInfo> listGameInfo() {
        List<GameInfo> gameinfos = null;
        Cursor cs= null;
        SQLiteDatabase db=null;
        try {

            db=dbHelper.getReadableDatabase();
            cs=db.query("GameInfo",gameInfoColumns,null,null,null,null,null);

            // As with listRaces, no rows and failure both give null.
            if(cs.getCount()>0){
                gameinfos = new ArrayList<GameInfo>(cs.getCount());
                while (cs.moveToNext()){
                    GameInfo gi = readGameInfo(cs);
                    gameinfos.add(gi);
                }
            }
        }catch (Exception e){
            Log.e("XixiCountDao","",e);
            gameinfos = null;
        }finally {
            if (cs != null) {
                cs.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return gameinfos;
    }


    public final GameInfo readGameInfo(Cursor cs){
        GameInfo gi = new GameInfo();
        gi.id = cs.getInt( cs.getColumnIndex("Id"));
        gi.startDate = cs.getString( cs.getColumnIndex("Startdate"));
        gi.startTime= cs.getInt( cs.getColumnIndex("Startime"));
        gi.runners= cs.getInt( cs.getColumnIndex("Runners"));
        cs.getInt( cs.getColumnIndex("Loops"));
        gi.endFlag= cs.getInt(cs.getColumnIndex("Endflag"));
        return gi;
    }

    /** The saved test with this id, from the listed ones; null when none has it. */
    public GameInfo selectGameInfoById(int id) {
        // Loads the whole table and scans it in order, so the first row with that id wins.
        for (GameInfo gi : listGameInfo()) {
            if (gi.id == id) {
                return gi;
            }
        }
        return null;
    }

    /*----------------------------------------Vest表操作--------------------------------------*/

    public final VestResult readVestResult(Cursor cs){

        // Only VestNum, VestColor and ResultTime are set on the result.
        VestResult result = new VestResult();
        cs.getString(cs.getColumnIndex("Startdate"));
        result.vestNum=cs.getInt(cs.getColumnIndex("VestNum"));
        result.vestColor=cs.getInt(cs.getColumnIndex("VestColor"));
        result.resultTime=cs.getInt(cs.getColumnIndex("ResultTime"));
        return result;
    }



	/*-----------------------------------------Server操作--------------------------------------*/

    /**
     * 初始化那个游戏
     * @param raceCount 跑者总人数
     * @param RacesColor 默认Race 颜色
     */
    public void initData(int raceCount, int RacesColor) {
        SQLiteDatabase db = null;
        try {
            // Both tables are emptied and refilled in one transaction, so a failure leaves the old
            // rows in place.
            db = dbHelper.getWritableDatabase();

            //开启事务
            db.beginTransaction();
            //清空Runner表数据；
            Cursor cs = db.rawQuery("select * from Runner", null);
            // The delete runs only when rows exist; either way the table is empty before the
            // inserts.
            if (cs.getCount() != 0) {
                db.delete("Runner", null, null);

            }
            cs.close();
            //植入Runner表数据
            for (int i = 1; i <= raceCount; i++) {
                // Only Id is set; for raceCount 3 the rows are ids 1, 2 and 3, and a raceCount of
                // 0 leaves the table empty.
                db.execSQL("insert into Runner (Id) values (" + i + ")");
            }


            //清空Races表数据
            cs = db.rawQuery("select * from Races", null);
            if (cs.getCount() != 0) {
                db.delete("Races", null, null);
            }
            cs.close();
            //植入Races路数据
            for (int i = 1; i <= raceCount; i++) {
                ContentValues values = new ContentValues();
                values.put("Id", i);
                // Each Races row starts with the given color, and CurrentRace and Timekeeping stay
                // unset until the first lap is recorded.
                values.put("Color", RacesColor);
                db.insert("Races", null, values);
            }
            //标记事务成功
            db.setTransactionSuccessful();
            System.out.println("数据化初始成功");

        } catch (Exception e) {
            Log.e("XixiCountDao", "数据初始化失败", e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /*------------------------记录操作------------------------*/

    /**
     * 记录录入时间
     *
     * @param runnerID    跑者号码
     * @param raceTime    时间
     * @param currentRace 当前全局圈数
     * @param resultID    更新圈数的id
     */
    public int recordRaceTime(int runnerID, int raceTime, int currentRace, int resultID) {
        // countLaps opens and closes its own connection, so the lap is worked out before this
        // transaction begins.
        this.currentRace=countLaps(runnerID);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            System.out.println(this.currentRace);
            db.beginTransaction();//开启事务
            //更新Runner表
            ContentValues values = new ContentValues();
            // The lap number picks the Runner column, e.g. lap 4 writes R4. So the lap has to
            // match an existing R column; runnerColumns lists R1 to R50, as the Runner table has.
            values.put("R" + this.currentRace, raceTime);
            // Id = ? picks the runner's row; when no row matches, update changes nothing and
            // raises no error.
            db.update("Runner", values, "Id = ?", new String[]{runnerID + ""});
            //更新Races表
            values = new ContentValues();
            // Races holds the latest lap and time, which listRaces sorts by.
            values.put("CurrentRace", this.currentRace);
            values.put("Timekeeping", raceTime);
            db.update("Races", values, "id=?", new String[]{runnerID + ""});
            db.setTransactionSuccessful();//标记事务成功

        } catch (Exception e) {
            Log.e("XixiCountDao", "", e);
            // Nothing was recorded, so the lap counts for no one.
            return resultID;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();

            }
        }
        // The caller's lap is compared with the one just recorded: when they are equal, resultID
        // goes up by one, for example a caller lap of 2 with the runner now on lap 2 turns
        // resultID 5 into 6; otherwise resultID comes back unchanged.
        if (currentRace != this.currentRace) {
            return resultID;
        } else {
            resultID++;
            return resultID;

        }

    }
}

package app.ui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Races and Runner hold the race under way (Runner keeps the clock time of each lap in R1..R50,
 * enough for 10000 m on a 200 m track); GameInfo and GameDetails hold the saved tests, keyed by
 * the start clock Startime.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "xixicount.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Races (Id INTEGER PRIMARY KEY, Color INTEGER, CurrentRace INTEGER, Timekeeping INTEGER)");
        StringBuilder runner = new StringBuilder("CREATE TABLE Runner (Id INTEGER PRIMARY KEY");
        for (int lap = 1; lap <= 50; lap++) {
            runner.append(", R").append(lap).append(" INTEGER");
        }
        db.execSQL(runner.append(")").toString());
        db.execSQL("CREATE TABLE GameInfo (Id INTEGER PRIMARY KEY, Startdate TEXT, Startime INTEGER,"
                + " Gamestyle INTEGER, Runners INTEGER, Loops INTEGER, Endflag INTEGER)");
        db.execSQL("CREATE TABLE GameDetails (Id INTEGER PRIMARY KEY, Startdate TEXT, Startime INTEGER,"
                + " VestColor INTEGER, VestNum INTEGER, EmployeeNum INTEGER, ResultTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}

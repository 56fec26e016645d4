package com.zaldara.xixicount;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ui.db.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

/** Reads and seeds the app's database the way its own code opens it. */
final class Db {
    private Db() {
    }

    /** The first column of the first row of a query, as a long. */
    static long value(String sql, Object... args) {
        String[] text = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            text[i] = String.valueOf(args[i]);
        }
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
             Cursor cursor = db.rawQuery(sql, text)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    static void exec(String sql, Object... args) {
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.execSQL(sql, args);
        }
    }
}

/*
 * Wraps the SQLite file "media.db", whose single table holds one row per attempt: a picture path,
 * an app package and a timestamp as text. open must be called before getHacks or deleteHack,
 * because both use the db field that open sets. This class reads rows into Hack objects and clears
 * the table.
 */
package com.garralia.secreatvideolocker.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded attempts, one row each in table "hack".
 */
public class MediaDB extends SQLiteOpenHelper {

    SQLiteDatabase db;

    public MediaDB(Context context) {
        // This is version 1, and onUpgrade does nothing, so raising this number keeps the old
        // table exactly as it is.
        super(context, "media.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hack (id INTEGER PRIMARY KEY, path TEXT, app TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /**
     * Every row, newest first.
     */
    public List<Hack> getHacks() {
        List<Hack> hacks = new ArrayList<Hack>();
        // Timestamps are stored as text, so the cast makes the order numeric. In text order "999"
        // would sort above "1700000000000"; cast to integers it sorts last.
        Cursor cursor = db.query("hack", new String[]{"path", "app", "timestamp"}, null, null, null, null, "CAST(timestamp AS INTEGER) DESC");
        while (cursor.moveToNext()) {
            hacks.add(new Hack(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return hacks;
    }

    public void deleteHack() {
        // With no where clause every row is removed; picture files are not touched here.
        db.delete("hack", null, null);
    }
}

/*
 * SQLiteOpenHelper for loanflower.db. init keeps one writable connection in the static
 * liteDatabase field, which other code uses directly. On first open, onCreate makes the single
 * table.
 */
package com.ky.loanflower.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：搜索历史表 historyKeyTables
 */
public class CreateDataBase extends SQLiteOpenHelper {
    private static final String DB_NAME = "loanflower.db";
    private static final int DB_VERSION = 1;

    public static SQLiteDatabase liteDatabase;

    public CreateDataBase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 打开数据库（可写），已打开时不再重复打开
     */
    public static void init(Context context) {
        if (liteDatabase == null || !liteDatabase.isOpen()) {
            // The application context is used, so the helper and connection hold no reference to a
            // short-lived activity.
            liteDatabase = new CreateDataBase(context.getApplicationContext()).getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet. keyId numbers rows by itself,
        // so callers insert only keyName.
        db.execSQL("create table historyKeyTables(keyId INTEGER PRIMARY KEY AUTOINCREMENT, keyName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

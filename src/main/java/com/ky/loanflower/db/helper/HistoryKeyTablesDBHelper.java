/*
 * Keeps a short search history in the historyKeyTables table through the shared
 * CreateDataBase.liteDatabase. addHistoryKeyTablesInfo skips a keyword that is already stored.
 * When 8 or more rows exist, it deletes the row with the smallest keyId before inserting, so the
 * count stays at 8 once it gets there. queryHistoryKeyTables reads the keywords newest first by
 * keyId.
 */
package com.ky.loanflower.db.helper;

import android.content.ContentValues;
import android.database.Cursor;

import com.ky.loanflower.db.CreateDataBase;
import com.ky.loanflower.tools.utils.LogUtils;

import java.util.ArrayList;

public class HistoryKeyTablesDBHelper {


    //查询搜索的记录
    public static ArrayList<String> queryHistoryKeyTables() {

        ArrayList<String> listData = new ArrayList<>();

        //根据id倒叙排列，以存储时间
        Cursor cursor = CreateDataBase.liteDatabase.query("historyKeyTables", null, null, null, null, null, "keyId desc");
        //如果存在记录就添加，保证只有8个
        while (cursor.moveToNext()) {
            String historyKey = cursor.getString(cursor.getColumnIndex("keyName"));
            listData.add(historyKey);
            // The size is tested after each add, so reading stops once 9 keywords have been
            // collected.
            if (listData.size() > 8) {
                break;
            }
        }
        cursor.close();
        return listData;
    }

    //查询记录的数量
    public static int querySizeHistory() {
        Cursor cursor = CreateDataBase.liteDatabase.query("historyKeyTables", null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //判断是否存在
    private static boolean hasKeyName(String keyName) {
        Cursor cursor = CreateDataBase.liteDatabase.query("historyKeyTables", null, "keyName=?", new String[]{keyName}, null, null, null);
        boolean has = cursor.moveToFirst();
        cursor.close();
        return has;
    }


    public static void addHistoryKeyTablesInfo(String keyName) {
        if (hasKeyName(keyName)) {
            LogUtils.e(">>>>>>重复数据不添加至数据库<<<<<");
            return;
        }
        //判断数量，满8条时删除最早的一条
        int showSize = querySizeHistory();
        if (showSize >= 8) {
            LogUtils.e(">>>>>>数量大于8<<<<<" + showSize);
            // The subquery picks the row with the smallest keyId, the oldest one, and only that
            // row is removed for this insert.
            CreateDataBase.liteDatabase.execSQL("delete from historyKeyTables where keyId=(select min(keyId)  from historyKeyTables)");
        }
        ContentValues values = new ContentValues();
        values.put("keyName", keyName);
        CreateDataBase.liteDatabase.insert("historyKeyTables", null, values);

    }

}

/*
 * Stores post drafts in the draft_list table through DraftListDBHelper, one row per draft holding
 * its time, text and type. Each method opens a database from the helper for that call alone, and
 * add, delete and findAll close it afterwards. Rows are keyed by the autoincrement id that add
 * returns and that delete and update take.
 */
package com.norvetra.lanviria.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvetra.lanviria.db.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿的CRUD
 */
public class DraftDao {

    /**
     * Created per DraftDao instance from the given context.
     */
    private DraftListDBHelper mHelper;

    public DraftDao(Context context){
        mHelper=new DraftListDBHelper(context);
    }
    /**
     * 添加草稿
     * @return 新行的 id
     */
    public long add(String time,String String,String type){
        SQLiteDatabase db=mHelper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(DraftListDB.DraftList.COLUMN_STRING, String);
        cv.put(DraftListDB.DraftList.COLUMN_TIME, time);
        cv.put(DraftListDB.DraftList.COLUMN_TYPE, type);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
        // is what this method returns.
        Long id=db.insert(DraftListDB.DraftList.TABLE_NAME, null, cv);
        db.close();
        return id;
    }

    /**
     * 删除
     * @return 是否删除了记录
     */
    public boolean delete(int id){
        SQLiteDatabase db=mHelper.getWritableDatabase();
        // The id is bound as text. Because id is the primary key, at most one row is removed, so
        // the result is true exactly when a draft with that id existed.
        int result=db.delete(DraftListDB.DraftList.TABLE_NAME, "id=?", new String[]{id+""});
        db.close();
        return result==0?false:true;
    }

    /**
     * 查询
     * @return 所有草稿
     */
    public List<DraftInfo> findAll(){
        SQLiteDatabase db=mHelper.getReadableDatabase();
        List<DraftInfo> stars=new ArrayList<DraftInfo>();
        // The select list fixes the column order, so indexes 0 to 3 map to id, time, String and
        // type; reordering the select means updating the getters below. The String column ends up
        // in message.
        Cursor c=db.rawQuery("select id,time,String,type from draft_list", null);
        if (c!=null) {
            while (c.moveToNext()) {
                DraftInfo star = new DraftInfo();
                star.id = c.getInt(0);
                star.time = c.getString(1);
                star.message = c.getString(2);
                star.type = c.getString(3);
                stars.add(star);
            }
            c.close();
        }
        db.close();
        return stars;
    }

    /**
     * 修改
     * @return 是否修改了记录
     */
    public boolean update(int id, String time, String String,String type){
        SQLiteDatabase db=mHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(DraftListDB.DraftList.COLUMN_TIME, time);
        values.put(DraftListDB.DraftList.COLUMN_STRING, String);
        values.put(DraftListDB.DraftList.COLUMN_TYPE, type);
        // Overwrites time, text and type of the row with that id, and reports true when such a row
        // existed.
        int result=db.update(DraftListDB.DraftList.TABLE_NAME, values, "id=?", new String[]{id+""});
        return result==0?false:true;
    }
}

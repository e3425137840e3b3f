/*
 * Names the draft database, its schema version, and the draft_list table with its columns, and
 * builds the CREATE TABLE statement from those constants. The statement creates only the id, time,
 * type and String columns. title and url are named here but get no column, so using them would
 * need a schema change along with a higher VERSION.
 */
package com.norvetra.lanviria.db.dao;

/**
 * 数据库信息
 */
public interface DraftListDB {
    int VERSION=1;
    String DB_NAME="draft.db2";
    public interface DraftList{
        String TABLE_NAME="draft_list";
        String COLUMN_ID="id";
        String COLUMN_TIME="time";
        String COLUMN_STRING="String";
        String COLUMN_TITLE="title";
        String COLUMN_TYPE="type";
        String COLUMN_URL="url";
        String	SQL_CREATE_TABLE=
                "create table "+TABLE_NAME+"("+COLUMN_ID+" integer primary key autoincrement,"+COLUMN_TIME+" text,"+COLUMN_TYPE+" text,"+ COLUMN_STRING+" text)";
    }
}

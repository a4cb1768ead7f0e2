/*
 * Stores favourite, recently viewed and saved GIF entries in a local SQLite database, each row
 * keeping a remote id and an image URL, plus a file name for saved entries. Each data method opens
 * the database through the shared open helper, runs one query or write, and closes it before
 * returning. Readers map rows to CategoryDataModel objects, newest first, capped at ten when asked
 * for the home screen. Recent-view and saved-image inserts first delete any row with the same id,
 * so a re-added id appears once and moves to the newest position.
 */
package com.belrirel.bird.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrirel.bird.model.CategoryDataModel;

import java.util.ArrayList;

public class DatabaseHelper {


    /**
     * SQLiteOpenHelper runs onCreate to build the gifdb.db tables the first time a database is
     * requested.
     */
    private SQLiteOpenHelper _openHelper;


    public DatabaseHelper(Context context) {
        this._openHelper = new SimpleSQLiteOpenHelper(context);
    }

    /**
     * Matches the id as its decimal string, because _id is a TEXT column; the cursor and database
     * are closed on both branches before returning.
     */
    public boolean isFavorite(long id) {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null)
            return false;

        Cursor c = db.rawQuery("select * from favorite where _id = ?", new String[]{String.valueOf(id)});
        if (c.getCount() > 0) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }
    }

    public ArrayList<CategoryDataModel> getRecentList(boolean isHomeScreen) {
        ArrayList<CategoryDataModel> categoryDataModels = new ArrayList<>();
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null)
            return categoryDataModels;

        // Ordering by the autoincrement id column, descending, puts the latest insert first, and
        // isHomeScreen adds limit 10.
        Cursor c = db.rawQuery(isHomeScreen ? "select * from recentview order by id desc limit 10" : "select * from recentview order by id desc", null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {

                while (!c.isAfterLast()) {

                    // Only _id and image are copied into the model; the autoincrement id serves
                    // only to order the rows.
                    String Id = c.getString(c.getColumnIndex("_id"));
                    String imageUrl = c.getString(c.getColumnIndex("image"));

                    CategoryDataModel categoryDataModel = new CategoryDataModel();
                    categoryDataModel.setId(Id);
                    categoryDataModel.setImage(imageUrl);
                    categoryDataModels.add(categoryDataModel);
                    c.moveToNext();
                }
            }
        }
        c.close();
        db.close();
        return categoryDataModels;
    }

    /**
     * Uses the same row mapping and home-screen limit as getRecentList, but reads the favorite
     * table.
     */
    public ArrayList<CategoryDataModel> getFavoriteList(boolean isHomeScreen) {
        ArrayList<CategoryDataModel> categoryDataModels = new ArrayList<>();
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null)
            return categoryDataModels;

        Cursor c = db.rawQuery(isHomeScreen ? "select * from favorite order by id desc limit 10" : "select * from favorite order by id desc", null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {

                while (!c.isAfterLast()) {

                    String Id = c.getString(c.getColumnIndex("_id"));
                    String imageUrl = c.getString(c.getColumnIndex("image"));

                    CategoryDataModel categoryDataModel = new CategoryDataModel();
                    categoryDataModel.setId(Id);
                    categoryDataModel.setImage(imageUrl);
                    categoryDataModels.add(categoryDataModel);
                    c.moveToNext();
                }
            }
        }
        c.close();
        db.close();
        return categoryDataModels;
    }


    /**
     * Deleting any existing row for this id before inserting gives a revisited item a new, higher
     * autoincrement id, so getRecentList returns it first. Returns the new row id, -1 if SQLite's
     * insert fails, or 0 if no database was obtained.
     */
    public long addRecentView(int id, String imageUrl) {
        deleteRowIfInDb(id);
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null)
            return 0;

        ContentValues values = new ContentValues();
        values.put("_id", String.valueOf(id));
        values.put("image", imageUrl);

        // Inserting Row
        long rowId = db.insert("recentview", null, values);
        db.close(); // Closing database connection

        return rowId;
    }

    /**
     * Inserts without removing an earlier row for the same id, so two calls store two rows;
     * delete(id) removes every matching row.
     */
    public long addFavorite(int id, String imageUrl) {

        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null)
            return 0;

        ContentValues values = new ContentValues();
        values.put("_id", String.valueOf(id));
        values.put("image", imageUrl);

        // Inserting Row
        long rowId = db.insert("favorite", null, values);
        db.close(); // Closing database connection

        return rowId;
    }

    /**
     * Deletes every recentview row with this _id and returns the number removed. The int id is
     * concatenated into the where clause, for example _id=42.
     */
    public long deleteRowIfInDb(int id) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null)
            return 0;

        long rowId = db.delete("recentview", "_id=" + id, null);
        db.close(); // Closing database connection

        return rowId;

    }

    /**
     * Removes every favorite row whose _id matches, binding the id as a string argument.
     */
    public void delete(int id) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null)
            return;

        db.delete("favorite", "_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }


    /**
     * Version 1 schema: three tables, each with an autoincrement id for ordering and a TEXT _id
     * for the remote item id. onCreate runs only when gifdb.db does not exist yet, so schema edits
     * here reach existing installs only through onUpgrade, which leaves the database untouched.
     */
    class SimpleSQLiteOpenHelper extends SQLiteOpenHelper {

        SimpleSQLiteOpenHelper(Context context) {
            super(context, "gifdb.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table favorite (id integer primary key AUTOINCREMENT,_id TEXT,image TEXT)");
            db.execSQL("create table recentview (id integer primary key AUTOINCREMENT,_id TEXT,image TEXT)");
            db.execSQL("create table saved_image (id integer primary key AUTOINCREMENT,_id TEXT,image TEXT,filename TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Same reader as getRecentList over saved_image, and it also copies the stored filename into
     * each model.
     */
    public ArrayList<CategoryDataModel> getSavedGifImages(boolean isHomeScreen) {
        ArrayList<CategoryDataModel> categoryDataModels = new ArrayList<>();
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null)
            return categoryDataModels;

        Cursor c = db.rawQuery(isHomeScreen ? "select * from saved_image order by id desc limit 10" : "select * from saved_image order by id desc", null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {

                while (!c.isAfterLast()) {

                    String Id = c.getString(c.getColumnIndex("_id"));
                    String imageUrl = c.getString(c.getColumnIndex("image"));
                    String filename = c.getString(c.getColumnIndex("filename"));

                    CategoryDataModel categoryDataModel = new CategoryDataModel();
                    categoryDataModel.setId(Id);
                    categoryDataModel.setImage(imageUrl);
                    categoryDataModel.setFilename(filename);
                    categoryDataModels.add(categoryDataModel);
                    c.moveToNext();
                }
            }
        }
        c.close();
        db.close();
        return categoryDataModels;
    }

    /**
     * Replaces any earlier saved_image row for the id, so the newest save is listed first with its
     * latest file name.
     */
    public long addSavedImage(int id, String imageUrl, String fileName) {
        deleteRowIfInDbSavedImage(id);
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null)
            return 0;

        ContentValues values = new ContentValues();
        values.put("_id", String.valueOf(id));
        values.put("image", imageUrl);
        values.put("filename", fileName);

        // Inserting Row
        long rowId = db.insert("saved_image", null, values);
        db.close(); // Closing database connection

        return rowId;
    }

    /**
     * Works like deleteRowIfInDb but on saved_image, returning the number of rows removed, or 0
     * when no database was obtained.
     */
    public long deleteRowIfInDbSavedImage(int id) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null)
            return 0;

        long rowId = db.delete("saved_image", "_id=" + id, null);
        db.close(); // Closing database connection

        return rowId;

    }
}

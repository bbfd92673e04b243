/*
 * Stores favorite guides in a local SQLite table and reads them back. The constructor opens a
 * writable database at once, which makes SQLite run onCreate on first use or onUpgrade when the
 * stored version is below 5. addToFav inserts the item at the shared Constans.positionGuide index,
 * and loadFavData rebuilds ItemGuide objects from every row. cekfavorite counts the rows for a
 * guide id and delete removes them. All four work through the one db field.
 */
package com.ralbenix.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbenix.model.ItemGuide;
import com.ralbenix.utils.Constans;

import java.util.ArrayList;

public class DBhelper extends SQLiteOpenHelper {
    public static final String TABLE_FAV = "favorite";
    static final String DB_NAME = "guide.db";
    public static final String TAG_ID = "id";
    public static final String TAG_IDGUIDE = "idguide";
    public static final String TAG_IDCAT = "id_cat";
    public static final String TAG_TITLE = "titleguide";
    public static final String TAG_COVER = "coverguide";
    public static final String TAG_DES = "desguide";
    public static final String TAG_CONTENT = "contentguide";

    private String[] colom_guide = {
            DBhelper.TAG_ID, DBhelper.TAG_IDGUIDE, DBhelper.TAG_IDCAT, DBhelper.TAG_TITLE,
            DBhelper.TAG_COVER, DBhelper.TAG_DES, DBhelper.TAG_CONTENT
    };

    private SQLiteDatabase db;
    private final Context context;

    /**
     * idguide has no unique constraint, so the same guide can be stored more than once; only the
     * autoincrement id is a key.
     */
    private static final String CREATE_TABLE_FAV =
            "create table " + DBhelper.TABLE_FAV + "("
                    + DBhelper.TAG_ID + " integer PRIMARY KEY AUTOINCREMENT,"
                    + DBhelper.TAG_IDGUIDE + " TEXT,"
                    + DBhelper.TAG_IDCAT + " TEXT,"
                    + DBhelper.TAG_TITLE + " TEXT,"
                    + DBhelper.TAG_COVER + " TEXT,"
                    + DBhelper.TAG_DES + " TEXT,"
                    + DBhelper.TAG_CONTENT + " TEXT);";

    public DBhelper(Context context) {
        // Raising version 5 makes onUpgrade run on devices holding an older database.
        super(context, DB_NAME, null, 5);
        this.context = context;
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Errors are printed and swallowed, so a failed create leaves no table for later
            // calls.
            db.execSQL(CREATE_TABLE_FAV);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every saved favorite is dropped before the empty table is recreated; no rows are carried
        // over.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_FAV);
        onCreate(db);
    }

    /**
     * Constans.positionGuide must index a valid element of itemGuides; at its initial -1, get
     * throws IndexOutOfBoundsException. No check for an existing row is made.
     */
    public void addToFav(ArrayList<ItemGuide> itemGuides){
        String idguide = itemGuides.get(Constans.positionGuide).getIdguide();
        String idcat = itemGuides.get(Constans.positionGuide).getId_cat();
        String title = itemGuides.get(Constans.positionGuide).getTitleguide();
        String cover = itemGuides.get(Constans.positionGuide).getCoverguide();
        String des = itemGuides.get(Constans.positionGuide).getDesguide();
        String content = itemGuides.get(Constans.positionGuide).getContentguide();

        ContentValues contentValues = new ContentValues();
        contentValues.put(TAG_IDGUIDE, idguide);
        contentValues.put(TAG_IDCAT, idcat);
        contentValues.put(TAG_TITLE, title);
        contentValues.put(TAG_COVER, cover);
        contentValues.put(TAG_DES, des);
        contentValues.put(TAG_CONTENT, content);
        db.insert(TABLE_FAV, null, contentValues);
    }

    public ArrayList<ItemGuide> loadFavData(){
        ArrayList<ItemGuide> itemGuides = new ArrayList<>();
        try {
            Cursor cursor = db.query(TABLE_FAV, colom_guide, null, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // moveToFirst already sits on row 0, and each pass reads one row then advances, so
                // three rows are read as 0, 1, 2.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String idguide = cursor.getString(cursor.getColumnIndex(TAG_IDGUIDE));
                    String idcat = cursor.getString(cursor.getColumnIndex(TAG_IDCAT));
                    String title = cursor.getString(cursor.getColumnIndex(TAG_TITLE));
                    String cover = cursor.getString(cursor.getColumnIndex(TAG_COVER));
                    String des = cursor.getString(cursor.getColumnIndex(TAG_DES));
                    String content = cursor.getString(cursor.getColumnIndex(TAG_CONTENT));

                    ItemGuide itemGuide = new ItemGuide(idguide, idcat, title, cover, des, content);
                    itemGuides.add(itemGuide);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemGuides;
    }

    public boolean cekfavorite(String idGuide) {
        String queryText = "SELECT * FROM " + TABLE_FAV + " WHERE " + TAG_IDGUIDE + " = ?";
        String[] args = {idGuide};
        db = this.getReadableDatabase();
        Cursor cekCursor = db.rawQuery(queryText, args);
        int cekCount = cekCursor.getCount();
        cekCursor.close();
        // A count of one or more counts as favorite, including duplicates from repeated addToFav
        // calls.
        return cekCount >= 1;
    }

    public void delete(String idGuide) {
        // Removes every row with this guide id, duplicates included.
        db.delete(TABLE_FAV, TAG_IDGUIDE + "=?", new String[]{idGuide});
    }
}

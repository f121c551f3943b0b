/*
 * Stores saved channels and viewing history in two SQLite tables of the same shape: integer id,
 * unique channel name, URL. Writes open the database, change one table and close it; the list
 * readers map each row to a ChanelModel from columns 1 and 2. Channels are counted and deleted by
 * name, while history skips an insert when its URL is already stored. Any schema version change
 * drops both tables and rebuilds them empty.
 */
package oasis.tv_oasis.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import oasis.tv_oasis.Models.ChanelModel;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "oasis_online_tv";
    private final int DATABASE_VERSION = 1;
    private static final String TABLE_CHANNELS = "channels";
    private static final String Chanel_ID = "id";
    private static final String Chanel = "chanel";
    private static final String CHANEL_URL = "chanel_url";

    private static final String TABLE_HISTORY = "history";
    private static final String H_ID = "id";
    private static final String H_Chanel = "chanel";
    private static final String H_CHANEL_URL = "chanel_url";


    Context context;

    /**
     * The helper is opened at schema version 9; raising this number makes existing installs run
     * onUpgrade.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 9);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order matters: the readers take the name from index 1 and the URL from index 2.
        // The UNIQUE name makes a second insert with an existing name fail.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_CHANNELS + "("
                + Chanel_ID + " INTEGER PRIMARY KEY,"
                + Chanel + " TEXT UNIQUE,"
                + CHANEL_URL + " TEXT"
                + ")";

        db.execSQL(CREATE_TABLE);

        String CREATE_TABLE_HISTORY = "CREATE TABLE " + TABLE_HISTORY + "("
                + H_ID + " INTEGER PRIMARY KEY,"
                + H_Chanel + " TEXT UNIQUE,"
                + H_CHANEL_URL + " TEXT"
                + ")";

        db.execSQL(CREATE_TABLE_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Both tables are dropped before onCreate rebuilds them, so every saved channel and
        // history row is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNELS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        onCreate(db);
    }

    public void addChanel(String chanel, String url) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Chanel, chanel);
            values.put(CHANEL_URL, url);

            // insert reports a constraint failure by returning -1 rather than throwing, so a
            // duplicate name is dropped without reaching the catch.
            db.insert(TABLE_CHANNELS, null, values);
            db.close();
        } catch (Exception e) {
            Log.d("Add Error: ", e.getMessage());
        }
    }
    //    Get Chanel Count
    public int getChanelCount(String chanel) {
        // Returns the number of rows with this exact name, in practice 0 or 1 because of the
        // UNIQUE column; any failure also yields 0.
        int count = 0;
        try {
            String countQuery = "SELECT  * FROM " + TABLE_CHANNELS + " WHERE chanel=?";
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor data = db.rawQuery(countQuery, new String[]{chanel});
            count = data.getCount();
            data.close();
            return count;
        } catch (Exception e) {

        }
        return count;
    }


    /**
     * Same deletion as deleteChanel but by raw name, with any exception swallowed.
     */
    public void removeChanel(String chanel) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_CHANNELS, "chanel = ?", new String[]{chanel});
            db.close();
        } catch (Exception e) {

        }
    }

    public void addHistory(String chanel, String url) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(H_Chanel, chanel);
            values.put(H_CHANEL_URL, url);

//            Skip urls already in history
            Cursor data = db.rawQuery("SELECT * FROM " + TABLE_HISTORY + " WHERE   chanel_url=?", new String[]{url});
            // The URL check runs before the insert; a different URL whose name is already in
            // history still fails on the UNIQUE name and is not added.
            if (data.getCount() <= 0) {
                db.insert(TABLE_HISTORY, null, values);
            }
            data.close();
            db.close();
        } catch (Exception e) {
            Log.d("Add Error: ", e.getMessage());
        }
    }

    /**
     * Returns an empty list when the table has no rows, since moveToFirst is then false.
     */
    public ArrayList<ChanelModel> getAllChannels() {
        ArrayList<ChanelModel> list = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CHANNELS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ChanelModel chanelModel = new ChanelModel();
                chanelModel.setName(cursor.getString(1));
                chanelModel.setUrl(cursor.getString(2));
                list.add(chanelModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    public ArrayList<ChanelModel> getAllHistory() {
        ArrayList<ChanelModel> list = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_HISTORY;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ChanelModel chanelModel = new ChanelModel();
                chanelModel.setName(cursor.getString(1));
                chanelModel.setUrl(cursor.getString(2));
                list.add(chanelModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void deleteChanel(ChanelModel chanelModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null name into the text null, so only a row literally named that
        // would match.
        db.delete(TABLE_CHANNELS, "chanel = ?", new String[]{String.valueOf(chanelModel.getName())});
        db.close();
    }

    public void deleteHistory(ChanelModel chanelModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_HISTORY, "chanel = ?", new String[]{String.valueOf(chanelModel.getName())});
        db.close();
    }

}

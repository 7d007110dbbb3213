/*
 * Keeps the signed-in user's details in a local SQLite database with one table, tblUser.
 * SQLiteOpenHelper creates the table through onCreate on first open. Any change of
 * DATABASE_VERSION runs onUpgrade, which drops and recreates the table, so stored rows are lost.
 * CreateUser inserts one row stamped with the current local time, getallUser reads every row back
 * as User objects, and deleteUsers empties the table.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper { // Database Helper
    // Logcat tag

    private static final String LOG = "DatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 7;

    // Database Name
    private static final String DATABASE_NAME = "Olx";

    // Table Name
    private static final String TABLE_USER = "tblUser";

    // Common column names
    private static final String KEY_ID = "id";
    private static final String KEY_UID = "uid";
    /**
     * Holds the insert time as text in the pattern produced by getDateTime.
     */
    private static final String KEY_CREATED = "Created";

    //USER

    private static final String KEY_CUSTOMERNAME = "CustomerName";
    private static final String KEY_EMAILID = "Emailid";
    private static final String KEY_MOBILENO = "Mobileno";
    private static final String KEY_TABLEID = "TID";
    private static final String KEY_Address = "Address";
    private static final String KEY_PASSWORD = "Password";
    private static final String KEY_District = "district";

    // Table Create Statements

    // User

    private static final String CREATE_TABLE_USER = "CREATE TABLE "
            + TABLE_USER + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_UID + " TEXT,"
            + KEY_CUSTOMERNAME + " TEXT," + KEY_EMAILID + " TEXT," + KEY_TABLEID + " TEXT,"
            + KEY_MOBILENO + " TEXT," + KEY_Address + " TEXT," + KEY_PASSWORD + " TEXT," + KEY_District + " TEXT," + KEY_CREATED + " DATETIME" + ")";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) { // create the database
        // id is declared INTEGER PRIMARY KEY, so SQLite assigns it on insert. Created is declared
        // DATETIME but receives the formatted text.
        db.execSQL(CREATE_TABLE_USER);
    }

    /**
     * oldVersion and newVersion are ignored: every upgrade drops tblUser and rebuilds it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { // update the database
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);

        // create new tables
        onCreate(db);
    }

    // add user
    public long CreateUser(User user) { // add to database

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_UID, user.getUid());
        values.put(KEY_TABLEID, user.getTableId());
        values.put(KEY_CUSTOMERNAME, user.getName());
        values.put(KEY_Address, user.getAddress());
        values.put(KEY_MOBILENO, user.getMobile());
        values.put(KEY_PASSWORD, user.getPassword());
        values.put(KEY_District, user.getDistrict());
        // The timestamp is taken when the row is inserted, not from the User object.
        values.put(KEY_CREATED, getDateTime());

        // insert row
        long user_id = db.insert(TABLE_USER, null, values);

        // db.insert returns the new row id, or -1 when the insert fails.
        return user_id;
    }

    // getting all User // select the data from the data base

    public List<User> getallUser() {

        List<User> custlist = new ArrayList<User>();
        // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite yields
        // it.
        String selectQuery = "SELECT  * FROM " + TABLE_USER;

        // Logs the query text at error level on every call.
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // moveToFirst returns false for an empty table, so the loop is skipped and an empty
            // list is returned.
            do {
                User cusinfo = new User();

                // Column indexes are looked up by name, so the read does not depend on the column
                // order in CREATE_TABLE_USER.
                cusinfo.setUid(c.getString(c.getColumnIndex(KEY_UID)));
                cusinfo.setTableId(c.getString(c.getColumnIndex(KEY_TABLEID)));
                cusinfo.setName(c.getString(c.getColumnIndex(KEY_CUSTOMERNAME)));
                cusinfo.setAddress(c.getString(c.getColumnIndex(KEY_Address)));
                cusinfo.setMobile(c.getString(c.getColumnIndex(KEY_MOBILENO)));
                cusinfo.setPassword(c.getString(c.getColumnIndex(KEY_PASSWORD)));
                cusinfo.setDistrict(c.getString(c.getColumnIndex(KEY_District)));
                cusinfo.setCreated(c.getString(c.getColumnIndex(KEY_CREATED)));

                // adding to user list
                custlist.add(cusinfo);
            } while (c.moveToNext());
        }
        // Closed once every row has been read into the list.
        c.close();
        return custlist;
    }

    /**
     * get datetime
     */
    private String getDateTime() {
        // Formats with the default locale and time zone as year-month-day plus 24-hour time, so a
        // moment at 3 PM has hour 15.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    // delete all users

    public void deleteUsers() {

        // Passing null as the where clause deletes every row, and the connection is closed
        // afterwards.
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.delete(TABLE_USER, null, null);
        db.close();

        Log.d(LOG, "Deleted all user info from sqlite");
    }

}

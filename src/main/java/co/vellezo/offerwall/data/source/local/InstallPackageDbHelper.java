/*
 * Stores the package name, a click key, and creation and update timestamps for each ad id in one
 * SQLite table, and looks these up by package name. The click-key lookup and the package list
 * count only rows created within the last 24 hours. The two time getters return NO_RECORD when no
 * row matches. Each query and update method opens the database itself and closes both the database
 * and the helper before returning, so callers have nothing to close.
 */
package co.vellezo.offerwall.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class InstallPackageDbHelper extends SQLiteOpenHelper {

    /**
     * Returned by getUpdatedTime and getPackageInstalledTime when no row matches the package name
     * or reading the value throws.
     */
    public static final int NO_RECORD = -1;

    /**
     * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on an existing
     * database file.
     */
    private static final int DATABASE_VERSION = 1;

    private Context mContext;

    public static final String TABLE_NAME = "installed_packages";
    public static final String AD_ID = "ad_id";
    public static final String PACKAGE_NAME = "package_name";
    public static final String CLICK_KEY = "click_key";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";



    public InstallPackageDbHelper(Context context) {
        // The database file is named install_packages, while the table inside it is
        // installed_packages.
        super(context, "install_packages", null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only re-runs the IF NOT EXISTS create, so an upgrade keeps existing rows and does not
        // change an existing table's columns.
        createTable(db);
    }

    public void createTable(SQLiteDatabase db) {
        // ad_id must be unique, while one package name may appear under several ad ids. LONG is
        // not a SQLite type name, so the timestamp columns get numeric affinity and their values
        // are stored as integers.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME + "(" +
                        AD_ID + " INT PRIMARY KEY," +
                        PACKAGE_NAME + " TEXT," +
                        CLICK_KEY + " TEXT," +
                        CREATED_AT + " LONG," +
                        UPDATED_AT + " LONG" +
                        ")"
        );
    }


    public void dropTable(SQLiteDatabase db) {
        // A SQLException is swallowed, so a failed drop leaves the table in place without the
        // caller being told.
        try {
            db.execSQL("drop table if exists " + TABLE_NAME);
        } catch (SQLException e){

        }
    }

    public String getClickKey(String packageName) {
        SQLiteDatabase db = getReadableDatabase();
        String clickKey = null;

        // One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int before
        // being subtracted as a long.
        long threshold = System.currentTimeMillis() - (1000 * 60 * 60 * 24); // 1일(24시간)

        // The package name is bound as an argument, but the threshold is written into the SQL as a
        // quoted literal. Because created_at has numeric affinity, SQLite converts the literal and
        // compares the two as numbers.
        Cursor cs = db.rawQuery(
                "SELECT " + CLICK_KEY + " FROM " + TABLE_NAME
                + " WHERE " + PACKAGE_NAME + " = ?"
                + " AND " + CREATED_AT + " > '" + threshold + "'",
                new String[]{String.valueOf(packageName)});

        // Only the first matching row is read, and with no ORDER BY it is not fixed which of
        // several fresh rows comes first. For example, a row created 2 hours ago passes the
        // filter, while one created 25 hours ago leaves the result null.
        if(cs.moveToFirst()) {
            try{
                clickKey = cs.getString(0);
            } catch (Exception e) {

            }
        }
        // The cursor, the database and the helper are all closed here, so the next call opens the
        // database again.
        cs.close();
        db.close();
        close();

        return clickKey;
    }

    public List<String> getPackages() {
        SQLiteDatabase db = getReadableDatabase();

        long threshold = System.currentTimeMillis() - (1000 * 60 * 60 * 24); // 1일(24시간)

        Cursor cs = db.rawQuery(
                "SELECT " + PACKAGE_NAME + " FROM " + TABLE_NAME
                        + " WHERE " + CREATED_AT + " > '" + threshold + "'",
                null);

        // The list is empty when no row is newer than the threshold, and a package stored under
        // several ad ids appears once per row.
        List<String> packages = new ArrayList<>();
        if(cs.moveToFirst()) {
            do {
                try{
                    // A failed read skips that row and the loop moves on to the next one.
                    packages.add(cs.getString(0));
                } catch (Exception e) {

                }
            } while (cs.moveToNext());
        }
        cs.close();
        db.close();
        close();

        return packages;
    }

    /**
     * Unlike the click-key lookup, no age limit applies here, and the first row found for the
     * package decides the result.
     */
    public long getUpdatedTime(String packageName) {
        SQLiteDatabase db = getReadableDatabase();
        long time = NO_RECORD;

        Cursor cs = db.rawQuery(
                "SELECT " + UPDATED_AT + " FROM " + TABLE_NAME
                        + " WHERE " + PACKAGE_NAME + " = ?",
                new String[]{String.valueOf(packageName)});

        if(cs.moveToFirst()) {
            try{
                time = cs.getLong(0);
            } catch (Exception e) {

            }
        }
        cs.close();
        db.close();
        close();

        return time;
    }

    public long getPackageInstalledTime(String packageName) {
        SQLiteDatabase db = getReadableDatabase();
        long time = NO_RECORD;
        Cursor cs = db.rawQuery("SELECT " + CREATED_AT + " FROM " + TABLE_NAME + " WHERE " + PACKAGE_NAME + " = ?", new String[]{String.valueOf(packageName)});
        if(cs.moveToFirst()) {
            try{
                time = cs.getLong(0);
            } catch (Exception e) {

            }
        }
        cs.close();
        db.close();
        close();

        return time;
    }

    /**
     * Opens and closes the database itself, like the getters do.
     */
    public void setUpdatedTime(String packageName, long updatedTime) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UPDATED_AT, updatedTime);

        // Changes every row with this package name and inserts nothing, so a package with no row
        // stays absent. The count of changed rows is ignored.
        db.update(TABLE_NAME, values, PACKAGE_NAME + " = ?", new String[]{String.valueOf(packageName)});

        db.close();
        close();
    }
}

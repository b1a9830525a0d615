/*
 * Stores, looks up and removes click keys by package name in SQLite. Each call builds its own
 * InstallPackageDbHelper, so no connection is kept between calls.
 */
package co.vellezo.offerwall.data.source.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * The click keys of joined install (CPI) ads, kept per package until the install is posted back.
 */
object InstallPackages {
    fun insertPackageInfo(context: Context, adId: Int, packageName: String?, clickKey: String) {
        val helper = InstallPackageDbHelper(context)
        val now = System.currentTimeMillis()
        // The creation and update times get the same millisecond value, because a new row has
        // never been updated.
        val values = ContentValues().apply {
            put(InstallPackageDbHelper.AD_ID, adId)
            put(InstallPackageDbHelper.PACKAGE_NAME, packageName)
            put(InstallPackageDbHelper.CLICK_KEY, clickKey)
            put(InstallPackageDbHelper.CREATED_AT, now)
            put(InstallPackageDbHelper.UPDATED_AT, now)
        }
        helper.writableDatabase.use {
            // CONFLICT_REPLACE means that a row clashing with a unique constraint of the table is
            // deleted and this row is inserted, so the insert does not fail. use closes the
            // database even if the insert throws.
            it.insertWithOnConflict(InstallPackageDbHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
        helper.close()
    }

    fun getPackages(context: Context): List<String>? = InstallPackageDbHelper(context).packages

    fun getClickKey(context: Context, packageName: String): String? =
        InstallPackageDbHelper(context).getClickKey(packageName)

    fun deletePackageInfo(context: Context, packageName: String) {
        val helper = InstallPackageDbHelper(context)
        helper.writableDatabase.use {
            // The package name is passed as a bound argument for the ?, so it is never spliced
            // into the SQL text.
            it.delete(InstallPackageDbHelper.TABLE_NAME, "${InstallPackageDbHelper.PACKAGE_NAME} = ?", arrayOf(packageName))
        }
        helper.close()
    }
}

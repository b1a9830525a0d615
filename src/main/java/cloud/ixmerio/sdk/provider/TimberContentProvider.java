/*
 * Reads the static field h_2.a in onCreate, so that class is loaded and its static initialization
 * runs when the platform creates providers. Every query, insert, update, delete and type lookup
 * throws what d_2.unsupportedOperation returns.
 */
package cloud.ixmerio.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.d_2;

import p.h_2;

public final class TimberContentProvider extends ContentProvider {
    public int delete(Uri uri, String selection, String[] selectionArgs) { throw d_2.unsupportedOperation(uri, "uri"); }

    public String getType(Uri uri) { throw d_2.unsupportedOperation(uri, "uri"); }

    public Uri insert(Uri uri, ContentValues contentValues) { throw d_2.unsupportedOperation(uri, "uri"); }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Touch the logger instance so it is initialized at startup
        h_2.a.getClass();
        // Returning true reports that creation succeeded. Nothing is stored, so the provider
        // itself holds no state.
        return true;
    }

    /**
     * Any caller resolving this provider gets an exception rather than a cursor.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { throw d_2.unsupportedOperation(uri, "uri"); }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) { throw d_2.unsupportedOperation(uri, "uri"); }
}

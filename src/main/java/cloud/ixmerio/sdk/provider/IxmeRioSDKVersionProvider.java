/*
 * Logs the SDK's package name and version once, when the platform creates this provider. Every
 * data operation throws the object that d_2.unsupportedOperation returns, which is given the uri
 * and the label "uri".
 */
package cloud.ixmerio.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.extractor.d_2;

public final class IxmeRioSDKVersionProvider extends ContentProvider {
    public int delete(Uri uri, String selection, String[] selectionArgs) { throw d_2.unsupportedOperation(uri, "uri"); }

    public String getType(Uri uri) { throw d_2.unsupportedOperation(uri, "uri"); }

    public Uri insert(Uri uri, ContentValues contentValues) { throw d_2.unsupportedOperation(uri, "uri"); }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // The version is a literal in code, so the logged value changes only when this string is
        // edited.
        String version = "cloud.ixmerio.sdk" + " version = " + "1.2.7.1";
        Log.d("IxmeRio", "package = ".concat(version));
        // Returning true tells the platform that the provider loaded.
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { throw d_2.unsupportedOperation(uri, "uri"); }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) { throw d_2.unsupportedOperation(uri, "uri"); }
}

/*
 * Queries a content URI for all columns with no query arguments; the Cursor may be null, and the
 * caller must close it.
 */
package app.content;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class ContentQuery {

    public static Cursor query(final ContentResolver contentResolver, final Uri uri) {
        return contentResolver.query(uri, null, null, null);
    }

}

package compat

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi

/** Queries with a Bundle of query arguments (selection, sort order, limit and offset). */
@RequiresApi(Build.VERSION_CODES.O)
fun ContentResolver.queryWithArgs(uri: Uri, projection: Array<String>?, queryArgs: Bundle): Cursor? =
    query(uri, projection, queryArgs, null)

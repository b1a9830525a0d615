/*
 * Builds StoryItemFragment instances through overloaded create functions. Overloads taking a
 * CacheSource return a FileCache, with mode defaulting to CacheMode.SYSTEM. Overloads taking a
 * CacheStore return a Prefs built around a function that supplies its directory.
 */
package app.cache

import android.content.Context
import app.io.CacheMode
import app.io.CacheSource
import app.io.CacheStore
import app.util.FileUtils
import java.io.Closeable
import java.io.File

fun create(source: CacheSource, mode: CacheMode = CacheMode.SYSTEM, key: String? = null, closeable: Closeable? = null): StoryItemFragment = FileCache(source, mode, key, closeable, null)

fun create(source: CacheSource, mode: CacheMode = CacheMode.SYSTEM, key: String? = null, closeable: Closeable? = null, callback: StoryItemFragment.CachingInfo? = null): StoryItemFragment = FileCache(source, mode, key, closeable, callback)

/**
 * The directory is wrapped in a lambda, so FileUtils.getSafeCacheDir runs only when Prefs invokes
 * that supplier.
 */
fun create(store: CacheStore, context: Context): StoryItemFragment = Prefs(store, { FileUtils.getSafeCacheDir(context) }, null)

fun create(store: CacheStore, context: Context, callback: StoryItemFragment.CachingInfo? = null): StoryItemFragment = Prefs(store, { FileUtils.getSafeCacheDir(context) }, callback)

fun create(store: CacheStore, file: File): StoryItemFragment = Prefs(store, { file }, null)

fun create(store: CacheStore, file: File, callback: StoryItemFragment.CachingInfo? = null): StoryItemFragment = Prefs(store, { file }, callback)

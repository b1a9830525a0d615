/*
 * Defines a Room database over the writable and completed review tables, using
 * ReviewTypeConverters for column types and exposing one DAO per table. create builds it in
 * memory, so stored rows last only as long as the returned instance.
 */
package com.renrito.review2.mine.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import reviewmodel.CompletedReviewItem
import reviewmodel.WritableReviewItem
import reviewdao.ReviewTypeConverters
import reviewdao.WritableReviewDao
import reviewdao.WrittenReviewDao

@Database(
	entities = [
		WritableReviewItem::class,
		CompletedReviewItem::class
	], version = 1, exportSchema = false
)

@TypeConverters(ReviewTypeConverters::class)
abstract class Review2Db : RoomDatabase() {

	abstract val writableReviewDao: WritableReviewDao
	abstract val writtenReviewDao: WrittenReviewDao

	companion object {

		fun create(context: Context): Review2Db {
			// Destructive fallback drops and recreates the tables on a schema version mismatch
			// instead of requiring a migration.
			val dbBuilder = Room.inMemoryDatabaseBuilder(context, Review2Db::class.java).fallbackToDestructiveMigration()
			return dbBuilder.build()
		}
	}
}

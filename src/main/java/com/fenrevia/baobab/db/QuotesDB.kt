/*
 * Room database over the quote, tail and poem tables, handed out as one process-wide instance by
 * getInstance. The instance is built under a lock, so concurrent first calls still create a single
 * database. Raising the version without a migration makes Room drop and recreate the tables, which
 * loses stored rows.
 */
package com.fenrevia.baobab.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fenrevia.baobab.dao.QuotesDao
import com.fenrevia.baobab.model.PoemsModel
import com.fenrevia.baobab.model.QuoteModelCls
import com.fenrevia.baobab.model.TailsModel

@Database(
    entities = [QuoteModelCls::class, TailsModel::class, PoemsModel::class],
    version = 4,
    exportSchema = false
)
abstract class QuotesDB : RoomDatabase() {
    abstract fun quotesDao(): QuotesDao

    companion object {
        private var INSTANCE: QuotesDB? = null
        private const val DB_NAME = "Baobab"
        private val lock = Any()

        fun getInstance(application: Application): QuotesDB {
            synchronized(lock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application, QuotesDB::class.java, DB_NAME)
                        .fallbackToDestructiveMigration().build()
                }

            }
            return INSTANCE!!
        }
    }
}

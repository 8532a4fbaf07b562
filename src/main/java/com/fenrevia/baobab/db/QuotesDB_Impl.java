/*
 * Builds the SQLite database through Room for three tables, one each for quote, tale and poem
 * rows, and hands out the one QuotesDao bound to it. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and validates those tables and forwards create and open events to
 * registered callbacks; the configuration's factory then builds the actual helper.
 * createInvalidationTracker names the same three tables so observers of queries on them are
 * notified of writes. clearAllTables empties all three in one transaction, and quotesDao creates
 * the DAO on first use and reuses it afterwards.
 */
package com.fenrevia.baobab.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenrevia.baobab.dao.QuotesDao;
import com.fenrevia.baobab.dao.QuotesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuotesDB_Impl extends QuotesDB {
  // Volatile so that the unlocked first read in quotesDao sees a fully built instance published by
  // another thread.
  private volatile QuotesDao _quotesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3; the first hash passed after the delegate must equal the identity hash that
    // createAllTables stores, because on open RoomOpenHelper compares the stored value against it
    // to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the auto-incremented local key, while the text id gets a unique index on the next
        // line, so two rows cannot share the same non-null id (SQLite still allows several NULL
        // ids).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quotemodelcls` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `country` TEXT, `image` TEXT, `quote` TEXT, `categoryName` TEXT, `subCategory` TEXT, `author` TEXT, `id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_quotemodelcls_id` ON `quotemodelcls` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tailsModel` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT, `country` TEXT, `author` TEXT, `imageUrl` TEXT, `id` TEXT, `title` TEXT, `category` TEXT, `type` TEXT, `content` TEXT, `total_likes` TEXT, `isliked_by_device` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_tailsModel_id` ON `tailsModel` (`id`)");
        // Unlike the other two tables, PoemsModel gets no index on id, so duplicate ids are
        // accepted here; validateMigration expects this by listing zero indices for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PoemsModel` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `country` TEXT, `author` TEXT, `id` TEXT, `title` TEXT, `category` TEXT, `type` TEXT, `content` TEXT, `isliked_by_device` TEXT)");
        // The master table holds the identity hash in the fixed row 42; INSERT OR REPLACE keeps
        // exactly one such row even if the table already existed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ab8d6542a5175d28bd17707b7b490c7d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and the INSERT OR
        // REPLACE in createAllTables overwrites its row instead of failing.
        _db.execSQL("DROP TABLE IF EXISTS `quotemodelcls`");
        _db.execSQL("DROP TABLE IF EXISTS `tailsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PoemsModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // throwing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored as the database's current one before the invalidation
        // tracker is initialised on it and before user callbacks see it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table's expected shape is rebuilt here and compared with what TableInfo.read finds
        // in the file; for a column, the third argument is notNull and the fourth its primary key
        // position, so uid is nullable INTEGER at key position 1 and every other column is
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsQuotemodelcls = new HashMap<String, TableInfo.Column>(8);
        _columnsQuotemodelcls.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1));
        _columnsQuotemodelcls.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsQuotemodelcls.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsQuotemodelcls.put("quote", new TableInfo.Column("quote", "TEXT", false, 0));
        _columnsQuotemodelcls.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsQuotemodelcls.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0));
        _columnsQuotemodelcls.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsQuotemodelcls.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuotemodelcls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuotemodelcls = new HashSet<TableInfo.Index>(1);
        _indicesQuotemodelcls.add(new TableInfo.Index("index_quotemodelcls_id", true, Arrays.asList("id")));
        final TableInfo _infoQuotemodelcls = new TableInfo("quotemodelcls", _columnsQuotemodelcls, _foreignKeysQuotemodelcls, _indicesQuotemodelcls);
        final TableInfo _existingQuotemodelcls = TableInfo.read(_db, "quotemodelcls");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // makes the sets unequal; for example, a migrated quotemodelcls missing
        // index_quotemodelcls_id throws, and the message prints both the expected and the found
        // shapes.
        if (! _infoQuotemodelcls.equals(_existingQuotemodelcls)) {
          throw new IllegalStateException("Migration didn't properly handle quotemodelcls(com.fenrevia.baobab.model.QuoteModelCls).\n"
                  + " Expected:\n" + _infoQuotemodelcls + "\n"
                  + " Found:\n" + _existingQuotemodelcls);
        }
        final HashMap<String, TableInfo.Column> _columnsTailsModel = new HashMap<String, TableInfo.Column>(11);
        _columnsTailsModel.put("tid", new TableInfo.Column("tid", "INTEGER", false, 1));
        _columnsTailsModel.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsTailsModel.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsTailsModel.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsTailsModel.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsTailsModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTailsModel.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsTailsModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTailsModel.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsTailsModel.put("total_likes", new TableInfo.Column("total_likes", "TEXT", false, 0));
        _columnsTailsModel.put("isliked_by_device", new TableInfo.Column("isliked_by_device", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTailsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTailsModel = new HashSet<TableInfo.Index>(1);
        _indicesTailsModel.add(new TableInfo.Index("index_tailsModel_id", true, Arrays.asList("id")));
        final TableInfo _infoTailsModel = new TableInfo("tailsModel", _columnsTailsModel, _foreignKeysTailsModel, _indicesTailsModel);
        final TableInfo _existingTailsModel = TableInfo.read(_db, "tailsModel");
        if (! _infoTailsModel.equals(_existingTailsModel)) {
          throw new IllegalStateException("Migration didn't properly handle tailsModel(com.fenrevia.baobab.model.TailsModel).\n"
                  + " Expected:\n" + _infoTailsModel + "\n"
                  + " Found:\n" + _existingTailsModel);
        }
        final HashMap<String, TableInfo.Column> _columnsPoemsModel = new HashMap<String, TableInfo.Column>(9);
        _columnsPoemsModel.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1));
        _columnsPoemsModel.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsPoemsModel.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsPoemsModel.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsPoemsModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPoemsModel.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsPoemsModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPoemsModel.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsPoemsModel.put("isliked_by_device", new TableInfo.Column("isliked_by_device", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoemsModel = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means a PoemsModel table that did carry an index would fail this
        // check.
        final HashSet<TableInfo.Index> _indicesPoemsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoemsModel = new TableInfo("PoemsModel", _columnsPoemsModel, _foreignKeysPoemsModel, _indicesPoemsModel);
        final TableInfo _existingPoemsModel = TableInfo.read(_db, "PoemsModel");
        if (! _infoPoemsModel.equals(_existingPoemsModel)) {
          throw new IllegalStateException("Migration didn't properly handle PoemsModel(com.fenrevia.baobab.model.PoemsModel).\n"
                  + " Expected:\n" + _infoPoemsModel + "\n"
                  + " Found:\n" + _existingPoemsModel);
        }
      }
    }, "ab8d6542a5175d28bd17707b7b490c7d", "c6adfc096a09ec43b89ad9a52e1e1ac8");
    // The file name comes from the Room configuration; with a null name the platform helper opens
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables exactly, including case, or writes to a table
    // would not invalidate queries that read it.
    return new InvalidationTracker(this, "quotemodelcls","tailsModel","PoemsModel");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if a DELETE
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quotemodelcls`");
      _db.execSQL("DELETE FROM `tailsModel`");
      _db.execSQL("DELETE FROM `PoemsModel`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even after a failed DELETE;
      // the checkpoint then moves write-ahead-log pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuotesDao quotesDao() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_quotesDao != null) {
      return _quotesDao;
    } else {
      synchronized(this) {
        if(_quotesDao == null) {
          _quotesDao = new QuotesDao_Impl(this);
        }
        return _quotesDao;
      }
    }
  }
}

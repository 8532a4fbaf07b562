/*
 * Stores favourite TailsModel and QuoteModelCls rows in a Room database and exposes the
 * tailsModel, quotemodelcls and poemsmodel tables as LiveData lists that re-query themselves when
 * their table changes. The constructor builds two insertion adapters that copy each entity's
 * getters into the positional parameters of an INSERT OR REPLACE statement, and the two insert
 * methods each run one adapter call inside a transaction. Each read method takes a pooled query
 * and wraps it in a ComputableLiveData. That object computes on the database's query executor,
 * registers a weak invalidation observer on its first run, and builds one model per cursor row.
 * All the work goes through the single RoomDatabase held in __db.
 */
package com.fenrevia.baobab.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrevia.baobab.model.PoemsModel;
import com.fenrevia.baobab.model.QuoteModelCls;
import com.fenrevia.baobab.model.TailsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuotesDao_Impl implements QuotesDao {
    // Shared by both adapters, the transactions, every query and the invalidation tracker, so all
    // of them must see the same database that holds these tables.
    private final RoomDatabase __db;
    // Built once in the constructor and reused for every insertFavTails call, so its prepared
    // statement is shared rather than recompiled for each insert.
    private final EntityInsertionAdapter __insertionAdapterOfTailsModel;
    private final EntityInsertionAdapter __insertionAdapterOfQuoteModelCls;

    public QuotesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Created against the same __db, so its statement is compiled on that database and takes
        // part in the transactions opened in the insert methods.
        this.__insertionAdapterOfTailsModel = new EntityInsertionAdapter<TailsModel>(__db) {
            public String createQuery() {
                // OR REPLACE makes an insert that collides with an existing row's key or unique
                // column replace that row instead of failing. The eleven placeholders are filled
                // by bind in this column order, so the column list and bind's indices must change
                // together.
                return "INSERT OR REPLACE INTO `tailsModel`(`tid`,`country`,`author`,`imageUrl`,`id`,`title`,`category`,`type`,`content`,`total_likes`,`isliked_by_device`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // SQLite parameter indices start at 1 and follow the column list above. Each getter is
            // checked for null first because bindString and bindLong take no null, and a null
            // field must become SQL NULL.
            public void bind(SupportSQLiteStatement stmt, TailsModel value) {
                if (value.getTid() == null) {
                    stmt.bindNull(1);
                } else {
                    // The nullable tid is unboxed and widened for bindLong; the read methods turn
                    // it back into an int with getInt.
                    stmt.bindLong(1, value.getTid());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCountry());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAuthor());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImageUrl());
                }
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCategory());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                if (value.getTotal_likes() == null) {
                    stmt.bindNull(10);
                } else {
                    // The like count is bound as text, and the reads use getString, so a value
                    // such as "12" comes back as the string "12" rather than a number.
                    stmt.bindString(10, value.getTotal_likes());
                }
                if (value.getIsliked_by_device() == null) {
                    stmt.bindNull(11);
                } else {
                    // The liked-by-device flag is also stored as text, and the reads return it
                    // unchanged as a string.
                    stmt.bindString(11, value.getIsliked_by_device());
                }
            }
        };
        // Same pattern as the tails adapter, but for the eight quotemodelcls columns used by
        // insertFavQuotes.
        this.__insertionAdapterOfQuoteModelCls = new EntityInsertionAdapter<QuoteModelCls>(__db) {
            public String createQuery() {
                // The placeholders map to uid, country, image, quote, categoryName, subCategory,
                // author, id in that order, matching indices 1 to 8 in bind.
                return "INSERT OR REPLACE INTO `quotemodelcls`(`uid`,`country`,`image`,`quote`,`categoryName`,`subCategory`,`author`,`id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, QuoteModelCls value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    // uid is the only numeric column of a quote; every other field is bound as
                    // text.
                    stmt.bindLong(1, value.getUid());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCountry());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                if (value.getQuote() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQuote());
                }
                if (value.getCategoryName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategoryName());
                }
                if (value.getSubCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSubCategory());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAuthor());
                }
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    // id is the eighth and last parameter, so a new column needs both a
                    // placeholder in createQuery and a new index here.
                    stmt.bindString(8, value.getId());
                }
            }
        };
    }

    // Wraps the single insert in a transaction, so the row is committed only if
    // setTransactionSuccessful is reached. Room rejects beginTransaction on the main thread unless
    // the database allows main-thread queries.
    public void insertFavTails(TailsModel tailsModel) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTailsModel.insert(tailsModel);
            // If insert throws, this line is skipped and endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws, so a failed insert never leaves the transaction open
            // on __db.
            this.__db.endTransaction();
        }
    }

    // Same transaction pattern as insertFavTails. A quote whose key matches a stored row replaces
    // that row, and the commit notifies the LiveData returned by getFavQuotes and getAll.
    public void insertFavQuotes(QuoteModelCls quoteModelCls) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfQuoteModelCls.insert(quoteModelCls);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Returns a LiveData whose list is computed off the main thread when it becomes active and
    // recomputed after each change to tailsModel.
    public LiveData<List<TailsModel>> getAllFavTails() {
        // The 0 means the query has no bound arguments. The acquired object comes from Room's pool
        // and is given back only in finalize, so it must stay live as long as the LiveData can
        // recompute.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from tailsModel", 0);
        // ComputableLiveData runs compute on this executor when the LiveData gains an active
        // observer and again after each invalidate() call.
        return new ComputableLiveData<List<TailsModel>>(this.__db.getQueryExecutor()) {
            // Held in a field because the tracker keeps only a weak reference. This strong
            // reference keeps the observer alive exactly as long as this LiveData.
            private InvalidationTracker.Observer _observer;

            protected List<TailsModel> compute() {
                // The observer is registered on the first compute only, so later recomputes do not
                // add duplicate observers that would each trigger another recompute.
                if (this._observer == null) {
                    // Watches only tailsModel; the empty array adds no further tables.
                    this._observer = new InvalidationTracker.Observer("tailsModel", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the data stale so ComputableLiveData schedules a new compute.
                            // For example, an insertFavTails commit leads to a fresh list being
                            // posted.
                            invalidate();
                        }
                    };
                    QuotesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<TailsModel> arrayList;
                // Runs on the query executor thread, not the caller's thread.
                Cursor _cursor = QuotesDao_Impl.this.__db.query(sql);
                try {
                    // Column indices are looked up by name once, before the row loop.
                    // getColumnIndexOrThrow throws if a column is absent, so a table lacking any
                    // of these eleven columns fails the whole compute.
                    int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
                    int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfTotalLikes = _cursor.getColumnIndexOrThrow("total_likes");
                    int _cursorIndexOfIsLikedByDevice = _cursor.getColumnIndexOrThrow("isliked_by_device");
                    // Sized from the row count, so the loop never grows the list. An empty table
                    // yields an empty list, never null.
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // tid is checked with isNull because getInt would turn SQL NULL into 0. A
                        // NULL tid stays null while a stored 7 becomes 7, and getString already
                        // returns null for NULL text columns.
                        TailsModel _item = new TailsModel(
                                _cursor.isNull(_cursorIndexOfTid) ? null : _cursor.getInt(_cursorIndexOfTid),
                                _cursor.getString(_cursorIndexOfCountry),
                                _cursor.getString(_cursorIndexOfAuthor),
                                _cursor.getString(_cursorIndexOfImageUrl),
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfCategory),
                                _cursor.getString(_cursorIndexOfType),
                                _cursor.getString(_cursorIndexOfContent),
                                _cursor.getString(_cursorIndexOfTotalLikes),
                                _cursor.getString(_cursorIndexOfIsLikedByDevice));
                        arrayList.add(_item);
                    }
                    // The return runs before the finally block, so the cursor is closed after the
                    // list is built and before it reaches the LiveData.
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            // Gives the pooled query back when this object is garbage collected, after which no
            // compute can run it again.
            protected void finalize() {
                sql.release();
            }
        }.getLiveData();
    }

    // Runs the same query as getAll on the same table, so both return equal lists. Each call still
    // builds its own LiveData and observer.
    public LiveData<List<QuoteModelCls>> getFavQuotes() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from quotemodelcls", 0);
        return new ComputableLiveData<List<QuoteModelCls>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<QuoteModelCls> compute() {
                if (this._observer == null) {
                    // Tied to quotemodelcls, so only writes to that table, such as
                    // insertFavQuotes, cause a recompute.
                    this._observer = new InvalidationTracker.Observer("quotemodelcls", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    QuotesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<QuoteModelCls> arrayList;
                Cursor _cursor = QuotesDao_Impl.this.__db.query(sql);
                try {
                    // Every one of the eight columns must exist; a missing name throws before any
                    // row is read.
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    int _cursorIndexOfQuote = _cursor.getColumnIndexOrThrow("quote");
                    int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    int _cursorIndexOfSubCategory = _cursor.getColumnIndexOrThrow("subCategory");
                    int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // uid keeps SQL NULL as null through isNull, and the seven text columns
                        // are passed straight from getString in constructor order.
                        QuoteModelCls _item = new QuoteModelCls(
                                _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getInt(_cursorIndexOfUid),
                                _cursor.getString(_cursorIndexOfCountry),
                                _cursor.getString(_cursorIndexOfImage),
                                _cursor.getString(_cursorIndexOfQuote),
                                _cursor.getString(_cursorIndexOfCategoryName),
                                _cursor.getString(_cursorIndexOfSubCategory),
                                _cursor.getString(_cursorIndexOfAuthor),
                                _cursor.getString(_cursorIndexOfId));
                        arrayList.add(_item);
                    }
                    // An empty quotemodelcls table gives an empty list, which the LiveData
                    // delivers the same way as a filled one.
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                sql.release();
            }
        }.getLiveData();
    }

    // Same query and table as getFavQuotes. Callers get an independent LiveData whose recompute
    // follows the same quotemodelcls changes.
    public LiveData<List<QuoteModelCls>> getAll() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from quotemodelcls", 0);
        return new ComputableLiveData<List<QuoteModelCls>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<QuoteModelCls> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("quotemodelcls", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    QuotesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<QuoteModelCls> arrayList;
                // Each compute opens a new cursor, so the list always reflects the table at the
                // time of the last invalidation.
                Cursor _cursor = QuotesDao_Impl.this.__db.query(sql);
                try {
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    int _cursorIndexOfQuote = _cursor.getColumnIndexOrThrow("quote");
                    int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    int _cursorIndexOfSubCategory = _cursor.getColumnIndexOrThrow("subCategory");
                    int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Row values go into the QuoteModelCls constructor by position, so their
                        // order must match the constructor's parameter order.
                        QuoteModelCls _item = new QuoteModelCls(
                                _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getInt(_cursorIndexOfUid),
                                _cursor.getString(_cursorIndexOfCountry),
                                _cursor.getString(_cursorIndexOfImage),
                                _cursor.getString(_cursorIndexOfQuote),
                                _cursor.getString(_cursorIndexOfCategoryName),
                                _cursor.getString(_cursorIndexOfSubCategory),
                                _cursor.getString(_cursorIndexOfAuthor),
                                _cursor.getString(_cursorIndexOfId));
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                sql.release();
            }
        }.getLiveData();
    }

    // SQLite table names are case-insensitive, so tailsmodel here names the same table as
    // tailsModel in getAllFavTails, and both methods return the same rows.
    public LiveData<List<TailsModel>> getTails() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from tailsmodel", 0);
        return new ComputableLiveData<List<TailsModel>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<TailsModel> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("tailsmodel", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    QuotesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<TailsModel> arrayList;
                // The cursor is closed in the finally block below, even if a column lookup throws.
                Cursor _cursor = QuotesDao_Impl.this.__db.query(sql);
                try {
                    int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
                    int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfTotalLikes = _cursor.getColumnIndexOrThrow("total_likes");
                    int _cursorIndexOfIsLikedByDevice = _cursor.getColumnIndexOrThrow("isliked_by_device");
                    // Capacity comes from getCount, so a table with 3 rows allocates room for
                    // exactly 3 items.
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Built exactly as in getAllFavTails: tid through the isNull check and the
                        // ten text columns through getString.
                        TailsModel _item = new TailsModel(
                                _cursor.isNull(_cursorIndexOfTid) ? null : _cursor.getInt(_cursorIndexOfTid),
                                _cursor.getString(_cursorIndexOfCountry),
                                _cursor.getString(_cursorIndexOfAuthor),
                                _cursor.getString(_cursorIndexOfImageUrl),
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfCategory),
                                _cursor.getString(_cursorIndexOfType),
                                _cursor.getString(_cursorIndexOfContent),
                                _cursor.getString(_cursorIndexOfTotalLikes),
                                _cursor.getString(_cursorIndexOfIsLikedByDevice));
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                sql.release();
            }
        }.getLiveData();
    }

    // Reads poemsmodel with the same lazy, observer-driven pattern and recomputes whenever a write
    // reaches that table through this database.
    public LiveData<List<PoemsModel>> getPoems() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from poemsmodel", 0);
        return new ComputableLiveData<List<PoemsModel>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<PoemsModel> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("poemsmodel", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    QuotesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<PoemsModel> arrayList;
                Cursor _cursor = QuotesDao_Impl.this.__db.query(sql);
                try {
                    // Poems have nine columns: no imageUrl and no total_likes, unlike tails. Each
                    // of the nine must exist or the compute throws.
                    int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfIsLikedByDevice = _cursor.getColumnIndexOrThrow("isliked_by_device");
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // pid keeps SQL NULL as null through isNull, and the remaining eight text
                        // columns keep their NULLs as null strings.
                        PoemsModel _item = new PoemsModel(
                                _cursor.isNull(_cursorIndexOfPid) ? null : _cursor.getInt(_cursorIndexOfPid),
                                _cursor.getString(_cursorIndexOfCountry),
                                _cursor.getString(_cursorIndexOfAuthor),
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfCategory),
                                _cursor.getString(_cursorIndexOfType),
                                _cursor.getString(_cursorIndexOfContent),
                                _cursor.getString(_cursorIndexOfIsLikedByDevice));
                        arrayList.add(_item);
                    }
                    // The finished list is handed to the LiveData, which posts it to active
                    // observers.
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            // Gives the query taken at the start of getPoems back to Room's pool once this object
            // is collected.
            protected void finalize() {
                sql.release();
            }
        }.getLiveData();
    }
}

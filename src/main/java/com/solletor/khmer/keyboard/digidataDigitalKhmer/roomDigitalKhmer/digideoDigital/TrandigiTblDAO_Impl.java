/*
 * Stores, deletes and reads translation history rows through Room. The constructor builds one
 * insert adapter, one delete adapter and two shared statements from the given database, and the
 * write methods reuse these on every call. Three of the reads run once on the calling thread,
 * closing the cursor and releasing the query before they return. getAllTranslations instead hands
 * a callable to the invalidation tracker, which reruns it. The isFavorite flag is written as 1 or
 * 0 and read back as true for any nonzero value.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the TrandigiTable rows, mapped to DigiTranslationTable. Every write runs in its own transaction, and every reader maps
 * columns by name, so renaming a column means changing the string lookups here as well.
 */
public final class TrandigiTblDAO_Impl implements TrandigiTblDAO {
    /**
     * The database every statement below runs against; the adapters and shared statements are
     * built from it once in the constructor and reused by the methods.
     */
    private final RoomDatabase __db;
    /**
     * Binds only the id, so deletion matches on id alone and ignores every other field of the
     * entity it is given.
     */
    private final EntityDeletionOrUpdateAdapter<DigiTranslationTable> __deletionAdapterOfDigiTranslationTable;
    private final EntityInsertionAdapter<DigiTranslationTable> __insertionAdapterOfDigiTranslationTable;
    /**
     * Compiled statements handed out by acquire() for reuse; each caller must hand them back with
     * release(), which deleteAllHistory and updateFAv do in an outer finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;
    private final SharedSQLiteStatement __preparedStmtOfUpdateFAv;

    public TrandigiTblDAO_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDigiTranslationTable = new EntityInsertionAdapter<DigiTranslationTable>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DigiTranslationTable digiTranslationTable) {
                // Bind positions 1 to 6 follow the column order in createQuery; reordering one
                // side without the other writes values into the wrong columns.
                statement.bindLong(1, digiTranslationTable.id);
                String inputString = digiTranslationTable.inputString;
                // bindString is only given non-null values; a null field is stored as SQL NULL,
                // and the readers turn it back into null.
                if (inputString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, inputString);
                }
                String outputString = digiTranslationTable.outputString;
                if (outputString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, outputString);
                }
                String sourceLanCode = digiTranslationTable.sourceLanCode;
                if (sourceLanCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sourceLanCode);
                }
                String destLanCode = digiTranslationTable.destLanCode;
                if (destLanCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, destLanCode);
                }
                // Booleans are stored as 1 or 0, matching the 1/0 binding used by getAllFavItems
                // and updateFAv.
                statement.bindLong(6, digiTranslationTable.isFavorite ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so such an entity is inserted without a
                // chosen id, while a nonzero id is written as given and, under OR REPLACE,
                // overwrites any existing row with that id in full. Example: id 0 adds a row; id 7
                // replaces row 7 if it exists.
                return "INSERT OR REPLACE INTO `TrandigiTable` (`id`,`inputString`,`outputString`,`sourceLanCode`,`destLanCode`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfDigiTranslationTable = new EntityDeletionOrUpdateAdapter<DigiTranslationTable>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DigiTranslationTable digiTranslationTable) {
                statement.bindLong(1, digiTranslationTable.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `TrandigiTable` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfUpdateFAv = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes only the favourite flag of one row; an id that matches no row updates
                // nothing and raises no error.
                return "update TrandigiTable SET isFavorite=? where id=?";
            }
        };
        this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row, favourites included.
                return "delete  from TrandigiTable";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to an int, String or boolean field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(List<? extends DigiTranslationTable> list) {
        // Room's check that this blocking call is not made inside a suspending transaction; every
        // method that touches the database here runs the same check first.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the delete once per list element inside this one transaction, so if any call
            // throws, none of the deletes are kept. An id with no row deletes nothing, and an
            // empty list commits an empty transaction.
            this.__deletionAdapterOfDigiTranslationTable.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllHistory() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released in the outer
        // finally, so it is returned even if the delete or the commit throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllHistory.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllHistory.release(statement);
        }
    }

    @Override
    public List<DigiTranslationTable> getAllFavItems(boolean isFavorite) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from TrandigiTable where isFavorite=?", 1);
        // true binds 1 and false binds 0, so getAllFavItems(false) returns the rows that are not
        // favourites.
        statement.bindLong(1, isFavorite ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        // The query runs on the calling thread, so this method blocks until every row has been
        // read.
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is missing from the result instead of
            // returning -1, so a schema mismatch fails here rather than while reading rows.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfInputString = CursorUtil.getColumnIndexOrThrow(cursor, "inputString");
            int indexOfOutputString = CursorUtil.getColumnIndexOrThrow(cursor, "outputString");
            int indexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLanCode");
            int indexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(cursor, "destLanCode");
            int indexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            // getCount sizes the list up front; when no row matches, the method returns an empty
            // list, not null.
            ArrayList<DigiTranslationTable> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DigiTranslationTable digiTranslationTable = new DigiTranslationTable();
                digiTranslationTable.id = cursor.getInt(indexOfId);
                // Each string column is checked for NULL first, so a stored NULL becomes a null
                // field rather than being read as text.
                if (cursor.isNull(indexOfInputString)) {
                    digiTranslationTable.inputString = null;
                } else {
                    digiTranslationTable.inputString = cursor.getString(indexOfInputString);
                }
                if (cursor.isNull(indexOfOutputString)) {
                    digiTranslationTable.outputString = null;
                } else {
                    digiTranslationTable.outputString = cursor.getString(indexOfOutputString);
                }
                if (cursor.isNull(indexOfSourceLanCode)) {
                    digiTranslationTable.sourceLanCode = null;
                } else {
                    digiTranslationTable.sourceLanCode = cursor.getString(indexOfSourceLanCode);
                }
                if (cursor.isNull(indexOfDestLanCode)) {
                    digiTranslationTable.destLanCode = null;
                } else {
                    digiTranslationTable.destLanCode = cursor.getString(indexOfDestLanCode);
                }
                digiTranslationTable.isFavorite = cursor.getInt(indexOfIsFavorite) != 0;
                arrayList.add(digiTranslationTable);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<DigiTranslationTable>> getAllTranslations() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from TrandigiTable", 0);
        // The LiveData reruns call() whenever TrandigiTable changes. The query object
        // therefore lives as long as the callable and is released only in finalize.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"TrandigiTable"}, new Callable<List<DigiTranslationTable>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<DigiTranslationTable> call() {
                // Each run opens and closes its own cursor, while the statement is kept for the
                // next rerun.
                Cursor cursor = DBUtil.query(TrandigiTblDAO_Impl.this.__db, statement, false, null);
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfInputString = CursorUtil.getColumnIndexOrThrow(cursor, "inputString");
                    int indexOfOutputString = CursorUtil.getColumnIndexOrThrow(cursor, "outputString");
                    int indexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLanCode");
                    int indexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(cursor, "destLanCode");
                    int indexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    ArrayList<DigiTranslationTable> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DigiTranslationTable digiTranslationTable = new DigiTranslationTable();
                        digiTranslationTable.id = cursor.getInt(indexOfId);
                        if (cursor.isNull(indexOfInputString)) {
                            digiTranslationTable.inputString = null;
                        } else {
                            digiTranslationTable.inputString = cursor.getString(indexOfInputString);
                        }
                        if (cursor.isNull(indexOfOutputString)) {
                            digiTranslationTable.outputString = null;
                        } else {
                            digiTranslationTable.outputString = cursor.getString(indexOfOutputString);
                        }
                        if (cursor.isNull(indexOfSourceLanCode)) {
                            digiTranslationTable.sourceLanCode = null;
                        } else {
                            digiTranslationTable.sourceLanCode = cursor.getString(indexOfSourceLanCode);
                        }
                        if (cursor.isNull(indexOfDestLanCode)) {
                            digiTranslationTable.destLanCode = null;
                        } else {
                            digiTranslationTable.destLanCode = cursor.getString(indexOfDestLanCode);
                        }
                        digiTranslationTable.isFavorite = cursor.getInt(indexOfIsFavorite) != 0;
                        arrayList.add(digiTranslationTable);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public DigiTranslationTable getTranslationRecord(int id) {
        DigiTranslationTable result;
        // If no row has this id, the method returns null, so callers must handle a missing record.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from TrandigiTable where id =?", 1);
        statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        boolean favorite = false;
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfInputString = CursorUtil.getColumnIndexOrThrow(cursor, "inputString");
            int indexOfOutputString = CursorUtil.getColumnIndexOrThrow(cursor, "outputString");
            int indexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLanCode");
            int indexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(cursor, "destLanCode");
            int indexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            // Only the first row is read; any later rows in the cursor are ignored.
            if (cursor.moveToFirst()) {
                DigiTranslationTable record = new DigiTranslationTable();
                record.id = cursor.getInt(indexOfId);
                if (cursor.isNull(indexOfInputString)) {
                    record.inputString = null;
                } else {
                    record.inputString = cursor.getString(indexOfInputString);
                }
                if (cursor.isNull(indexOfOutputString)) {
                    record.outputString = null;
                } else {
                    record.outputString = cursor.getString(indexOfOutputString);
                }
                if (cursor.isNull(indexOfSourceLanCode)) {
                    record.sourceLanCode = null;
                } else {
                    record.sourceLanCode = cursor.getString(indexOfSourceLanCode);
                }
                if (cursor.isNull(indexOfDestLanCode)) {
                    record.destLanCode = null;
                } else {
                    record.destLanCode = cursor.getString(indexOfDestLanCode);
                }
                // favorite starts false and is set only for a nonzero stored flag, which gives the
                // same result as the != 0 test in the other readers.
                if (cursor.getInt(indexOfIsFavorite) != 0) {
                    favorite = true;
                }
                record.isFavorite = favorite;
                result = record;
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long insert(DigiTranslationTable result) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id that insertAndReturnId reports; the transaction commits only if
            // that call does not throw.
            long insertAndReturnId = this.__insertionAdapterOfDigiTranslationTable.insertAndReturnId(result);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateFAv(Boolean fav, int id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateFAv.acquire();
        // A null Boolean binds NULL into isFavorite, true binds 1 and false binds 0. Example:
        // updateFAv(true, 4) runs the update with isFavorite=1 and id=4.
        Integer flag = null;
        if (fav == null) {
            statement.bindNull(1);
        } else {
            if (fav.booleanValue()) {
                flag = 1;
            } else {
                flag = 0;
            }
            statement.bindLong(1, flag.intValue());
        }
        statement.bindLong(2, id);
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateFAv.release(statement);
        }
    }
}

/*
 * Maps FavdigiTable rows to and from DigiFavoriteTable for the interface it implements. The
 * constructor creates the insertion and deletion adapters and two shared statements on one
 * RoomDatabase. Every write acquires its statement, runs it between beginTransaction and
 * endTransaction, and returns it. The two synchronous lookups bind a parameter, copy matching rows
 * into new objects and release the query, while getAllFavorite returns a LiveData that requeries
 * after table changes. isFavorite crosses the boundary as 1 or 0 going in and as non-zero or zero
 * coming out.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.FavdigiTblDAO;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for FavdigiTable rows mapped to DigiFavoriteTable. Each write runs in its own
 * transaction, so a write that throws leaves the table as it was.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao implements FavdigiTblDAO {
  // Every helper below is constructed on this same instance, so their statements take part in the
  // transactions begun here.
  public final RoomDatabase database;

  // Reused for every insert, so the INSERT OR REPLACE is prepared once rather than on each call.
  public final FavoriteInsertionAdapter insertionAdapter;

  public final FavoriteDeletionAdapter deletionAdapter;

  public final FavoriteUpdateStatement updateStatement;

  public final FavoriteDeleteAllStatement deleteAllStatement;

  public FavoriteDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new FavoriteInsertionAdapter(database);
    this.deletionAdapter = new FavoriteDeletionAdapter(database);
    this.updateStatement = new FavoriteUpdateStatement(database);
    this.deleteAllStatement = new FavoriteDeleteAllStatement(database);
  }

  @Override
  public void insert(final DigiFavoriteTable favoriteRecord) {
    // Asserted before beginning the transaction, so a call inside a suspending transaction throws
    // before touching the table.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // INSERT OR REPLACE: an id of 0 yields a new row, and an id that collides with a stored key
      // overwrites that row instead of failing.
      insertionAdapter.insert(favoriteRecord);
      database.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; it commits only if setTransactionSuccessful was
      // reached.
      database.endTransaction();
    }
  }

  // Deletes one record by binding and executing the adapter's statement directly; only its id
  // matters, and an id with no row changes nothing.
  @Override
  public void delete(final DigiFavoriteTable favoriteRecord) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Acquired inside the transaction; the inner finally hands it back before the outer one ends
      // the transaction, even if execution throws.
      final SupportSQLiteStatement stmt = deletionAdapter.acquire();
      try {
        deletionAdapter.bind(stmt, favoriteRecord);
        stmt.executeUpdateDelete();
      } finally {
        deletionAdapter.release(stmt);
      }
      // Reached only if the delete returned normally; otherwise endTransaction discards the
      // change.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DigiFavoriteTable> favoriteRecord) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the id-based delete for each element within this one transaction. The wildcard type
      // accepts lists of any DigiFavoriteTable subtype, and an empty list commits with no change.
      deletionAdapter.handleMultiple(favoriteRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Sets isFavorite to 1 or 0 on the row with this id. If no row matches, zero rows
  // change and no error is raised.
  @Override
  public void updateFAv(final boolean fav, final int id) {
    database.assertNotSuspendingTransaction();
    // Bound before the transaction opens and released in finally after it ends, so a failing
    // update still returns the statement for reuse.
    final SupportSQLiteStatement stmt = updateStatement.acquire();
    int _argIndex = 1;
    // Example: fav false and id 3 bind 0 and 3, running update FavdigiTable set isFavorite=0 where
    // id=3.
    final int _tmp = fav ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStatement.release(stmt);
    }
  }

  @Override
  public void deleteAllFavorite() {
    database.assertNotSuspendingTransaction();
    // No parameters and no WHERE clause, so one execution empties FavdigiTable inside a single
    // transaction.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  // Reads synchronously on the caller's thread and always returns a new list, which is empty when
  // nothing matches.
  @Override
  public List<DigiFavoriteTable> getAllFavItems(final boolean fav) {
    final String _sql = "select * from FavdigiTable where isFavorite=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Compared as an integer: true matches only a stored 1, so a row holding 2 is left out here
    // although it would read back as true.
    final int _tmp = fav ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are resolved once by name before iterating; an absent column throws
      // rather than producing wrongly filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputString = CursorUtil.getColumnIndexOrThrow(_cursor, "inputString");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
      final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      // Pre-sized to the cursor's row count so the list need not grow while filling.
      final List<DigiFavoriteTable> _result = new ArrayList<DigiFavoriteTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DigiFavoriteTable _item;
        // DigiFavoriteTable is built with its no-argument constructor and then filled field by field.
        _item = new DigiFavoriteTable();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpInputString;
        // NULL stays null rather than being read as text; each string column repeats this check.
        if (_cursor.isNull(_cursorIndexOfInputString)) {
          _tmpInputString = null;
        } else {
          _tmpInputString = _cursor.getString(_cursorIndexOfInputString);
        }
        _item.inputString = _tmpInputString;
        final String _tmpOutputString;
        if (_cursor.isNull(_cursorIndexOfOutputString)) {
          _tmpOutputString = null;
        } else {
          _tmpOutputString = _cursor.getString(_cursorIndexOfOutputString);
        }
        _item.outputString = _tmpOutputString;
        final String _tmpSourceLanCode;
        if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
          _tmpSourceLanCode = null;
        } else {
          _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
        }
        _item.sourceLanCode = _tmpSourceLanCode;
        final String _tmpDestLanCode;
        if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
          _tmpDestLanCode = null;
        } else {
          _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
        }
        _item.destLanCode = _tmpDestLanCode;
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any non-zero integer becomes true, so a stored 2 reads as true and is written back as 1
        // if the object is inserted again.
        _tmpIsFavorite = _tmp_1 != 0;
        _item.isFavorite = _tmpIsFavorite;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run on every exit path, so the cursor and the pooled query are freed even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DigiFavoriteTable getFavoriteRecord(final Integer id) {
    final String _sql = "select * from FavdigiTable where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which the id = comparison never matches, so the method returns
    // null; a non-null Integer is unboxed and bound as a long.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputString = CursorUtil.getColumnIndexOrThrow(_cursor, "inputString");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
      final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final DigiFavoriteTable _result;
      // Only the first row is mapped; with no row the result is null instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new DigiFavoriteTable();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpInputString;
        if (_cursor.isNull(_cursorIndexOfInputString)) {
          _tmpInputString = null;
        } else {
          _tmpInputString = _cursor.getString(_cursorIndexOfInputString);
        }
        _result.inputString = _tmpInputString;
        final String _tmpOutputString;
        if (_cursor.isNull(_cursorIndexOfOutputString)) {
          _tmpOutputString = null;
        } else {
          _tmpOutputString = _cursor.getString(_cursorIndexOfOutputString);
        }
        _result.outputString = _tmpOutputString;
        final String _tmpSourceLanCode;
        if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
          _tmpSourceLanCode = null;
        } else {
          _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
        }
        _result.sourceLanCode = _tmpSourceLanCode;
        final String _tmpDestLanCode;
        if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
          _tmpDestLanCode = null;
        } else {
          _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
        }
        _result.destLanCode = _tmpDestLanCode;
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _result.isFavorite = _tmpIsFavorite;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No query runs here: the LiveData invokes call() when it becomes active and again whenever
  // changes to FavdigiTable are reported, each time producing a new list.
  @Override
  public LiveData<List<DigiFavoriteTable>> getAllFavorite() {
    final String _sql = "select * from FavdigiTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"FavdigiTable"}, new Callable<List<DigiFavoriteTable>>() {
      @Override
      public List<DigiFavoriteTable> call() throws Exception {
        // Maps rows the same way as getAllFavItems but without the isFavorite filter, so every row
        // is returned.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInputString = CursorUtil.getColumnIndexOrThrow(_cursor, "inputString");
          final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
          final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
          final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final List<DigiFavoriteTable> _result = new ArrayList<DigiFavoriteTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DigiFavoriteTable _item;
            _item = new DigiFavoriteTable();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpInputString;
            if (_cursor.isNull(_cursorIndexOfInputString)) {
              _tmpInputString = null;
            } else {
              _tmpInputString = _cursor.getString(_cursorIndexOfInputString);
            }
            _item.inputString = _tmpInputString;
            final String _tmpOutputString;
            if (_cursor.isNull(_cursorIndexOfOutputString)) {
              _tmpOutputString = null;
            } else {
              _tmpOutputString = _cursor.getString(_cursorIndexOfOutputString);
            }
            _item.outputString = _tmpOutputString;
            final String _tmpSourceLanCode;
            if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
              _tmpSourceLanCode = null;
            } else {
              _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
            }
            _item.sourceLanCode = _tmpSourceLanCode;
            final String _tmpDestLanCode;
            if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
              _tmpDestLanCode = null;
            } else {
              _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
            }
            _item.destLanCode = _tmpDestLanCode;
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item.isFavorite = _tmpIsFavorite;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every run of the callable, so it is released only once this is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

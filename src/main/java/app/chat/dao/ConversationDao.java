/*
 * Maps CondigiTable rows to and from DigiConversationTable for the interface it implements. The
 * constructor builds one insertion adapter, one deletion adapter and two shared statements on the
 * same RoomDatabase. Each write method wraps one of them between beginTransaction,
 * setTransactionSuccessful and endTransaction. The synchronous reads acquire a RoomSQLiteQuery per
 * call, copy each cursor row column by column into a new object and release the query in finally.
 * getAllConversation instead hands its query to a LiveData that reruns it after table changes.
 * Booleans are stored as 1 or 0 and read back as non-zero or zero.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.CondigiTblDao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for CondigiTable rows mapped to DigiConversationTable. Each write runs in its own transaction,
 * so a write that throws leaves the table as it was.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao implements CondigiTblDao {
  // All four helpers below are built on this instance, so their statements run inside the
  // transactions this class opens on it.
  public final RoomDatabase database;

  // Compiled once and reused by every insert instead of preparing the INSERT OR REPLACE again on
  // each call.
  public final ConversationInsertionAdapter insertionAdapter;

  public final ConversationDeletionAdapter deletionAdapter;

  public final ChatModeUpdateStatement updateStatement;

  public final ConversationDeleteAllStatement deleteAllStatement;

  public ConversationDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new ConversationInsertionAdapter(database);
    this.deletionAdapter = new ConversationDeletionAdapter(database);
    this.updateStatement = new ChatModeUpdateStatement(database);
    this.deleteAllStatement = new ConversationDeleteAllStatement(database);
  }

  @Override
  public void insert(final DigiConversationTable conversation) {
    // Checked before the transaction opens, so a call from inside a suspending transaction fails
    // before anything is written.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the adapter's INSERT OR REPLACE, so an id of 0 creates a new row, while an id that
      // clashes with a stored key replaces that row.
      insertionAdapter.insert(conversation);
      // Only reached when insert returns normally; without this call endTransaction would discard
      // the insert.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final List<DigiConversationTable> conversation) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds and executes the id-based delete once per list element inside this single
      // transaction; ids with no row are skipped silently, and an empty list commits without
      // changes.
      deletionAdapter.handleMultiple(conversation);
      database.setTransactionSuccessful();
    } finally {
      // Runs whether or not the delete threw; it commits only when setTransactionSuccessful was
      // reached.
      database.endTransaction();
    }
  }

  // Sets chatMode to 1 or 0 on the row with this id. If no row matches, zero rows change
  // and no error is raised.
  @Override
  public void updateChatMode(final boolean chatMode, final int id) {
    database.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction opens; the finally below releases it after
    // endTransaction, so the next caller can reuse it even when the update throws.
    final SupportSQLiteStatement stmt = updateStatement.acquire();
    int _argIndex = 1;
    // Example: chatMode true and id 7 bind 1 and 7, giving update CondigiTable set chatMode=1
    // where id=7.
    final int _tmp = chatMode ? 1 : 0;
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
  public void deleteAllHistory() {
    database.assertNotSuspendingTransaction();
    // The statement has no parameters and no WHERE clause, so executing it clears the whole table
    // in one transaction.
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

  @Override
  public List<DigiConversationTable> getAllByChatMode(final boolean chatMode) {
    // Runs on the caller's thread and always returns a new list, which is empty when no row has
    // the requested mode.
    final String _sql = "select * from CondigiTable where chatMode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The mode is compared as an integer: true matches only rows holding 1, so a row holding 2 is
    // skipped here even though it reads back as true below.
    final int _tmp = chatMode ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Each column position is looked up by name once before the loop; a missing column throws
      // here rather than yielding a misread row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputString = CursorUtil.getColumnIndexOrThrow(_cursor, "inputString");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
      final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
      final int _cursorIndexOfChatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMode");
      // Sized from the cursor's row count so that adding rows never has to grow the array.
      final List<DigiConversationTable> _result = new ArrayList<DigiConversationTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DigiConversationTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpInputString;
        // A NULL column is kept as null rather than read as text; the same check repeats for each
        // string column.
        if (_cursor.isNull(_cursorIndexOfInputString)) {
          _tmpInputString = null;
        } else {
          _tmpInputString = _cursor.getString(_cursorIndexOfInputString);
        }
        final String _tmpOutputString;
        if (_cursor.isNull(_cursorIndexOfOutputString)) {
          _tmpOutputString = null;
        } else {
          _tmpOutputString = _cursor.getString(_cursorIndexOfOutputString);
        }
        final String _tmpSourceLanCode;
        if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
          _tmpSourceLanCode = null;
        } else {
          _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
        }
        final String _tmpDestLanCode;
        if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
          _tmpDestLanCode = null;
        } else {
          _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
        }
        final boolean _tmpChatMode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChatMode);
        // Any non-zero value reads as true, so a stored 2 becomes true, and a later insert of this
        // object writes it back as 1.
        _tmpChatMode = _tmp_1 != 0;
        _item = new DigiConversationTable(_tmpId,_tmpInputString,_tmpOutputString,_tmpSourceLanCode,_tmpDestLanCode,_tmpChatMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released on every path, including a throw from a column lookup, so neither the
      // cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs no query now: the returned LiveData calls call() when it becomes active and again after
  // changes to CondigiTable are reported, delivering a fresh list each time.
  @Override
  public LiveData<List<DigiConversationTable>> getAllConversation() {
    final String _sql = "select * from CondigiTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"CondigiTable"}, new Callable<List<DigiConversationTable>>() {
      @Override
      public List<DigiConversationTable> call() throws Exception {
        // The mapping below matches getAllByChatMode but without the WHERE filter, so every row
        // comes back.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInputString = CursorUtil.getColumnIndexOrThrow(_cursor, "inputString");
          final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
          final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
          final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
          final int _cursorIndexOfChatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMode");
          final List<DigiConversationTable> _result = new ArrayList<DigiConversationTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DigiConversationTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpInputString;
            if (_cursor.isNull(_cursorIndexOfInputString)) {
              _tmpInputString = null;
            } else {
              _tmpInputString = _cursor.getString(_cursorIndexOfInputString);
            }
            final String _tmpOutputString;
            if (_cursor.isNull(_cursorIndexOfOutputString)) {
              _tmpOutputString = null;
            } else {
              _tmpOutputString = _cursor.getString(_cursorIndexOfOutputString);
            }
            final String _tmpSourceLanCode;
            if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
              _tmpSourceLanCode = null;
            } else {
              _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
            }
            final String _tmpDestLanCode;
            if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
              _tmpDestLanCode = null;
            } else {
              _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
            }
            final boolean _tmpChatMode;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChatMode);
            _tmpChatMode = _tmp_1 != 0;
            _item = new DigiConversationTable(_tmpId,_tmpInputString,_tmpOutputString,_tmpSourceLanCode,_tmpDestLanCode,_tmpChatMode);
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

  @Override
  public DigiConversationTable getConversationRecord(final String id) {
    final String _sql = "select * from CondigiTable where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL; since id = NULL is never true in SQL, no row matches and the
    // method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputString = CursorUtil.getColumnIndexOrThrow(_cursor, "inputString");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
      final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
      final int _cursorIndexOfChatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMode");
      final DigiConversationTable _result;
      // Only the first row is read, so extra matches are ignored; with no row the result is null
      // rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpInputString;
        if (_cursor.isNull(_cursorIndexOfInputString)) {
          _tmpInputString = null;
        } else {
          _tmpInputString = _cursor.getString(_cursorIndexOfInputString);
        }
        final String _tmpOutputString;
        if (_cursor.isNull(_cursorIndexOfOutputString)) {
          _tmpOutputString = null;
        } else {
          _tmpOutputString = _cursor.getString(_cursorIndexOfOutputString);
        }
        final String _tmpSourceLanCode;
        if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
          _tmpSourceLanCode = null;
        } else {
          _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
        }
        final String _tmpDestLanCode;
        if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
          _tmpDestLanCode = null;
        } else {
          _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
        }
        final boolean _tmpChatMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChatMode);
        _tmpChatMode = _tmp != 0;
        _result = new DigiConversationTable(_tmpId,_tmpInputString,_tmpOutputString,_tmpSourceLanCode,_tmpDestLanCode,_tmpChatMode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Supplies the insert statement for CondigiTable and binds one DigiConversationTable into it.
 * Positions 1 to 6 follow the column list, each string field goes in as text or NULL, and chatMode
 * goes in as 1 or 0.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;

/**
 * Binds one DigiConversationTable into the insert statement used by ConversationDao.insert.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationInsertionAdapter extends EntityInsertionAdapter<DigiConversationTable> {
  public ConversationInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns a bound id of 0 into NULL, so id 0 is inserted as NULL while id 12 goes
    // in as 12; OR REPLACE makes a key clash replace the old row.
    return "INSERT OR REPLACE INTO `CondigiTable` (`id`,`inputString`,`outputString`,`sourceLanCode`,`destLanCode`,`chatMode`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DigiConversationTable value) {
    stmt.bindLong(1, value.id);
    if (value.inputString == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.inputString);
    }
    if (value.outputString == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.outputString);
    }
    if (value.sourceLanCode == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.sourceLanCode);
    }
    if (value.destLanCode == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.destLanCode);
    }
    final int _tmp = value.chatMode ? 1 : 0;
    stmt.bindLong(6, _tmp);
  }
}

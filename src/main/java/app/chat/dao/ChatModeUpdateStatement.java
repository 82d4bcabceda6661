/*
 * Supplies the SQL that sets chatMode on one CondigiTable row: parameter 1 is the mode value,
 * parameter 2 the row id.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatModeUpdateStatement extends SharedSQLiteStatement {
  public ChatModeUpdateStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update CondigiTable set chatMode=? where id=?";
  }
}

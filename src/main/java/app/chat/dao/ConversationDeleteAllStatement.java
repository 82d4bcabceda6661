/*
 * Provides the parameterless statement that deletes every CondigiTable row;
 * ConversationDao.deleteAllHistory acquires, executes and releases it.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDeleteAllStatement extends SharedSQLiteStatement {
  public ConversationDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete  from CondigiTable";
  }
}

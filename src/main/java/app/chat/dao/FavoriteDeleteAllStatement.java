/*
 * Provides the parameterless statement that deletes every FavdigiTable row, executed by
 * FavoriteDao.deleteAllFavorite inside its transaction.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDeleteAllStatement extends SharedSQLiteStatement {
  public FavoriteDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete  from FavdigiTable";
  }
}

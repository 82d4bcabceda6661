/*
 * Supplies the update that sets isFavorite on the FavdigiTable row with a given id; parameter 1 is
 * the flag, parameter 2 the id.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteUpdateStatement extends SharedSQLiteStatement {
  public FavoriteUpdateStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "update FavdigiTable set isFavorite=? where id=?";
  }
}

package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.FavoriteRecord;

/**
 * Deletes a FavoriteRecord by id alone. The other fields are never read, so only id has to be set.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDeletionAdapter extends EntityDeletionOrUpdateAdapter<FavoriteRecord> {
  public FavoriteDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `FavdigiTable` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FavoriteRecord value) {
    stmt.bindLong(1, value.id);
  }
}

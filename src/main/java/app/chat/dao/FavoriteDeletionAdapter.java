package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;

/**
 * Deletes a DigiFavoriteTable by id alone. The other fields are never read, so only id has to be set.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDeletionAdapter extends EntityDeletionOrUpdateAdapter<DigiFavoriteTable> {
  public FavoriteDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `FavdigiTable` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DigiFavoriteTable value) {
    stmt.bindLong(1, value.id);
  }
}

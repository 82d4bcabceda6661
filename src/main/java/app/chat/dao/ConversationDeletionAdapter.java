package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;

/**
 * Deletes a DigiConversationTable by id alone. The other fields are never read, so only id has to be set.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDeletionAdapter extends EntityDeletionOrUpdateAdapter<DigiConversationTable> {
  public ConversationDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `CondigiTable` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DigiConversationTable value) {
    stmt.bindLong(1, value.id);
  }
}

/*
 * Declares data operations on conversation records: observe all of them as LiveData, insert,
 * delete a given list or everything, set the chat-mode flag by int id, fetch one record by String
 * id, and list records by chat mode.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;

@Keep
public interface CondigiTblDao {

    LiveData<List<DigiConversationTable>> getAllConversation();

    void insert(DigiConversationTable record);

    void deleteAllHistory();

    void delete(List<DigiConversationTable> record);

    void updateChatMode(boolean chatMode, int id);

    DigiConversationTable getConversationRecord(String id);

    List<DigiConversationTable> getAllByChatMode(boolean chatMode);
}

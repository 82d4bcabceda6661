package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import w3.ChatTable;

@Keep
public interface CondigiTblDao {

    LiveData<List<ChatTable>> getAllConversation();

    void insert(ChatTable record);

    void deleteAllHistory();

    void delete(List<ChatTable> record);

    /**
     * Takes an int id, while getConversationRecord takes its id as a String.
     */
    void updateFAv(boolean fav, int id);

    ChatTable getConversationRecord(String id);

    List<ChatTable> getAllFavItems(boolean fav);
}

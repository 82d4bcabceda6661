/*
 * Declares the history store's operations: a LiveData of all rows that observers are updated
 * through, and an insert that returns a row id. It also declares deletion of a given list or of
 * all history, a favourite update taking a flag and an id, a lookup of one row by id, and a query
 * filtered by a favourite boolean.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;

import java.util.List;

/**
 * DAO for the translation history (table TrandigiTable).
 */
@Keep
public interface TrandigiTblDAO {

    LiveData<List<DigiTranslationTable>> getAllTranslations();

    /** Returns the row id of the stored row. */
    long insert(DigiTranslationTable record);

    void deleteAllHistory();

    void delete(List<? extends DigiTranslationTable> record);

    void updateFAv(Boolean fav, int id);

    DigiTranslationTable getTranslationRecord(int id);

    List<DigiTranslationTable> getAllFavItems(boolean fav);
}

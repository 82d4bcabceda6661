/*
 * Declares data operations on favorite records: observe all of them as LiveData, insert, delete
 * one record, a list or everything, set the favorite flag by int id, fetch one record by Integer
 * id, and list records by favorite flag.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;

@Keep
public interface FavdigiTblDAO {

    LiveData<List<DigiFavoriteTable>> getAllFavorite();

    void insert(DigiFavoriteTable record);

    void deleteAllFavorite();

    /**
     * Accepts a list of any DigiFavoriteTable subtype.
     */
    void delete(List<? extends DigiFavoriteTable> record);

    void delete(DigiFavoriteTable record);

    void updateFAv(boolean fav, int id);

    DigiFavoriteTable getFavoriteRecord(Integer id);

    List<DigiFavoriteTable> getAllFavItems(boolean fav);
}

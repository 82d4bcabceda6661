package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import w3.FavoriteRecord;

@Keep
public interface FavdigiTblDAO {

    LiveData<List<FavoriteRecord>> getAllFavorite();

    void insert(FavoriteRecord record);

    void deleteAllFavorite();

    /**
     * Accepts a list of any FavoriteRecord subtype.
     */
    void delete(List<? extends FavoriteRecord> record);

    void delete(FavoriteRecord record);

    void updateFAv(boolean fav, int id);

    /**
     * The id is a boxed Integer here but an int in updateFAv.
     */
    FavoriteRecord getFavoriteRecord(Integer id);

    List<FavoriteRecord> getAllFavItems(boolean fav);
}

/*
 * Declares the Room database with one abstract accessor for each of its three DAOs.
 * DigiMyDatabase_Impl implements each accessor by lazily creating one shared instance.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.CondigiTblDao;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.FavdigiTblDAO;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO;

import androidx.room.RoomDatabase;

public abstract class DigiMyDatabase extends RoomDatabase {
    public abstract CondigiTblDao condigiDao();

    public abstract FavdigiTblDAO favdigiDao();

    public abstract TrandigiTblDAO trandigiDao();
}

package dao;

import androidx.room.RoomDatabase;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO_Impl;

/**
 * The history DAO the database creates: TrandigiTblDAO_Impl over the TrandigiTable table.
 */
public final class TrandigiDao extends TrandigiTblDAO_Impl {
    public TrandigiDao(RoomDatabase database) {
        super(database);
    }
}

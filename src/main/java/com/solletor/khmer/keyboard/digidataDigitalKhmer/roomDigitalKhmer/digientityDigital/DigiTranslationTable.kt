/*
 * Room entity for TrandigiTable that stores one translation with its source and destination
 * language codes and a favorite flag. It is also Parcelable, so a row can be handed between
 * Android components. Rows built with the field constructor keep id at 0, which autoGenerate
 * treats as unset, so Room assigns the id on insert. Parcel reading and writing follow one shared
 * field order.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TrandigiTable")
open class DigiTranslationTable : Parcelable {

    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @JvmField
    @ColumnInfo(name = "inputString")
    var inputString: String? = null

    @JvmField
    @ColumnInfo(name = "outputString")
    var outputString: String? = null

    @JvmField
    @ColumnInfo(name = "sourceLanCode")
    var sourceLanCode: String? = null

    @JvmField
    @ColumnInfo(name = "destLanCode")
    var destLanCode: String? = null

    @JvmField
    @ColumnInfo(name = "isFavorite")
    var isFavorite: Boolean = false

    constructor() {
    }

    /**
     * Leaves id at 0 so an insert gets a generated key. isFavorite defaults to false, so a
     * four-argument call creates a non-favorite row.
     */
    constructor(inputString: String?, outputString: String?,
                sourceLanCode: String?, destLanCode: String?, isFavorite : Boolean = false) {
        this.inputString = inputString
        this.outputString = outputString
        this.sourceLanCode = sourceLanCode
        this.destLanCode = destLanCode
        this.isFavorite = isFavorite
    }

    /**
     * Restores id as well, so an unparceled row keeps its database id and can still update or
     * delete the stored record.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        inputString = parcel.readString()
        outputString = parcel.readString()
        sourceLanCode = parcel.readString()
        destLanCode = parcel.readString()
        isFavorite = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(inputString)
        parcel.writeString(outputString)
        parcel.writeString(sourceLanCode)
        parcel.writeString(destLanCode)
        // Stores true as byte 1 and false as 0, which the Parcel constructor turns back into a
        // Boolean by comparing against 0.
        parcel.writeByte(if (isFavorite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigiTranslationTable> {
        override fun createFromParcel(parcel: Parcel): DigiTranslationTable {
            return DigiTranslationTable(parcel)
        }

        override fun newArray(size: Int): Array<DigiTranslationTable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one favorited translation record (its id, input and output text, the two language codes
 * and a favorite flag) and passes it between Android components as a Parcel. The class has no
 * @Entity annotation, so Room builds no table from it, and the @ColumnInfo annotations only map
 * column names. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

open class DigiFavoriteTable : Parcelable {

    @JvmField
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
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in only one of the two would shift every value after it.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        inputString = parcel.readString()
        outputString = parcel.readString()
        sourceLanCode = parcel.readString()
        destLanCode = parcel.readString()
        // The flag travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        isFavorite = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(inputString)
        parcel.writeString(outputString)
        parcel.writeString(sourceLanCode)
        parcel.writeString(destLanCode)
        parcel.writeByte(if (isFavorite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigiFavoriteTable> {
        override fun createFromParcel(parcel: Parcel): DigiFavoriteTable {
            return DigiFavoriteTable(parcel)
        }

        override fun newArray(size: Int): Array<DigiFavoriteTable?> {
            return arrayOfNulls(size)
        }
    }
}

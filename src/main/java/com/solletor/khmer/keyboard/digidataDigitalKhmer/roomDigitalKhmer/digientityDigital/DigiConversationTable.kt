package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats an id of 0 as unset and generates one on insert; chatMode defaults to false when a
 * caller omits it.
 */
@Entity(tableName = "CondigiTable")
data class DigiConversationTable(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,

    @JvmField
    @ColumnInfo(name = "inputString")
    var inputString: String?,

    @JvmField
    @ColumnInfo(name = "outputString")
    var outputString: String?,

    @JvmField
    @ColumnInfo(name = "sourceLanCode")
    var sourceLanCode: String?,

    @JvmField
    @ColumnInfo(name = "destLanCode")
    var destLanCode: String?,

    @JvmField
    @ColumnInfo(name = "chatMode")
    var chatMode: Boolean = false
)

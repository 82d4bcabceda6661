package com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats an id of 0 as unset and generates one on insert; isMe defaults to false when a
 * caller omits it.
 */
@Entity(tableName = "conversation_table")
data class DigiConversationTable(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "input_string")
    var inputString: String?,

    @ColumnInfo(name = "output_string")
    var outputString: String?,

    @ColumnInfo(name = "source_language")
    var sourceLanCode: String?,

    @ColumnInfo(name = "target_language")
    var destLanCode: String?,

    @ColumnInfo(name = "input_string_is_me")
    var isMe: Boolean = false
)

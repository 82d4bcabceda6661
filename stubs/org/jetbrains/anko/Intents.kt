// Stand-in for Anko's intent helper (org.jetbrains.anko:anko-commons), which no registry here
// serves: an explicit Intent for activity class T carrying the given extras.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    createIntent(this, T::class.java, params)

fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(ctx, clazz)
    if (params.isNotEmpty()) {
        val extras = Bundle()
        for ((key, value) in params) {
            // Parcelables that aren't Serializable throw here but are stored by Anko; Float,
            // Double and the like become Serializable extras.
            when (value) {
                null -> extras.putSerializable(key, null)
                is Int -> extras.putInt(key, value)
                is Long -> extras.putLong(key, value)
                is Boolean -> extras.putBoolean(key, value)
                is String -> extras.putString(key, value)
                is CharSequence -> extras.putCharSequence(key, value)
                is Serializable -> extras.putSerializable(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        intent.putExtras(extras)
    }
    return intent
}

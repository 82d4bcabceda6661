@file:JvmName("PermissionUtils")

package utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** True when [permission] (e.g. RECORD_AUDIO for voice typing) is granted to this app. */
fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

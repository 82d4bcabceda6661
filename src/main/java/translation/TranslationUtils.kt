/*
 * Performs blocking HTTP translation. translate builds a JSON body, posts it with one shared
 * OkHttpClient to the address from baseUrl, and reads a single string field from the JSON reply.
 * baseUrl finds the Android Context through Koin's global container, so before Koin starts, or
 * without a Context definition, it uses the default address. Timeouts, non-success status codes
 * and malformed JSON all end in the empty string.
 */
package translation

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

/**
 * The translation client: asks a LibreTranslate service (POST {base}/translate with q, source,
 * target and format=text) and returns its "translatedText". The base address is the preference
 * [KEY_BASE_URL], the public service by default. Any failure gives "", which the callers read as
 * "no translation".
 */
object TranslationUtils {
    const val KEY_BASE_URL = "translation_base_url"
    const val DEFAULT_BASE_URL = "https://libretranslate.com"

    /**
     * Shared so calls reuse connections; the two timeouts bound how long a caller's thread can
     * block.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @JvmStatic
    fun baseUrl(): String {
        val context = GlobalContext.getOrNull()?.getOrNull<Context>() ?: return DEFAULT_BASE_URL
        val url = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_BASE_URL, null)
        // Trailing slashes are stripped so appending /translate never yields a double slash.
        return if (url.isNullOrBlank()) DEFAULT_BASE_URL else url.trimEnd('/')
    }

    /** Blocking: call it off the main thread. */
    @JvmStatic
    fun translate(text: String, sourceCode: String, destCode: String): String {
        return try {
            val body = JsonObject().apply {
                addProperty("q", text)
                addProperty("source", sourceCode)
                addProperty("target", destCode)
                addProperty("format", "text")
            }.toString().toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url(baseUrl() + "/translate").post(body).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return ""
                // Because use is inline, this return leaves translate itself, and use still closes
                // the response first.
                val json = JsonParser.parseString(response.body?.string() ?: return "").asJsonObject
                // A missing key, a JSON null or a nested object under translatedText all give the
                // empty string.
                json.get("translatedText")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/*
 * The constructor starts the engine, which reports back through onInit. Until then,
 * setLangAndSpeakOut only stores the latest request, and onInit replays it on success or drops it
 * on failure. Every entry point is synchronized on the helper, so a request cannot fall between
 * the ready flag changing and the pending text being cleared.
 */
package com.solletor.khmer.keyboard.digiutilsDigitalKhmer;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Speaks a text in the language of a language code through Android's TextToSpeech, and stops it.
 * A text asked for before the engine is ready is spoken once it is.
 */
public final class DigiSpeechHelper implements TextToSpeech.OnInitListener {
    private static final String TAG = "DigiSpeechHelper";

    private final TextToSpeech tts;
    private boolean ready;
    private String pendingCode;
    private String pendingText;

    public DigiSpeechHelper(Context context) {
        // The application context keeps the engine from holding on to the calling activity.
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public synchronized void onInit(int status) {
        // Any status other than SUCCESS leaves ready false, and later requests are then only
        // stored, not spoken.
        ready = status == TextToSpeech.SUCCESS;
        if (!ready) {
            Log.w(TAG, "TextToSpeech could not start: " + status);
        } else if (pendingText != null) {
            speak(pendingCode, pendingText);
        }
        pendingCode = null;
        pendingText = null;
    }

    /** Sets the engine's language from the code ("en", "zh-CN", "zh_TW" ...) and speaks the text. */
    public synchronized void setLangAndSpeakOut(String code, String text) {
        if (!ready) {
            // Only one request is kept, so a second call before initialisation replaces the first.
            pendingCode = code;
            pendingText = text;
            return;
        }
        speak(code, text);
    }

    private void speak(String code, String text) {
        if (code != null) {
            // Underscores become hyphens, so "zh_TW" turns into the tag "zh-TW" that
            // forLanguageTag parses.
            int result = tts.setLanguage(Locale.forLanguageTag(code.replace('_', '-')));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // An unsupported language is only logged; the text is still spoken in whatever
                // language the engine then has.
                Log.w(TAG, "Language not supported: " + code);
            }
        }
        // QUEUE_FLUSH drops anything playing or queued, so only the newest text is heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "digi_speech");
    }

    /** Stops what is being spoken and drops a text still waiting for the engine. */
    public synchronized void stopTTS() {
        pendingCode = null;
        pendingText = null;
        // stop is called only on an engine that started successfully.
        if (ready) {
            tts.stop();
        }
    }
}

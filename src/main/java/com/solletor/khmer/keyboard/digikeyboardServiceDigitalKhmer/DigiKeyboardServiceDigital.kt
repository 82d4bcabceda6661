/*
 * Implements an Android input method with an English layout family and a Khmer layout family, plus
 * symbol pages, a number pad, an emoji layout and popup, voice input and dictionary word
 * prediction. onCreate loads preferences, the speech recognizer and the dictionary;
 * onInitializeInterface builds the KhmerKeyboard objects; onCreateInputView inflates the themed
 * layout and wires its buttons. onStartInput classifies the field as text, email or numeric, and
 * onStartInputView then picks the layout and decides whether to show the banner. Every soft key,
 * and every hardware key turned into a character, goes through onKey, which switches layouts by
 * object identity or hands the code to commitLetter, handleCharacter or handleDelete. Those
 * methods share composingWord, the word being typed, which is shown as composing text, drives the
 * suggestion strip and is committed by commitCandidate.
 */
package com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.method.MetaKeyKeyListener
import android.util.Log
import android.view.Gravity
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.BannerAds
import app.ads.NativeAds
import app.keyboard.popup.CandidateView
import app.keyboard.popup.KhmerKeyboard
import app.keyboard.popup.KeyboardLayoutListener
import app.keyboard.popup.VoicePopup
import app.ui.listeners.MultiActionClickListener
import app.ui.listeners.ServiceFavoriteClickListener
import app.ui.listeners.ActionClickListener
import app.ui.listeners.OpenSplashClickListener
import app.util.AppPreferences
import app.util.CaseUtil

import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiDictionary
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digicustomViewDigital.MyKhmerKeyboardViewDigital
import com.github.zagum.speechrecognitionview.RecognitionProgressView
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.Locale

import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon

@SuppressLint("NewApi")
class DigiKeyboardServiceDigital : InputMethodService(), KeyboardView.OnKeyboardActionListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    // The Java listeners of the popups and the top bar read the @JvmField members as plain fields.
    @JvmField
    var keyboardPopup: VoicePopup? = null
    /**
     * Shown by codes -402 and -301. From it, code -100 opens the shifted Khmer letters.
     */
    var khmerSymbols2AltKeyboard: KhmerKeyboard? = null
    /**
     * Shown by code -300. Code -100 on this layout sets it again and changes nothing else.
     */
    var emojiKeyboard: KhmerKeyboard? = null
    /**
     * Created in onCreate with a SpeechListener attached and destroyed in onDestroy.
     * startSpeechRecognition starts it with recognizerIntent.
     */
    @JvmField
    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set true when speech begins. Set false at the end of speech, on results, and when the
     * language button closes the voice popup.
     */
    @JvmField
    var isListening: Boolean = false
    /**
     * Result of SpeechRecognizer.isRecognitionAvailable, taken once in onCreate.
     */
    @JvmField
    var speechAvailable: Boolean = false
    /**
     * Loaded once in onCreate from a raw resource. complete() takes a lowercased prefix and
     * returns the words used as suggestions.
     */
    var dictionary: DigiDictionary? = null
    /**
     * Valid values are 0 to 23. The value picks both the input layout in onCreateInputView and the
     * button drawable and text colour in onCreateCandidatesView. Any other value makes
     * onCreateCandidatesView throw IllegalStateException.
     */
    var themeIndex = 0
    var micButton: ImageView? = null
    var settingsButton: ImageView? = null
    var themeButton: ImageView? = null
    var emoticonButton: ImageView? = null
    /**
     * showCompletions replaces this with a new adapter each time and clears the old adapter's word
     * list first.
     */
    var suggestionAdapter: SuggestionAdapter? = null
    var bannerLinearLayout: LinearLayout? = null
    var adLabelView: TextView? = null
    var bannerContainer: RelativeLayout? = null
    /**
     * handleDelete compares the clock with this to skip feedback on deletes that follow the
     * previous one within 80 ms.
     */
    var lastDeleteTime: Long = 0
    var rootLayout: LinearLayout? = null
    var mainLayout: LinearLayout? = null
    var emojiPopup: EmojiconsPopup? = null
    @JvmField
    var recognitionProgressView: RecognitionProgressView? = null
    var recognizerIntent: Intent? = null
    /**
     * Read from the "prefAutoComplate" preference. When true, a separator or symbol commits the
     * first suggestion instead of the typed word.
     */
    var autoCompleteEnabled = false
    /**
     * Set together with textColor from themeIndex in onCreateCandidatesView, and applied to the
     * language button.
     */
    var buttonDrawable: Drawable? = null
    var khmerKeyboard: KhmerKeyboard? = null
    var khmerEmailKeyboard: KhmerKeyboard? = null
    var khmerShiftKeyboard: KhmerKeyboard? = null
    var khmerEmailShiftKeyboard: KhmerKeyboard? = null
    var khmerSymbolsKeyboard: KhmerKeyboard? = null
    var khmerSymbols2Keyboard: KhmerKeyboard? = null
    var khmerExtraSymbolsKeyboard: KhmerKeyboard? = null
    var symbolsEnglishKeyboard: KhmerKeyboard? = null
    var symbolsEnglish2Keyboard: KhmerKeyboard? = null
    var qwertyEnglishKeyboard: KhmerKeyboard? = null
    var qwertyEnglishCKeyboard: KhmerKeyboard? = null
    var englishEmailCKeyboard: KhmerKeyboard? = null
    var englishEmailKeyboard: KhmerKeyboard? = null
    var qwertyShiftEnglishKeyboard: KhmerKeyboard? = null
    var englishShiftEmailKeyboard: KhmerKeyboard? = null
    /**
     * Used in place of the symbol and letter pages whenever isNumericField is true.
     */
    var numpadKeyboard: KhmerKeyboard? = null
    var menuLayout: RelativeLayout? = null
    /**
     * vibrateEnabled and soundEnabled are re-read on every preference change and on each
     * onStartInputView, and checked before each vibrate() and playClickSound() call.
     */
    var vibrateEnabled = false
    var soundEnabled = false
    /**
     * When false, onPress never turns on the key preview.
     */
    var keyPreviewEnabled = false
    /**
     * When false, letters are committed straight away and no composing word or suggestions are
     * kept.
     */
    var predictionEnabled = false
    /**
     * 1 selects the qwertyEnglishKeyboard family and 0 the khmerKeyboard/khmerEmailKeyboard family.
     * switchToPrimaryLayout and switchToSecondaryLayout set it and save it as INPUT_LANGUAGE. Mode
     * 0 also picks the alternate popup strings and the km-KH recognizer language.
     */
    @JvmField
    var languageMode = 1
    /**
     * Theme text colour, passed to each new SuggestionAdapter for its words.
     */
    var textColor: Int = 0
    /**
     * Set in onStartInput for number, phone and datetime fields. Layout switches and
     * updateLanguageButton then pick numpadKeyboard, and handleCharacter and commitLetter commit
     * characters directly.
     */
    var isNumericField: Boolean = false
    /**
     * lastWasSeparator and addSpaceAfter are kept by onKey. The first separator after other keys
     * gets a trailing space, and a separator that directly follows another does not.
     */
    var lastWasSeparator = false
    /**
     * The word being typed. It is mirrored into the editor as composing text and cleared when
     * committed, on each new input, when input finishes and when the cursor leaves the word.
     */
    var composingWord = StringBuilder()
    var buttonsTopLayout: RelativeLayout? = null
    var addSpaceAfter = false
    /**
     * Width from the last rebuild of the keyboards. onInitializeInterface skips rebuilding while
     * maxWidth still equals it.
     */
    var lastMaxWidth = 0
    /**
     * MetaKeyKeyListener state for hardware Shift/Alt. It is updated on key down and up, and reset
     * when input starts without restarting.
     */
    var metaState = 0L
    /** Whether the last hardware key was a dead key, whose accent combines with the next key. */
    var deadKeyTyped = false
    /**
     * True for email-address variations of text fields. It selects the email layouts and keeps the
     * suggestion strip hidden.
     */
    @JvmField
    var isEmailField = false
    /**
     * Set by code -11 and by CapsModeTask. While true, an uppercase A–Z key does not switch the
     * view back to lowercase English.
     */
    var autoCapsActive = false
    /**
     * Set only by the secondary shift paths in onKey and cleared by every layout switch that
     * leaves the shifted Khmer pages.
     */
    var altShiftActive = false
    /**
     * True only when the field asks for auto-completion and the service is in fullscreen mode.
     * Taps on suggestions then commit the editor's own CompletionInfo entries.
     */
    var isFullscreen = false
    @JvmField
    var mKeyboardView: MyKhmerKeyboardViewDigital? = null
    var candidateView: CandidateView? = null
    /**
     * The editor's completions from onDisplayCompletions. A tapped suggestion's position indexes
     * into this array.
     */
    var completions: Array<CompletionInfo>? = null
    /**
     * Mirrors the shift state set by CapsModeTask and updateLanguageButton. A shift press on
     * qwertyEnglishKeyboard clears it when it is true.
     */
    var isShifted = false
    /**
     * Read from the default SharedPreferences under the key named by R.string.language_en. It
     * picks the text of the no-network toast.
     */
    @JvmField
    var isKhmerUi = false
    /**
     * Horizontal RecyclerView of suggestions. It shares its place with buttonsTopLayout, and
     * exactly one of the two is visible at a time.
     */
    var predictionView: RecyclerView? = null
    /**
     * Current candidate words. Index 0 is what auto-completion commits. Each dictionary lookup
     * replaces the list, and refreshSuggestions or refreshCandidatesView set it to just the typed
     * word.
     */
    var suggestions: MutableList<String>? = null
    /**
     * "ADD_SPACE" makes the next commitCandidate that commits a suggestion append a space, and
     * that commit resets it to "".
     */
    var pendingAction = ""
    /**
     * onKey and onStartInput read imeOptions through a non-null assertion, so this must be set, in
     * onStartInput or onStartInputView, before any key or icon refresh.
     */
    var currentEditorInfo: EditorInfo? = null
    var switchLanguageButton: Button? = null

    /**
     * The TYPE_MASK_VARIATION bits of the current text field's inputType. It is used to detect
     * email and web text variations.
     */
    var inputVariation = 0
    /**
     * -1 until the first input view is built. onStartInputView rebuilds the view whenever the
     * selected theme differs from this.
     */
    var lastThemeIndex = -1
    /**
     * Both separator strings are loaded from resources in onCreate. onKey checks whether the key's
     * character is contained in them.
     */
    var specialSeparators: String? = null
    var wordSeparators: String? = null

    /**
     * Each row shows one word in wordColor. words must be non-null whenever the RecyclerView binds
     * or counts rows, because both paths dereference it with a non-null assertion.
     */
    inner class SuggestionAdapter(
        var words: MutableList<String>?,
        var wordColor: Int
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is inflated without attaching it, because the RecyclerView adds it to the
            // parent itself.
            return SuggestionHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rowdigicountry, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SuggestionHolder) {
                holder.wordView.setTextColor(wordColor)
                holder.wordView.text = words!!.get(position)
            }
        }

        override fun getItemCount(): Int {
            return words!!.size
        }

        inner class SuggestionHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * The row layout must contain R.id.words, or building the holder throws.
             */
            var wordView: TextView = itemView.findViewById<TextView>(R.id.words)!!

            init {
                wordView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // adapterPosition is used both as the index into completions in fullscreen
                        // mode and, through commitCandidate, as the index into suggestions.
                        val pos = adapterPosition
                        if (isFullscreen) {
                            val infos = completions
                            if (infos != null && pos >= 0 && pos < infos.size) {
                                val ci: CompletionInfo = infos[pos]
                                println("ci ->->->> $ci")
                                currentInputConnection.commitCompletion(ci)
                                val view = candidateView
                                if (view != null) {
                                    // Clear the candidate strip
                                    view.suggestions = CandidateView.EMPTY_SUGGESTIONS
                                    view.touchX = -1
                                    view.selectedIndex = -1
                                    view.pressedIndex = -1
                                    view.touchedIndex = -1
                                    view.invalidate()
                                }
                                updateShiftState(getCurrentInputEditorInfo())
                                // The completion is the pick, as in pickCandidate: nothing more is committed.
                                return
                            }
                        }
                        // In both branches the tap commits suggestions[pos] followed by a space.
                        // commitCandidate commits nothing, and only hides the strip, when
                        // composingWord is empty or the field is an email field.
                        if (composingWord.length > 0) {
                            println("index $pos")
                            pendingAction = "ADD_SPACE"
                            commitCandidate(currentInputConnection, pos)
                        } else {
                            if (composingWord.length == 0) {
                                println("index $pos")
                                pendingAction = "ADD_SPACE"
                                commitCandidate(currentInputConnection, pos)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Listener attached to speechRecognizer in onCreate. It updates the voice popup's message and
     * isListening, and on results commits the best result followed by a space.
     */
    inner class SpeechListener : RecognitionListener {
        override fun onReadyForSpeech(bundle: Bundle) {
            Log.d(
                "Recognition",
                "onReadyForSpeech"
            )
        }

        override fun onBeginningOfSpeech() {
            // languageMode 0 selects the alternate message strings here, as everywhere the popup
            // text is set.
            keyboardPopup!!.setMessage(
                false,
                if (languageMode == 0) resources.getString(R.string.listn_fa) else resources.getString(
                    R.string.listn
                )
            )
            isListening = true
        }


        override fun onRmsChanged(v: Float) {}

        override fun onBufferReceived(bytes: ByteArray) {
        }

        override fun onEndOfSpeech() {
            isListening = false
        }

        /**
         * keyboardPopup and recognitionProgressView must already exist (the progress view is set
         * by startSpeechRecognition), or these non-null assertions throw.
         */
        override fun onError(i: Int) {
            recognitionProgressView!!.stop()
            keyboardPopup!!.dismiss()
        }

        /**
         * Results come best first, so index 0 is the top of the up to 3 results asked for in
         * recognizerIntent. Unlike the progress view's listener, this one does not prefix
         * composingWord.
         */
        override fun onResults(results: Bundle) {
            val stringArrayList: java.util.ArrayList<String>? =
                results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            currentInputConnection.commitText(
                stringArrayList!!.get(0) + " ",
                1
            )
            isListening = false
        }

        override fun onPartialResults(bundle: Bundle) {
        }

        override fun onEvent(i: Int, bundle: Bundle) {
        }
    }

    /**
     * Works out on a background thread whether the cursor position calls for a capital letter,
     * then applies the answer to the view on the main thread. capsMode stays 0 when there is no
     * editor, when inputType is 0, or when the call throws, so the keyboard then ends up
     * unshifted.
     */
    inner class CapsModeTask : AsyncTask<EditorInfo?, Void?, Int>() {
        var capsMode: Int = 0

        /**
         * The guard checks the service's current EditorInfo, but the caps request uses the
         * inputType of the EditorInfo passed to execute().
         */
        public override fun doInBackground(vararg infos: EditorInfo?): Int {
            try {
                val editorInfo: EditorInfo? = getCurrentInputEditorInfo()
                if (editorInfo != null && editorInfo.inputType != 0) {
                    capsMode =
                        currentInputConnection.getCursorCapsMode(infos[0]!!.inputType)
                }
            } catch (e: Exception) {
            }
            return capsMode
        }

        /**
         * Any non-zero mode, such as the sentence-caps flag at the start of a sentence, shifts the
         * view. It also sets isShifted and autoCapsActive, so a later shift press on
         * qwertyEnglishKeyboard turns the shift off.
         */
        public override fun onPostExecute(integer: Int) {
            super.onPostExecute(integer)
            mKeyboardView!!.setShifted(integer != 0)
            this@DigiKeyboardServiceDigital.isShifted = integer != 0
            autoCapsActive = integer != 0
        }
    }

    /**
     * Order matters: the progress view is bound to the recognizer and given its listener, the
     * intent is built, the popup is shown, and only then does listening start. Khmer input returns
     * early, before the popup is shown, when there is no network connection.
     */
    fun startSpeechRecognition() {
        recognitionProgressView = keyboardPopup!!.progressView
        recognitionProgressView!!.setSpeechRecognizer(speechRecognizer)
        // This listener keeps composingWord: the half-typed word is committed ahead of the
        // dictated text and then cleared. The popup then returns to its idle message.
        recognitionProgressView!!.setRecognitionListener(object : RecognitionListenerAdapter() {
            override fun onReadyForSpeech(bundle: Bundle?) {
                keyboardPopup!!.progressView.setVisibility(View.VISIBLE)
                keyboardPopup!!.startIcon.setVisibility(View.GONE)
                keyboardPopup!!.setMessage(
                    false, if (languageMode == 0) resources.getString(R.string.listn_fa) else resources
                        .getString(R.string.listn)
                )
                isListening = false
            }

            override fun onResults(bundle: Bundle?) {
                try {
                    val stringArrayList: java.util.ArrayList<String>? =
                        bundle!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    currentInputConnection.commitText(
                        composingWord.toString() + stringArrayList!!.get(0) + " ", 1
                    )
                    composingWord.setLength(0)
                    isListening = false
                } catch (e: Exception) {
                }

                // The listener is removed after each result, so every voice session has to come
                // through this method again to get it back.
                recognitionProgressView!!.setRecognitionListener(null)
                keyboardPopup!!.setMessage(
                    false,
                    if (languageMode == 0) resources.getString(R.string.press_listn_fa) else resources.getString(R.string.press_listn)
                )
                keyboardPopup!!.updateState(true)
            }

            override fun onError(errorCode: Int) {
                keyboardPopup!!.updateState(false)

                keyboardPopup!!.setMessage(
                    true, if (languageMode == 0) resources.getString(R.string.error_recogniz_fa) else resources
                        .getString(R.string.error_recogniz)
                )
            }

            override fun onEvent(i: Int, bundle: Bundle?) {}
        })

        // Five colours, one for each of the five bar heights set below.
        recognitionProgressView!!.setColors(
            intArrayOf(
                ContextCompat.getColor(this, R.color.bgdigicolor2),
                ContextCompat.getColor(this, R.color.bgdigicolor4),
                ContextCompat.getColor(this, R.color.bgdigicolor5),
                ContextCompat.getColor(this, R.color.bgdigicolor8),
                ContextCompat.getColor(this, R.color.bgdigicolor10)
            )
        )
        recognitionProgressView!!.setBarMaxHeightsInDp(intArrayOf(20, 24, 18, 23, 16))
        recognitionProgressView!!.setCircleRadiusInDp(4)
        recognitionProgressView!!.setSpacingInDp(5)
        recognitionProgressView!!.setIdleStateAmplitudeInDp(4)
        recognitionProgressView!!.setRotationRadiusInDp(10)


        // A new intent is built on every call, so the language extra always matches the current
        // languageMode.
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

        recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName())
        recognizerIntent!!.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)

        // Any mode other than 0 uses en-US. Mode 0 first checks connectivity and then asks for
        // km-KH.
        if (languageMode != 0) {
            recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
            keyboardPopup!!.languageText.setText(getResources().getString(R.string.Eng_message))
        } else {
            // An exception while asking for network state counts as not connected.
            var connected = false
            try {
                val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            } catch (ignored: Exception) {
            }
            // Offline, the user only sees a toast, and VoicePopup.sClosed is set true so the
            // language button acts as a switch again instead of closing a popup.
            if (!connected) {
                Toast.makeText(
                    this,
                    (if (isKhmerUi) R.string.net_required_fa else R.string.net_required),
                    Toast.LENGTH_SHORT
                ).show()
                VoicePopup.sClosed = true
                return
            }

            recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "km-KH")
            keyboardPopup!!.languageText.setText(getResources().getString(R.string.farsi_message))

        }
        showKeyboardPopup()
        speechRecognizer!!.startListening(recognizerIntent)
        // stop() then play() restarts the bar animation from its first state for the new session.
        recognitionProgressView!!.stop()
        recognitionProgressView!!.play()

    }


    /**
     * A service has no activity task, so FLAG_ACTIVITY_NEW_TASK is required. The extra named by
     * R.string.mainAct is sent as false.
     */
    fun openSplashActivity() {
        val intent = Intent(this, DigiSplashActivityDigital::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(resources.getString(R.string.mainAct), false)
        startActivity(intent)
    }

    /**
     * Sizes the emoji popup to cover the top menu plus the keyboard, shows it anchored at the
     * bottom, and then attaches the click listeners.
     */
    fun showEmojiPopup() {
        emojiPopup!!.setSizeForSoftKeyboard()
        emojiPopup!!.setBackgroundDrawable(null)
        // Reading these sizes here, when the popup opens, gives the real laid-out sizes, unlike
        // the sizing done in onCreateInputView.
        emojiPopup!!.setSize(
            mainLayout!!.width,
            menuLayout!!.height + mKeyboardView!!.height
        )
        emojiPopup!!.showAtLocation(
            emojiPopup!!.rootView, Gravity.BOTTOM, 0,
            0
        )
        emojiPopup!!.onEmojiconClickedListener = object : EmojiconGridView.OnEmojiconClickedListener {
            // Each emoji gives the usual key feedback. It is committed after the pending
            // composingWord, which is then cleared, so a half-typed word is kept in front of the
            // emoji.
            override fun onEmojiconClicked(emoji: Emojicon?) {
                if (emoji != null) {
                    if (vibrateEnabled) {
                        vibrate()
                    }
                    if (soundEnabled) {
                        playClickSound()
                    }
                    currentInputConnection.commitText(composingWord.toString() + emoji.emoji, 1)
                    composingWord.setLength(0)
                }
            }
        }
        emojiPopup!!.onEmojiconBackspaceClickedListener = object : EmojiconsPopup.OnEmojiconBackspaceClickedListener {}
        emojiPopup!!.onSoftKeyboardOpenCloseListener = EmojiKeyboardOpenCloseListener()
    }


    /**
     * Shows the voice popup over the menu bar and keyboard and hands it callback objects that hold
     * this service, which its buttons use to act on the editor.
     */
    fun showKeyboardPopup() {

        // A new KeyboardLayoutListener is added on every call, in addition to the one registered
        // in onCreateInputView.
        keyboardPopup!!.anchorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(keyboardPopup!!)
        )
        keyboardPopup!!.setBackgroundDrawable(null)
        keyboardPopup!!.resize(
            mainLayout!!.width,
            menuLayout!!.height + mKeyboardView!!.height
        )
        keyboardPopup!!.showAtLocation(
            keyboardPopup!!.anchorView, Gravity.BOTTOM, 0,
            0
        )
        keyboardPopup!!.spaceCallback = SpaceCallbackImpl(this)
        keyboardPopup!!.dotCallback = DotCallbackImpl(this)
        keyboardPopup!!.commaCallback = CommaCallbackImpl(this)
        keyboardPopup!!.deleteCallback = DeleteCallbackImpl(this)
        keyboardPopup!!.startCallback = StartCallbackImpl(this)
        keyboardPopup!!.listeningCallback = SpeechCallbackImpl(this)
    }


    /**
     * The same lazy pattern is used by all the preference loaders: the shared
     * AppPreferences.current is created on first use and reused after that.
     */
    fun loadAutoCompletePref() {
        var appPreferences: AppPreferences? = AppPreferences.current
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
            AppPreferences.current = appPreferences
        }
        // The key is spelled "prefAutoComplate", and the settings screen must write the same
        // spelling.
        autoCompleteEnabled = appPreferences.getBoolean("prefAutoComplate")
    }

    /**
     * Builds the candidate strip: a CandidateView added to the wordsbar container, with the
     * prediction strip shown or hidden for the current word. As a side effect it sets the theme's
     * button drawable and text colour, which SuggestionAdapter and the language button use. It
     * returns wordbar, not the inflated root.
     */
    override fun onCreateCandidatesView(): View {
        val candidateLayout: View =
            LayoutInflater.from(this).inflate(R.layout.mylayout, null)
        val wordbar: LinearLayout = candidateLayout.findViewById<LinearLayout>(R.id.wordsbar)!!
        candidateView = CandidateView(this)
        candidateView!!.setService(this)
        // On the first call predictionView may still be null. showSuggestions and hideSuggestions
        // check for that and do nothing.
        if (composingWord.length > 0 && !isEmailField) {
            showSuggestions()
        } else {
            hideSuggestions()
        }

        when (themeIndex) {
            0 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t1digikeyboarddigibutton)
                textColor = getColor(R.color.t1digitextdigicolor)
            }
            1 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t2digikeyboarddigibutton)
                textColor = getColor(R.color.t2digitextdigicolor)
            }
            2 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t3digikeyboarddigibutton)
                textColor = getColor(R.color.t3digitextdigicolor)
            }
            3 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t4digikeyboarddigibutton)
                textColor = getColor(R.color.t4digitextdigicolor)
            }
            4 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t5digikeyboarddigibutton)
                textColor = getColor(R.color.t5digitextdigicolor)
            }
            5 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t6digikeyboarddigibutton)
                textColor = getColor(R.color.t6digitextdigicolor)
            }
            6 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t7digikeyboarddigibutton)
                textColor = getColor(R.color.t7digitextdigicolor)
            }
            7 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t8digikeyboarddigibutton)
                textColor = getColor(R.color.t8digitextdigicolor)
            }
            8 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t9digikeyboarddigibutton)
                textColor = getColor(R.color.t9digitextdigicolor)
            }
            9 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t10digikeyboarddigibutton)
                textColor = getColor(R.color.t10digitextdigicolor)
            }
            10 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t11digikeyboarddigibutton)
                textColor = getColor(R.color.t11digitextdigicolor)
            }
            11 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t12digikeyboarddigibutton)
                textColor = getColor(R.color.t12digitextdigicolor)
            }
            12 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t13digikeyboarddigibutton)
                textColor = getColor(R.color.t13digitextdigicolor)
            }
            13 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t14digikeyboarddigibutton)
                textColor = getColor(R.color.t14digitextdigicolor)
            }
            14 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t15digikeyboarddigibutton)
                textColor = getColor(R.color.t15digitextdigicolor)
            }
            15 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t16digikeyboarddigibutton)
                textColor = getColor(R.color.t16digitextdigicolor)
            }
            16 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t17digikeyboarddigibutton)
                textColor = getColor(R.color.t17digitextdigicolor)
            }
            17 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t18digikeyboarddigibutton)
                textColor = getColor(R.color.t18digitextdigicolor)
            }
            18 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t19digikeyboarddigibutton)
                textColor = getColor(R.color.t19digitextdigicolor)
            }
            19 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t20digikeyboarddigibutton)
                textColor = getColor(R.color.t20digitextdigicolor)
            }
            20 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t21digikeyboarddigibutton)
                textColor = getColor(R.color.t21digitextdigicolor)
            }
            21 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t22digikeyboarddigibutton)
                textColor = getColor(R.color.t22digitextdigicolor)
            }
            22 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t23digikeyboarddigibutton)
                textColor = getColor(R.color.t23digitextdigicolor)
            }
            23 -> {
                buttonDrawable = ContextCompat.getDrawable(this, R.drawable.t24digikeyboarddigibutton)
                textColor = getColor(R.color.t24digitextdigicolor)
            }
            else -> throw IllegalStateException("Unexpected value: $themeIndex")
        }

        // switchLanguageButton is null until onCreateInputView has found it.
        if (switchLanguageButton != null) {
            switchLanguageButton!!.background = buttonDrawable
            switchLanguageButton!!.setTextColor(textColor)
        }

        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.weight = 0.5f
        wordbar.setLayoutParams(params)
        wordbar.addView(candidateView)
        return wordbar
    }



    /**
     * Rebuilds the whole keyboard view for the current theme. It is called at startup and again
     * from onStartInputView whenever the theme changes. The keyboards from onInitializeInterface
     * must already exist, because updateLanguageButton assigns them to the view.
     */
    @SuppressLint("InflateParams")
    override fun onCreateInputView(): View {
        // Cleared first, so a themeIndex outside 0..23 leaves mKeyboardView null and the listener
        // call below throws.
        mKeyboardView = null
        var appPreferences: AppPreferences? = AppPreferences.current
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
            AppPreferences.current = appPreferences
        }
        themeIndex = appPreferences.getSelectedTheme()
        lastThemeIndex = themeIndex
        // Marks the next onStartInputView as the first banner after a rebuild, so it may load one
        // even within the 10-minute window.
        appPreferences.putBoolean("isBannerFirstAd", true)

        val layoutRes = when (themeIndex) {
            0 -> R.layout.inputdigi1
            1 -> R.layout.inputdigi2
            2 -> R.layout.inputdigi3
            3 -> R.layout.inputdigi4
            4 -> R.layout.inputdigi5
            5 -> R.layout.inputdigi6
            6 -> R.layout.inputdigi7
            7 -> R.layout.inputdigi8
            8 -> R.layout.inputdigi9
            9 -> R.layout.inputdigi10
            10 -> R.layout.inputdigi11
            11 -> R.layout.inputdigi12
            12 -> R.layout.inputdigi13
            13 -> R.layout.inputdigi14
            14 -> R.layout.inputdigi15
            15 -> R.layout.inputdigi16
            16 -> R.layout.inputdigi17
            17 -> R.layout.inputdigi18
            18 -> R.layout.inputdigi19
            19 -> R.layout.inputdigi20
            20 -> R.layout.inputdigi21
            21 -> R.layout.inputdigi22
            22 -> R.layout.inputdigi23
            23 -> R.layout.inputdigi24
            else -> null
        }
        if (layoutRes != null) {
            rootLayout = layoutInflater.inflate(layoutRes, null) as LinearLayout?
            mainLayout = rootLayout!!.findViewById(R.id.mainLayout)
            mKeyboardView = mainLayout!!.findViewById(R.id.urduSimple)
        }
        bannerContainer = mainLayout!!.findViewById(R.id.rl_banner_container)
        menuLayout = mainLayout!!.findViewById(R.id.menuee)
        switchLanguageButton = mainLayout!!.findViewById(R.id.btn_switch_language)
        settingsButton = mainLayout!!.findViewById(R.id.btn_settings)
        micButton = mainLayout!!.findViewById(R.id.mic)
        emoticonButton = mainLayout!!.findViewById(R.id.btn_insert_emoticon)
        mKeyboardView!!.setOnKeyboardActionListener(this)
        bannerLinearLayout = mainLayout!!.findViewById(R.id.llBannerContainer)
        adLabelView = mainLayout!!.findViewById(R.id.tvAdLabel)
        Log.d("Ads_", "onCreateInputView: ")
        loadVibrateSoundPrefs()
        loadKeyPreviewPref()
        loadAutoCompletePref()
        loadPredictionPref()
        predictionView = mainLayout!!.findViewById(R.id.prediction)
        // The strip scrolls horizontally, left to right.
        predictionView!!.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        suggestions = ArrayList()
        buttonsTopLayout = mainLayout!!.findViewById(R.id.buttons_top)
        // This needs switchLanguageButton and mKeyboardView from the lookups above.
        updateLanguageButton()
        setCandidatesView(onCreateCandidatesView())

        // Previews start off, and onPress turns them on per key.
        mKeyboardView!!.setPreviewEnabled(false)

        keyboardPopup = if (languageMode == 0) VoicePopup(mKeyboardView, this, themeIndex) else VoicePopup(mKeyboardView, this, themeIndex)

        keyboardPopup!!.anchorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(keyboardPopup!!)
        )

        // Before the first layout pass these widths and heights are still 0. showKeyboardPopup and
        // showEmojiPopup size the popups again when they open.
        keyboardPopup!!.resize(
            mainLayout!!.width,
            menuLayout!!.height + (mKeyboardView!!.height)
        )
        emojiPopup = EmojiconsPopup(mKeyboardView, this)
        emojiPopup!!.setSizeForSoftKeyboard()
        emojiPopup!!.setSize(
            mainLayout!!.width,
            menuLayout!!.height + (mKeyboardView!!.height)
        )
        settingsButton!!.setOnClickListener(ActionClickListener(this, 0))
        micButton!!.setOnClickListener(ServiceFavoriteClickListener(this, 0))
        themeButton = mainLayout!!.findViewById(R.id.btn_theme)
        emoticonButton!!.setOnClickListener(
            MultiActionClickListener(
                this, 0
            )
        )
        themeButton!!.setOnClickListener(OpenSplashClickListener(this, 0))

        // The button is ignored in numeric and email fields. It flips languageMode between 1 and 0
        // and then shows the other language's label. switchToSecondaryLayout gives its own
        // feedback, which is why only the other path vibrates and clicks here.
        switchLanguageButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isNumericField && !isEmailField) {
                    if (!VoicePopup.sClosed) {
                        // A voice popup is open: close it instead of switching language
                        keyboardPopup!!.closePopup()
                        isListening = false
                        keyboardPopup!!.dismiss()
                        VoicePopup.sClosed = true
                    } else {
                        if (languageMode == 1) {
                            switchToSecondaryLayout(-14)
                            switchLanguageButton!!.setText(R.string.eng_ime)
                        } else {
                            if (vibrateEnabled) {
                                vibrate()
                            }
                            if (soundEnabled) {
                                playClickSound()
                            }
                            switchToPrimaryLayout()
                            switchLanguageButton!!.setText(R.string.label_arabic)
                        }
                    }
                }
            }
        })

        return rootLayout!!
    }


    /**
     * Central key handler for both soft keys and hardware keys mapped to characters. Separators go
     * to handleCharacter, code 10 goes to the editor action, delete goes to handleDelete, negative
     * codes switch layouts or open screens, and everything else goes to commitLetter. Whichever
     * branch runs, every keyboard's icons are refreshed at the end, which requires
     * currentEditorInfo.
     */
    override fun onKey(raw: Int, keyCodes: IntArray?) {
        var primaryCode = raw

        // Example: after "hi", the key "." finds lastWasSeparator false and sets addSpaceAfter
        // true, so ". " is typed. A second "." straight after it finds lastWasSeparator true and
        // sets addSpaceAfter false, so no space follows it.
        if (wordSeparators!!.contains(primaryCode.toChar().toString())) {
            if (lastWasSeparator)
                addSpaceAfter = false
            else {
                lastWasSeparator = false
                addSpaceAfter = true
            }
        } else {
            lastWasSeparator = false
        }
        if (wordSeparators!!.contains(
                primaryCode.toChar().toString()
            )
        ) {
            // Every separator sets this, so the next key can tell whether it directly follows a
            // separator.
            lastWasSeparator = true
            if (specialSeparators!!.contains(
                    primaryCode.toChar().toString()
                )
            ) {
                handleCharacter(primaryCode, addSpaceAfter)
            } else {
                // handleCharacter gives the key's vibration and click.
                handleCharacter(primaryCode, addSpaceAfter)
                updateShiftState(getCurrentInputEditorInfo())
            }
        } else if (primaryCode == 10) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            val ic: InputConnection? = currentInputConnection
            // IME_FLAG_NO_ENTER_ACTION is kept in the mask, so a field that sets it never equals
            // any action constant. Example: SEND combined with that flag falls through to the
            // innermost branch and inserts a newline instead of sending.
            val action: Int = getCurrentInputEditorInfo().imeOptions and
                    (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)
            var actionID = EditorInfo.IME_ACTION_GO
            if (action != EditorInfo.IME_ACTION_GO) {
                actionID = EditorInfo.IME_ACTION_SEARCH
                if (action != EditorInfo.IME_ACTION_SEARCH) {
                    actionID = EditorInfo.IME_ACTION_SEND
                    if (action != EditorInfo.IME_ACTION_SEND) {
                        actionID = EditorInfo.IME_ACTION_NEXT
                        if (action != EditorInfo.IME_ACTION_NEXT) {
                            actionID = EditorInfo.IME_ACTION_DONE
                            if (action != EditorInfo.IME_ACTION_DONE) {
                                // No known action applies here, so the Enter code point itself is
                                // committed after the word. Code 10 is not a word character, so
                                // isWordCharacter is false for it in these checks.
                                if (!predictionEnabled) {
                                    currentInputConnection.commitText(composingWord, 1)
                                    commitCodePoint(primaryCode)
                                } else {
                                    try {
                                        if (isWordCharacter(primaryCode)) {
                                            composingWord.append(primaryCode.toChar())
                                            ic!!.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                                            completeFromDictionary()
                                        } else {
                                            currentInputConnection.commitText(composingWord, 1)
                                            commitCodePoint(primaryCode)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else if (!predictionEnabled) {
                                // DONE without prediction performs the action and leaves any
                                // composing text as it is.
                                ic!!.performEditorAction(actionID)
                            } else {
                                // With prediction on and auto-completion enabled, DONE first
                                // commits the top suggestion in place of the typed word, then
                                // performs the action.
                                try {
                                    if (isWordCharacter(primaryCode)) {
                                        composingWord.append(primaryCode.toChar())
                                        completeFromDictionary()
                                    } else if (autoCompleteEnabled) {
                                        commitCandidate(currentInputConnection, 0)
                                    } else {
                                        currentInputConnection.commitText(composingWord, 1)
                                    }
                                    ic!!.performEditorAction(EditorInfo.IME_ACTION_DONE)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            if (predictionEnabled) {
                                if (!isWordCharacter(primaryCode)) {
                                    currentInputConnection.commitText(composingWord, 1)
                                } else {
                                    composingWord.append(primaryCode.toChar())
                                    completeFromDictionary()
                                }
                            }
                            // SEND, SEARCH and GO each commit the typed word first when prediction
                            // is on, then perform that action.
                            ic!!.performEditorAction(actionID)
                        }
                    } else {
                        if (predictionEnabled) {
                            if (!isWordCharacter(primaryCode)) {
                                currentInputConnection.commitText(composingWord, 1)
                            } else {
                                composingWord.append(primaryCode.toChar())
                                completeFromDictionary()
                            }
                        }
                        ic!!.performEditorAction(actionID)
                    }
                } else {
                    if (predictionEnabled) {
                        if (!isWordCharacter(primaryCode)) {
                            currentInputConnection.commitText(composingWord, 1)
                        } else {
                            composingWord.append(primaryCode.toChar())
                            completeFromDictionary()
                        }
                    }
                    ic!!.performEditorAction(actionID)
                }
            } else {
                if (predictionEnabled) {
                    if (!isWordCharacter(primaryCode)) {
                        currentInputConnection.commitText(composingWord, 1)
                    } else {
                        composingWord.append(primaryCode.toChar())
                        completeFromDictionary()
                    }
                }
                ic!!.performEditorAction(actionID)
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {

            try {
                // The field's text decides the shift state. In English outside email fields, an
                // empty field is shifted for a capital first letter and a field with text is
                // unshifted.
                val fieldText: String =
                    currentInputConnection.getExtractedText(
                        ExtractedTextRequest(),
                        0
                    ).text.toString()
                val fieldTextLength = fieldText.length
                if (languageMode == 1 && !isEmailField) {
                    var shiftCleared = false
                    if (fieldTextLength > 0) {
                        try {
                            mKeyboardView!!.setShifted(false)
                            shiftCleared = true
                        } catch (ignored: Exception) {
                        }
                    }
                    if (!shiftCleared) mKeyboardView!!.setShifted(true)
                }
                // An empty field has nothing to delete, so only an email field gets unshifted. If
                // getExtractedText fails or returns null, the exception path deletes anyway.
                if (fieldText != "") {
                    handleDelete(primaryCode)
                } else {
                    if (isEmailField) mKeyboardView!!.setShifted(false)
                }
            } catch (ignored: Exception) {
                handleDelete(primaryCode)
            }
        } else if (primaryCode == -46) {
            // Codes -46 to -54 type ready-made domain endings. onText commits any pending word
            // first.
            onText(".com")
        } else if (primaryCode == -47) {
            onText(".gov")
        } else if (primaryCode == -48) {
            onText(".go.us")
        } else if (primaryCode == -49) {
            onText(".edu")
        } else if (primaryCode == -50) {
            onText(".or.us")
        } else if (primaryCode == -51) {
            onText(".org")
        } else if (primaryCode == -52) {
            onText(".co.us")
        } else if (primaryCode == -53) {
            onText(".net")
        } else if (primaryCode == -54) {
            onText(".us")
        } else if (primaryCode == -101) {
            // Code -101 leaves the shifted Khmer page for khmerKeyboard. On any other layout it
            // only gives feedback.
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }

            if (mKeyboardView != null && mKeyboardView!!.getKeyboard() === khmerShiftKeyboard) {
                mKeyboardView!!.setKeyboard(khmerKeyboard)
                altShiftActive = false
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            if (mKeyboardView != null) {
                // Two chains test the same captured layout, and every layout is named in only one
                // branch, so at most one branch acts. Example: qwertyEnglishKeyboard while
                // unshifted goes to qwertyEnglishCKeyboard, or to englishEmailCKeyboard in email
                // fields.
                val currentKeyboard = mKeyboardView!!.getKeyboard()
                if (currentKeyboard === qwertyEnglishKeyboard) {
                    // isShifted means the shift came from auto-caps or from updateLanguageButton
                    // on the lowercase layout. Pressing shift then just clears it.
                    if (isShifted) {
                        mKeyboardView!!.setKeyboard(qwertyEnglishKeyboard)
                        mKeyboardView!!.setShifted(false)
                        autoCapsActive = false
                        isShifted = false
                    } else {
                        mKeyboardView!!.setKeyboard(if (isEmailField) englishEmailCKeyboard else qwertyEnglishCKeyboard)
                        autoCapsActive = false
                    }
                } else {
                    if (currentKeyboard === qwertyEnglishCKeyboard) {
                        mKeyboardView!!.setKeyboard(qwertyEnglishKeyboard)
                        autoCapsActive = false
                    } else {
                        if (currentKeyboard === symbolsEnglishKeyboard) {
                            mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else symbolsEnglish2Keyboard)
                        }
                    }

                }

                if (currentKeyboard === englishEmailKeyboard) {
                    if (isShifted) {
                        mKeyboardView!!.setKeyboard(englishEmailKeyboard)
                        mKeyboardView!!.setShifted(false)
                        autoCapsActive = false
                        isShifted = false
                    } else {
                        mKeyboardView!!.setKeyboard(englishEmailCKeyboard)
                        autoCapsActive = false
                    }
                } else {
                    if (currentKeyboard === englishEmailCKeyboard) {
                        mKeyboardView!!.setKeyboard(englishEmailKeyboard)
                        autoCapsActive = false
                    } else {
                        // With no layout set, a numeric field gets the numpad and anything else
                        // gets no layout.
                        if (currentKeyboard == null) {
                            mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else null)
                        } else if (currentKeyboard === symbolsEnglish2Keyboard) {
                            mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else symbolsEnglishKeyboard)
                        } else if (currentKeyboard === khmerSymbolsKeyboard) {
                            mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else khmerSymbols2Keyboard)
                        } else if (currentKeyboard === khmerSymbols2Keyboard) {
                            mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else khmerSymbolsKeyboard)
                        } else if (currentKeyboard === khmerKeyboard) {
                            mKeyboardView!!.setKeyboard(khmerShiftKeyboard)
                            altShiftActive = true
                        } else if (currentKeyboard === khmerShiftKeyboard) {
                            mKeyboardView!!.setKeyboard(khmerKeyboard)
                            altShiftActive = false
                        } else if (currentKeyboard === khmerEmailKeyboard) {
                            mKeyboardView!!.setKeyboard(khmerEmailShiftKeyboard)
                        } else if (currentKeyboard === khmerEmailShiftKeyboard) {
                            mKeyboardView!!.setKeyboard(khmerEmailKeyboard)
                        }
                    }
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // Cancel commits any pending word before hiding the keyboard.
            commitCandidate(currentInputConnection, 0)
            requestHideSelf(0)
            mKeyboardView!!.closing()
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            if (mKeyboardView != null) {
                val currentKeyboard = mKeyboardView!!.getKeyboard()
                // Mode change flips between symbols and letters. From any Khmer symbol page it
                // returns to khmerKeyboard (khmerEmailKeyboard in email fields). From anything else
                // it goes to khmerSymbolsKeyboard (numpadKeyboard in numeric fields), which is
                // set unshifted on entry.
                val nextKeyboard: Keyboard? = if (currentKeyboard === khmerSymbolsKeyboard || currentKeyboard === khmerSymbols2Keyboard || currentKeyboard === khmerExtraSymbolsKeyboard) {
                    if (isEmailField) khmerEmailKeyboard else khmerKeyboard
                } else {
                    if (isNumericField) numpadKeyboard else khmerSymbolsKeyboard
                }
                if (nextKeyboard === khmerSymbolsKeyboard) nextKeyboard!!.setShifted(false)
                mKeyboardView!!.setKeyboard(nextKeyboard)
                if (altShiftActive) {
                    altShiftActive = false
                }
            }
        } else if (primaryCode == -11) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            mKeyboardView!!.setKeyboard(if (isEmailField) englishShiftEmailKeyboard else qwertyShiftEnglishKeyboard)
            autoCapsActive = true
        } else if (primaryCode == -12) {
            // Code -12 returns to lowercase English, with feedback from updateKeyboardForCaps.
            updateKeyboardForCaps(primaryCode)
        } else if (primaryCode == -15) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            switchToPrimaryLayout()
        } else if (primaryCode == -14) {
            // switchToSecondaryLayout gives its own feedback, so this branch adds none.
            switchToSecondaryLayout(primaryCode)
        } else if (primaryCode == -100) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            if (mKeyboardView != null) {
                val currentKeyboard = mKeyboardView!!.getKeyboard()

                // On khmerKeyboard or khmerEmailKeyboard this opens the shifted variant and sets
                // altShiftActive, so the next letter returns to the base layout. From
                // khmerSymbols2AltKeyboard it opens the shifted letters but leaves altShiftActive
                // off.
                if (currentKeyboard === khmerKeyboard) {
                    mKeyboardView!!.setKeyboard(khmerShiftKeyboard)
                    altShiftActive = true
                }
                if (currentKeyboard === khmerEmailKeyboard) {
                    mKeyboardView!!.setKeyboard(khmerEmailShiftKeyboard)
                    altShiftActive = true
                } else if (currentKeyboard === emojiKeyboard) {
                    mKeyboardView!!.setKeyboard(emojiKeyboard)
                } else if (currentKeyboard === khmerSymbols2AltKeyboard) {
                    mKeyboardView!!.setKeyboard(if (isEmailField) khmerEmailShiftKeyboard else khmerShiftKeyboard)
                    altShiftActive = false
                }

            }
        } else if (primaryCode == -200) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            if (mKeyboardView != null) {
                mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else symbolsEnglishKeyboard)
            }
        } else if (primaryCode == -800) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            if (mKeyboardView != null) {
                mKeyboardView!!.setKeyboard(if (isNumericField) numpadKeyboard else khmerExtraSymbolsKeyboard)
            }
        } else if (primaryCode == -300) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
            if (mKeyboardView != null) {
                mKeyboardView!!.setKeyboard(emojiKeyboard)
            }
        } else if (primaryCode == -402) {
            // Codes -402 and -301 open the alternate symbols page without feedback.
            if (mKeyboardView != null) {
                mKeyboardView!!.setKeyboard(khmerSymbols2AltKeyboard)
            }
        }
        else if (primaryCode == -301) {
            if (mKeyboardView != null) {
                mKeyboardView!!.setKeyboard(khmerSymbols2AltKeyboard)
            }
        } else if (primaryCode == -16) {
            // Code -16 opens the splash screen with the mainAct extra set to false. Code -17 opens
            // it with no extra.
            openSplashActivity()
        }
        else if (primaryCode == -999) {
            showEmojiPopup()
        }
        else if (primaryCode == -17) {
            val intent = Intent(this, DigiSplashActivityDigital::class.java)
            // A Service has no task of its own to start the activity in.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        else {

            // 65..90 are 'A' to 'Z'. Example: with autoCapsActive false, pressing 'Q' (81) on
            // qwertyEnglishCKeyboard switches the view back to qwertyEnglishKeyboard. The 'Q' is
            // still committed in uppercase, because the code itself is uppercase.
            if (primaryCode in 65..90) {
                if (!autoCapsActive) {
                    updateKeyboardForCaps(primaryCode)
                }
            }
            // altShiftActive makes the secondary shift one-shot. After one letter the view returns
            // to khmerKeyboard, or khmerEmailKeyboard in email fields.
            if (altShiftActive) {
                mKeyboardView!!.setKeyboard(if (isEmailField) khmerEmailKeyboard else khmerKeyboard)
                altShiftActive = false
            }
            // commitLetter gives the key's feedback, so this branch gives none itself.
            commitLetter(primaryCode)
        }
        // All 18 keyboards get their icons redrawn for the selected theme and the field's
        // imeOptions, so the action key always matches the current editor.
        val preferencesFactory = AppPreferences.FACTORY
        khmerKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 1)
        khmerEmailKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 1)
        khmerShiftKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)
        khmerEmailShiftKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)
        khmerSymbolsKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)
        khmerSymbols2Keyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 1)
        khmerExtraSymbolsKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 200)
        symbolsEnglishKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 3)
        symbolsEnglish2Keyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 4)
        numpadKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 0)
        qwertyEnglishKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 5)
        englishEmailKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 5)
        qwertyEnglishCKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 6)
        englishEmailCKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 6)
        qwertyShiftEnglishKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 7)
        englishShiftEmailKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 7)
        emojiKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 5)
        khmerSymbols2AltKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)


    }

    /**
     * Shows composingWord as composing text, looks up completions of its lowercased form, and
     * passes each one through CaseUtil.applyCase with the typed word. The result is shown in the
     * prediction strip. setComposingText replaces the previous composing region, so the editor
     * always shows exactly composingWord.
     */
    fun updateDictionarySuggestions() {
        suggestions = ArrayList()
        currentInputConnection.setComposingText(composingWord, 1)
        suggestions = dictionary!!.complete(
            composingWord.toString().lowercase(Locale.getDefault())
        ) as MutableList<String>

        for (i in suggestions!!.indices) {
            suggestions!!.set(i, CaseUtil.applyCase(composingWord.toString(), suggestions!!.get(i)))
        }
        showCompletions(suggestions, true, true)
    }

    /**
     * A full down/up pair, so the editor sees a complete key press. It is used for hardware-style
     * delete and for Alt+Space.
     */
    fun sendKeyPress(keyEventCode: Int) {
        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode))
        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyEventCode))
    }


    /**
     * Returns to the lowercase English layout for the field type and does nothing in numeric
     * fields. Only code -12 gives feedback here, because the letter path gets its feedback from
     * commitLetter.
     */
    fun updateKeyboardForCaps(code: Int) {
        if (!isNumericField) {
            if (code == -12) {
                if (vibrateEnabled) {
                    vibrate()
                }
                if (soundEnabled) {
                    playClickSound()
                }
            }
            if (!isEmailField) {
                mKeyboardView!!.setKeyboard(qwertyEnglishKeyboard)
                altShiftActive = false
            } else {
                mKeyboardView!!.setKeyboard(englishEmailKeyboard)
                altShiftActive = false
            }
        }
    }

    /**
     * Commits the candidate at index, the same way a tap in SuggestionAdapter does. In fullscreen
     * mode the editor's CompletionInfo is committed, and the strip is rebuilt from suggestions
     * instead of being cleared.
     */
    fun pickCandidate(index: Int) {
        if (isFullscreen) {
            val infos = completions
            if (infos != null && index >= 0 && index < infos.size) {
                val ci: CompletionInfo = infos[index]
                println("ci ->->->> $ci")

                currentInputConnection.commitCompletion(ci)
                if (suggestionAdapter != null) {
                    suggestionAdapter!!.words!!.clear()
                    suggestionAdapter!!.notifyDataSetChanged()
                }
                suggestionAdapter = SuggestionAdapter(suggestions, textColor)
                predictionView!!.setAdapter(suggestionAdapter)
                updateShiftState(getCurrentInputEditorInfo())
                return
            }
        }
        // In both branches, suggestions[index] is committed with a space after it, through
        // commitCandidate.
        if (composingWord.length > 0) {
            println("index $index")
            pendingAction = "ADD_SPACE"
            commitCandidate(currentInputConnection, index)
        } else {
            if (composingWord.length == 0) {
                println("index $index")
                pendingAction = "ADD_SPACE"
                commitCandidate(currentInputConnection, index)
            }
        }
    }

    override fun onPress(primaryCode: Int) {
        // Modifier, layout, Enter (10) and space (32) keys never show a preview. All other keys
        // show one only when the preference allows it.
        if (primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == -11 || primaryCode == -12 || primaryCode == -14 || primaryCode == -15 || primaryCode == -17 || primaryCode == 10 || primaryCode == 32 || primaryCode == -100 || primaryCode == -200 || primaryCode == -16) {
            mKeyboardView!!.setPreviewEnabled(false)
        } else {
            try {
                if (keyPreviewEnabled) {
                    mKeyboardView!!.setPreviewEnabled(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRelease(primaryCode: Int) {
        // Each release turns the preview off again, so onPress decides afresh for every key.
        mKeyboardView!!.setPreviewEnabled(false)
    }

    /**
     * Auto-caps applies only in English mode while qwertyEnglishKeyboard is on screen. Example: on
     * khmerKeyboard this returns without starting a task.
     */
    fun updateShiftState(editorInfo: EditorInfo?) {
        if (languageMode != 1 || editorInfo == null) {
            return
        }
        if (mKeyboardView == null || qwertyEnglishKeyboard !== mKeyboardView!!.getKeyboard()) {
            return
        }
        // A new AsyncTask is created for each call, since an AsyncTask can run only once.
        CapsModeTask().execute(editorInfo)
    }

    /**
     * Resets the word state for the new field, then classifies it. Text fields get the prediction
     * preference, email detection and caps handling. Number, phone and datetime fields only set
     * isNumericField. The icon refresh at the end requires the keyboards from
     * onInitializeInterface.
     */
    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        currentEditorInfo = attribute
        composingWord.setLength(0)
        refreshCandidatesView()
        if (!restarting) {
            metaState = 0
        }
        // Text fields then replace this with the saved preference. Non-text fields keep it true.
        predictionEnabled = true
        isFullscreen = false
        completions = null
        val variation: Int = currentEditorInfo!!.inputType and EditorInfo.TYPE_MASK_CLASS
        if (variation == EditorInfo.TYPE_CLASS_TEXT) {
            isNumericField = false
            hideSuggestions()
            loadPredictionPref()
            inputVariation = currentEditorInfo!!.inputType and EditorInfo.TYPE_MASK_VARIATION
            isEmailField = if (inputVariation == EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                inputVariation == EditorInfo.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                // This runs before isEmailField is assigned, so it picks between the two English
                // layouts using the previous field's value. updateLanguageButton in
                // onStartInputView later sets the email layout for this field.
                switchToPrimaryLayout()
                true
            } else {
                false
            }
            if (currentEditorInfo!!.inputType and EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE != 0) {
                isFullscreen = isFullscreenMode()
            }
            if (inputVariation == EditorInfo.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                val editorInfo: EditorInfo? = currentEditorInfo
                if (languageMode == 1 && editorInfo != null) {
                    if (mKeyboardView != null && qwertyEnglishKeyboard === mKeyboardView!!.getKeyboard()) {
                        val ei: EditorInfo? = getCurrentInputEditorInfo()
                        // In this branch the variation check below always holds, so the field ends
                        // unshifted with autoCapsActive false, whatever getCursorCapsMode
                        // returned.
                        autoCapsActive = (if (ei != null && ei.inputType != 0)
                            currentInputConnection.getCursorCapsMode(editorInfo.inputType)
                        else 0) != 0
                        if ((editorInfo.inputType and EditorInfo.TYPE_MASK_VARIATION) == EditorInfo.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                            autoCapsActive = false
                            mKeyboardView!!.setShifted(false)
                        }
                        if (!isEmailField) {
                            mKeyboardView!!.setShifted(false)
                        }
                    }
                }
            } else {
                updateShiftState(currentEditorInfo)
            }
        } else {
            // Number, phone and datetime fields set only isNumericField here. The layout switches
            // then pick numpadKeyboard for them.
            // Email fields are text fields, found in the branch above.
            isEmailField = false
            if (variation == EditorInfo.TYPE_CLASS_NUMBER || variation == EditorInfo.TYPE_CLASS_PHONE || variation == EditorInfo.TYPE_CLASS_DATETIME) {
                isNumericField = true
            } else {
                isNumericField = false
                hideSuggestions()
                try {
                    updateShiftState(currentEditorInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val preferencesFactory = AppPreferences.FACTORY
        khmerKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 1)
        khmerEmailKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 1)
        khmerShiftKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)
        khmerEmailShiftKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)
        khmerSymbolsKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)
        khmerSymbols2Keyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 1)
        khmerExtraSymbolsKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 200)
        symbolsEnglishKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 3)
        symbolsEnglish2Keyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 4)
        numpadKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 0)
        qwertyEnglishKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 5)
        englishEmailKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 5)
        qwertyEnglishCKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 6)
        englishEmailCKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 6)
        qwertyShiftEnglishKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 7)
        englishShiftEmailKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 7)
        emojiKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 5)
        khmerSymbols2AltKeyboard!!.updateKeyIcons(preferencesFactory.getInstance(this)!!.getSelectedTheme(), this, resources, currentEditorInfo!!.imeOptions, 2)


    }

    /**
     * Runs each time the keyboard is shown for a field. It dismisses a leftover voice popup,
     * restores the layout, reloads the theme and preferences, rebuilds the view if the theme
     * changed, and then decides on the banner.
     */
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        currentEditorInfo = info
        if (keyboardPopup!!.isShowing) {
            keyboardPopup!!.dismiss()
        }
        updateLanguageButton()

        val preferencesFactory = AppPreferences.FACTORY
        themeIndex = preferencesFactory.getInstance(this)!!.getSelectedTheme()

        loadVibrateSoundPrefs()
        loadKeyPreviewPref()
        loadAutoCompletePref()
        loadPredictionPref()
        // -1 means no view has been built yet.
        if (lastThemeIndex != themeIndex || lastThemeIndex == -1) {
            setInputView(onCreateInputView())
        }
        bannerLinearLayout = mainLayout!!.findViewById(R.id.llBannerContainer)
        adLabelView = mainLayout!!.findViewById(R.id.tvAdLabel)
        Log.d("Ads_", "onStartInputView: ")


        // The banner starts hidden and is shown only by the branches below.
        bannerContainer!!.visibility = View.GONE

        BannerAds.context = this
        // packageName of the editor being typed into. An empty or missing name leaves the banner
        // hidden.
        val currentPackageName: String =
            getCurrentInputEditorInfo().packageName ?: ""

        // Apps in which the keyboard banner is never shown
        val blockedNames: MutableList<String> = ArrayList()
        blockedNames.add(this.getPackageName())
        blockedNames.add("com.google.android.googlequicksearchbox")
        blockedNames.add("com.google.android.talk")
        blockedNames.add("com.google.android.gm")
        blockedNames.add("com.android.chrome")
        blockedNames.add("com.google.android.youtube")
        blockedNames.add("com.android.vending")
        blockedNames.add("com.google.android.apps.maps")
        blockedNames.add("com.sh.smart.caller")
        blockedNames.add("com.chrome.beta")
        blockedNames.add("com.chrome.dev")
        blockedNames.add("com.google.android.apps.youtube.music")
        blockedNames.add("com.google.android.apps.navlite")
        blockedNames.add("com.google.android.apps.subscriptions.red")
        blockedNames.add("com.google.android.apps.youtube.kids")
        blockedNames.add("com.google.android.apps.messaging")
        blockedNames.add("com.google.android.apps.docs")
        blockedNames.add("com.google.android.apps.translate")
        blockedNames.add("com.google.android.apps.youtube.creator")
        blockedNames.add("com.google.android.apps.photos")
        blockedNames.add("com.niksoftware.snapseed")
        blockedNames.add("com.google.android.play.games")
        blockedNames.add("com.google.earth")
        blockedNames.add("com.google.android.contacts")
        blockedNames.add("com.google.android.apps.adm")
        blockedNames.add("com.google.android.apps.authenticator2")
        blockedNames.add("com.google.android.apps.meetings")
        blockedNames.add("com.google.android.calculator")
        blockedNames.add("com.google.android.apps.searchlite")
        blockedNames.add("com.google.android.apps.docs.editors.docs")
        blockedNames.add("com.google.android.apps.docs.editors.sheets")
        blockedNames.add("com.google.android.apps.accessibility.voiceaccess")
        blockedNames.add("com.google.android.apps.nbu.files")
        blockedNames.add("com.google.android.apps.photosgo")
        blockedNames.add("com.google.ar.lens")
        blockedNames.add("com.google.android.apps.classroom")
        blockedNames.add("com.google.android.apps.chromecast.app")
        blockedNames.add("com.google.android.apps.tachyon")
        blockedNames.add("com.google.android.inputmethod.latin")
        blockedNames.add("com.google.android.apps.dynamite")
        blockedNames.add("com.google.android.apps.googleassistant")
        blockedNames.add("com.google.android.apps.photos.scanner")
        blockedNames.add("com.google.android.street")
        blockedNames.add("com.google.android.apps.fitness")
        blockedNames.add("com.google.android.apps.mapslite")
        blockedNames.add("com.google.android.apps.adwords")
        blockedNames.add("com.google.android.apps.magazines")
        blockedNames.add("com.google.android.apps.docs.editors.slides")
        blockedNames.add("com.google.android.dialer")
        blockedNames.add("com.google.android.apps.kids.familylink")
        blockedNames.add("com.google.socratic")
        blockedNames.add("com.google.android.youtube.tvkids")
        blockedNames.add("com.google.android.calendar")
        blockedNames.add("com.google.android.keep")
        // An empty package name, or one in the list, leaves the banner hidden.
        if (currentPackageName.length > 0) {
            if (currentPackageName in blockedNames) {
                Log.d("Ads_", "Banner is Not Shown Because " + " package name is = " +
                        currentPackageName)
                bannerContainer!!.visibility = View.GONE
            }
            else {
                BannerAds.context = this
                val currentTimeInMillis = System.currentTimeMillis()
                val keyboardBannerPreviousTime = preferencesFactory.getInstance(
                    BannerAds.context!!
                )!!.prefs.getLong("keyboardBannerPreviousTime", 0L)
                // 600000 ms is 10 minutes. Example: stored 1,000,000 and now 1,500,000 gives
                // 1,500,000 > 1,600,000, which is false, so an already loaded ad is reused instead
                // of a new one being requested.
                if (currentTimeInMillis > keyboardBannerPreviousTime + 600000L) {
                    val appPreferences2: AppPreferences = preferencesFactory.getInstance(BannerAds.context!!)!!
                    appPreferences2.putBoolean("isBannerFirstAd", false)
                    bannerContainer!!.visibility = View.VISIBLE
                    BannerAds.loadBannerAd(
                        bannerLinearLayout!!,
                        adLabelView!!,
                        bannerContainer!!
                    )
                    Log.d(
                        "Ads_",
                        "Banner is Load First Time or After 10 minutes"
                    )
                } else if (BannerAds.bannerAd is NativeAd) {
                    Log.d("Ads_", "Banner is Already Loaded")

                    val bannerAd = BannerAds.bannerAd
                    // Reuse inflates a fresh ad view, fills it from the loaded native ad, and
                    // swaps it in as the container's only child.
                    if (bannerAd is NativeAd) {
                        bannerContainer!!.visibility = View.VISIBLE
                        bannerLinearLayout!!.visibility = View.VISIBLE
                        adLabelView!!.visibility = View.GONE

                        val adView: NativeAdView = (BannerAds.context!!.getSystemService(
                            LAYOUT_INFLATER_SERVICE
                        ) as LayoutInflater)
                            .inflate(R.layout.admob_banner_keybaord, null) as NativeAdView

                        NativeAds.populateSmallNativeAd(
                            bannerAd,
                            adView
                        )
                        bannerLinearLayout!!.removeAllViews()
                        bannerLinearLayout!!.addView(adView)
                    } else {
                        bannerContainer!!.visibility = View.GONE
                    }

                } else {
                    Log.d(
                        "Ads_",
                        "Ad is not loaded or first banner or Ad after Ad Click or Theme Change"
                    )
                    val appPreferences2: AppPreferences =
                        preferencesFactory.getInstance(BannerAds.context!!)!!
                    // The first showing after a view rebuild may load an ad once, then the flag is
                    // cleared so later calls in the window stay hidden.
                    if (appPreferences2.getBoolean("isBannerFirstAd")) {
                        bannerContainer!!.visibility = View.VISIBLE
                        BannerAds.loadBannerAd(
                            bannerLinearLayout!!,
                            adLabelView!!,
                            bannerContainer!!
                        )
                        val appPreferences3: AppPreferences =
                            preferencesFactory.getInstance(BannerAds.context!!)!!
                        appPreferences3.putBoolean("isBannerFirstAd", false)
                    } else {
                        bannerContainer!!.visibility = View.GONE
                    }
                }
            }

        }

        // Dismisses any key preview or popup keyboard left from the previous field.
        mKeyboardView!!.closing()

    }

    /**
     * Commits any pending word and then the text inside one batch edit, so the editor sees a
     * single change before the shift state is recomputed.
     */
    override fun onText(text: CharSequence?) {
        if (vibrateEnabled) {
            vibrate()
        }
        if (soundEnabled) {
            playClickSound()
        }
        val ic = currentInputConnection
        if (ic != null) {
            ic.beginBatchEdit()
            commitCandidate(ic, 0)
            ic.commitText(text, 1)
            ic.endBatchEdit()
            updateShiftState(getCurrentInputEditorInfo())
        }
    }

    override fun swipeRight() {
        // A right swipe picks the first candidate, but only in fullscreen completion mode.
        if (isFullscreen) pickCandidate(0)
    }

    override fun swipeLeft() {
        handleDelete(Keyboard.KEYCODE_DELETE)
    }

    override fun swipeDown() {
        // A down swipe commits the pending word and hides the keyboard, the same as the cancel
        // key.
        commitCandidate(currentInputConnection, 0)
        requestHideSelf(0)
        mKeyboardView!!.closing()
    }

    override fun swipeUp() {}
    fun loadPredictionPref() {
        var appPreferences: AppPreferences? = AppPreferences.current
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
            AppPreferences.current = appPreferences
        }
        predictionEnabled = appPreferences.getBoolean("prefPrediction")
        // Turning prediction off also hides a strip that may be showing.
        if (!predictionEnabled) hideSuggestions()
    }

    fun loadVibrateSoundPrefs() {
        var appPreferences: AppPreferences? = AppPreferences.current
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
            AppPreferences.current = appPreferences
        }
        vibrateEnabled = appPreferences.getBoolean("prefVibrate")
        soundEnabled = appPreferences.getBoolean("prefSound")
    }

    fun loadKeyPreviewPref() {
        var appPreferences: AppPreferences? = AppPreferences.current
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
            AppPreferences.current = appPreferences
        }
        keyPreviewEnabled = appPreferences.getBoolean("prefKeyPreview")
    }

    /**
     * Outside fullscreen, the app's content is laid out above the top of the visible input area,
     * so it is not covered by the candidates view or the keyboard.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets
        }
        super.onComputeInsets(outInsets)
    }

    /**
     * Only used in fullscreen mode. The array is kept so that a tapped position can be matched to
     * its CompletionInfo, and the texts are shown in the candidate view. Null entries are skipped
     * in the shown list.
     */
    override fun onDisplayCompletions(completions: Array<CompletionInfo>?) {
        if (isFullscreen) {
            this.completions = completions
            if (completions == null) {
                setCandidateList(null, false, false)
                return
            }
            val stringList: MutableList<String> = ArrayList()
            for (ci in completions) {
                if (ci != null) stringList.add(ci.text.toString())
            }
            setCandidateList(stringList, true, true)
        }
    }

    override fun onFinishInput() {
        super.onFinishInput()
        composingWord.setLength(0)
        refreshCandidatesView()
        isNumericField = if (composingWord.length > 0) {
            setCandidatesViewShown(true)
            false
        } else {
            setCandidatesViewShown(false)
            true
        }
        // Closes key previews and popup keyboards when input finishes.
        if (mKeyboardView != null) {
            mKeyboardView!!.closing()
        }
    }

    /**
     * Dismisses the voice popup, which was placed for the old configuration. A pending word
     * outside email fields is committed and the strip stays shown. Exceptions from the popup are
     * ignored so that super still runs.
     */
    override fun onConfigurationChanged(newConfiguration: Configuration) {
        try {
            if (keyboardPopup!!.isShowing) {
                keyboardPopup!!.dismiss()
            }
        } catch (npe: NullPointerException) {

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ic: InputConnection? = currentInputConnection
        if (composingWord.length <= 0) {
            try {
                hideSuggestions()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (!isEmailField) {
                showSuggestions()
                ic?.commitText(composingWord, 1)
            } else {
                hideSuggestions()
            }
        }

        super.onConfigurationChanged(newConfiguration)
    }


    /**
     * Hardware keys. Enter is left to the editor, Delete shrinks a pending word through onKey, and
     * other keys become characters when prediction is on. Back first lets the keyboard view close
     * its own popup.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return false
            }
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event!!.metaState and KeyEvent.META_ALT_ON) != 0) {
                    val ic = currentInputConnection
                    if (ic != null) {
                        // Alt+Space types the word "android"
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON)
                        sendKeyPress(KeyEvent.KEYCODE_A)
                        sendKeyPress(KeyEvent.KEYCODE_N)
                        sendKeyPress(KeyEvent.KEYCODE_D)
                        sendKeyPress(KeyEvent.KEYCODE_R)
                        sendKeyPress(KeyEvent.KEYCODE_O)
                        sendKeyPress(KeyEvent.KEYCODE_I)
                        sendKeyPress(KeyEvent.KEYCODE_D)
                        return true
                    }
                }
                // handleHardwareKey returns false for keys with no character, such as arrows, so
                // those reach super and the editor.
                if (predictionEnabled && handleHardwareKey(keyCode, event)) {
                    return true
                }
            } else {
                if (composingWord.length > 0 && !isEmailField) {
                    showSuggestions()
                    onKey(Keyboard.KEYCODE_DELETE, null)
                    return true
                }
                hideSuggestions()
            }
        } else if (event!!.repeatCount == 0) {
            if (mKeyboardView != null && mKeyboardView!!.handleBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Turns a hardware key into a character using the tracked Shift/Alt state, then feeds it to
     * onKey as if it were a soft key. It returns true only when a character was produced. An
     * exception is treated as not handled.
     */
    fun handleHardwareKey(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event)
            var c = event!!.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState))
            // One-shot modifiers are released after the key they applied to.
            metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState)
            val ic = currentInputConnection
            if (c != 0 && ic != null) {
                // A dead key reports its accent with COMBINING_ACCENT set, and masking keeps the
                // accent character. If the last key was a dead key and its accent and this one
                // combine (KeyEvent.getDeadChar returns non-zero), the accent is dropped and the
                // combined character is typed in its place.
                val afterDeadKey = deadKeyTyped
                deadKeyTyped = c and KeyCharacterMap.COMBINING_ACCENT != 0
                if (c and KeyCharacterMap.COMBINING_ACCENT != 0) {
                    c = c and KeyCharacterMap.COMBINING_ACCENT_MASK
                }
                // With no pending word, there is nothing to combine with, so the character goes
                // straight through.
                if (composingWord.length <= 0 || isEmailField) {
                    hideSuggestions()
                } else {
                    showSuggestions()
                    val accent = composingWord[composingWord.length - 1]
                    val composed = KeyEvent.getDeadChar(accent.code, c)

                    if (afterDeadKey && composed != 0) {
                        composingWord.setLength(composingWord.length - 1)
                        c = composed
                    }
                }
                onKey(c, null)
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Mirrors onKeyDown, so a long press on a hardware key is handled the same way as a normal
     * press.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return false
            }
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event!!.metaState and KeyEvent.META_ALT_ON) != 0) {
                    val ic = currentInputConnection
                    if (ic != null) {
                        // Alt+Space types the word "android"
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON)
                        sendKeyPress(KeyEvent.KEYCODE_A)
                        sendKeyPress(KeyEvent.KEYCODE_N)
                        sendKeyPress(KeyEvent.KEYCODE_D)
                        sendKeyPress(KeyEvent.KEYCODE_R)
                        sendKeyPress(KeyEvent.KEYCODE_O)
                        sendKeyPress(KeyEvent.KEYCODE_I)
                        sendKeyPress(KeyEvent.KEYCODE_D)
                        return true
                    }
                }
                if (predictionEnabled && handleHardwareKey(keyCode, event)) {
                    return true
                }
            } else {
                if (composingWord.length > 0 && !isEmailField) {
                    showSuggestions()
                    onKey(Keyboard.KEYCODE_DELETE, null)
                    return true
                }
                hideSuggestions()
            }
        } else if (event!!.repeatCount == 0) {
            if (mKeyboardView != null && mKeyboardView!!.handleBack()) {
                return true
            }
        }
        return super.onKeyLongPress(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Key-up tracking runs only when prediction is on, matching onKeyDown, which calls
        // handleHardwareKey only then.
        if (predictionEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event!!)
        }
        return super.onKeyUp(keyCode, event)
    }


    /**
     * Drops the pending word when the cursor leaves the end of the composing region, so the next
     * letters start a new word. Example: composing "hel" at 10..13, then a tap at 5 gives
     * newSelStart 5 != 13, so the word is finished as typed.
     */
    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart, oldSelEnd, newSelStart, newSelEnd,
            candidatesStart, candidatesEnd
        )
        try {
            // With both prediction and auto-completion off there is no word state to keep in step.
            if (!predictionEnabled && !autoCompleteEnabled) {
                return
            }
            if (composingWord.length > 0 && (newSelStart != candidatesEnd
                        || newSelEnd != candidatesEnd)
            ) {
                if (!isEmailField) {
                    showSuggestions()
                    composingWord.setLength(0)
                    refreshSuggestions()
                    val ic = currentInputConnection
                    // finishComposingText keeps the typed text in the editor but ends its
                    // composing span.
                    ic?.finishComposingText()
                    return
                }
            } else if (composingWord.length != 0) {
                return
            }
            hideSuggestions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the listener added in onCreate and releases the recognizer before the service
     * goes away.
     */
    override fun onDestroy() {
        AppPreferences.FACTORY.getInstance(this)!!.prefs.unregisterOnSharedPreferenceChangeListener(this)
        speechRecognizer?.destroy()
        super.onDestroy()
    }

    /**
     * Runs once per service instance, before any view exists. It reads the UI language, creates
     * the speech recognizer, loads the separators and the saved input language, registers for
     * preference changes and loads the dictionary.
     */
    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        val uiLanguageKey: String? =
            resources.getString(R.string.language_en)
        isKhmerUi = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean(uiLanguageKey, false)

        // The recognizer is created even when recognition is unavailable. speechAvailable records
        // which case applies.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechAvailable = SpeechRecognizer.isRecognitionAvailable(this)
        speechRecognizer!!.setRecognitionListener(SpeechListener())
        wordSeparators = resources.getString(R.string.word_separators)
        specialSeparators = resources.getString(R.string.special_separators)
        // The language chosen last time (saveInputLanguage), English until one is saved.
        val preferences = AppPreferences.FACTORY.getInstance(this)!!
        languageMode = preferences.prefs.getInt("INPUT_LANGUAGE", 1)
        // Settings and theme changes made in the app reach the keyboard through this listener.
        preferences.prefs.registerOnSharedPreferenceChangeListener(this)
        dictionary = DigiDictionary.getInstance(
            this.resources.openRawResource(R.raw.digidictdigi)
        )
        // The words go into the shared companion list, which Java code can read as a static field.
        commonWords.add("the")
        commonWords.add("of")
        commonWords.add("and")
        commonWords.add("to")
        commonWords.add("in")
        commonWords.add("for")
        commonWords.add("is")
        commonWords.add("on")
        commonWords.add("that")
        commonWords.add("by")
        commonWords.add("with")
        commonWords.add("this")
        commonWords.add("i")
    }

    /**
     * The framework calls this at creation and when the configuration changes. The keyboards are
     * rebuilt only when the available width has changed. The first build does not record the
     * width, so the next call rebuilds once more and records it.
     */
    override fun onInitializeInterface() {
        if (khmerKeyboard != null) {
            val displayWidth: Int = maxWidth
            if (displayWidth == lastMaxWidth) {
                return
            }
            lastMaxWidth = displayWidth
        }
        khmerKeyboard = KhmerKeyboard(this, R.xml.digiqwertydigiarb)
        khmerEmailKeyboard = KhmerKeyboard(this, R.xml.digiarabicdigiemail)
        khmerShiftKeyboard = KhmerKeyboard(this, R.xml.digiqwertydigiarbdigic)
        khmerEmailShiftKeyboard = KhmerKeyboard(this, R.xml.digiarabicdigiemail2)
        khmerSymbolsKeyboard = KhmerKeyboard(this, R.xml.digisymbolsdigiarabic)
        khmerSymbols2Keyboard = KhmerKeyboard(this, R.xml.digisymbolsdigiarabic2)
        khmerExtraSymbolsKeyboard = KhmerKeyboard(this, R.xml.digiurdudigisymbols)
        symbolsEnglishKeyboard = KhmerKeyboard(this, R.xml.digisymbolsdigieng)
        symbolsEnglish2Keyboard = KhmerKeyboard(this, R.xml.digisymbolsdigieng2)
        numpadKeyboard = KhmerKeyboard(this, R.xml.digikeypaddiginum)
        qwertyEnglishKeyboard = KhmerKeyboard(this, R.xml.digiqwertydigieng)
        englishEmailKeyboard = KhmerKeyboard(this, R.xml.digiengdigiemail)
        qwertyEnglishCKeyboard = KhmerKeyboard(this, R.xml.digiqwertydigiengdigic)
        englishEmailCKeyboard = KhmerKeyboard(this, R.xml.digiengdigicdigiemail)
        qwertyShiftEnglishKeyboard = KhmerKeyboard(this, R.xml.digiqwertydigiengdigishift)
        englishShiftEmailKeyboard = KhmerKeyboard(this, R.xml.digiengdigishiftdigiemail)
        emojiKeyboard = KhmerKeyboard(this, R.xml.digiqwertydigiemoji)
        // Built from the same XML as khmerSymbols2Keyboard but as a separate instance, so the
        // identity checks in onKey tell the two apart.
        khmerSymbols2AltKeyboard = KhmerKeyboard(this, R.xml.digisymbolsdigiarabic2)
    }


    /**
     * Does nothing but hide the strip when no word is pending or the field is an email field.
     * Otherwise it commits suggestions[index] if that index exists, or the typed word if it does
     * not, and clears the word. commitText replaces the composing text, so example: composing
     * "hel", suggestions ["hello","help"], index 1 and ADD_SPACE gives "help ".
     */
    fun commitCandidate(connection: InputConnection?, index: Int) {
        if (composingWord.length > 0 && !isEmailField) {
            showSuggestions()
            if (suggestions != null && suggestions!!.size > index) {
                val suggestion: String = suggestions!!.get(index)
                if (pendingAction == "ADD_SPACE") {
                    connection!!.commitText(suggestion + " ", 1)
                    pendingAction = ""
                } else {
                    connection!!.commitText(suggestion, 1)
                }


            } else {
                connection!!.commitText(composingWord, 1)
            }
            composingWord.setLength(0)
            refreshCandidatesView()
        } else {
            hideSuggestions()
        }
    }

    /**
     * Any preference change reloads all four settings, whatever key changed.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        loadVibrateSoundPrefs()
        loadKeyPreviewPref()
        loadAutoCompletePref()
        loadPredictionPref()
    }

    /**
     * Letters, digits and combining marks (Unicode categories Mn and Mc, such as Khmer vowel
     * signs) extend a word.
     */
    fun isWordCharacter(code: Int): Boolean {
        return Character.isLetter(code) || Character.isDigit(code) ||
                Character.getType(code) == Character.NON_SPACING_MARK.toInt() ||
                Character.getType(code) == Character.COMBINING_SPACING_MARK.toInt()
    }

    /////// Suggestion methods start  ////////////
    fun refreshSuggestions() {
        try {
            if (!isFullscreen) {
                if (composingWord.length <= 0) {
                    hideSuggestions()
                    showCompletions(null, false, false)
                } else {
                    if (!isEmailField) {
                        showSuggestions()
                        suggestions = ArrayList()
                        suggestions?.add(composingWord.toString())
                        showCompletions(suggestions, true, true)
                    } else {
                        hideSuggestions()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows wordList in the prediction strip through a new adapter. A null or empty list hides it,
     * and so does an email field. The completions and typedWordValid flags are only printed.
     */
    fun showCompletions(wordList: MutableList<String>?, completions: Boolean, typedWordValid: Boolean) {
        println("completions>> $wordList")
        println("wordChoices>> null")
        println("completions>> $completions")
        println("typedWordValid>> $typedWordValid")
        if (wordList != null && wordList.size > 0) {
            if (isEmailField) {
                hideSuggestions()
                return
            }
            showSuggestions()
            if (suggestionAdapter != null) {
                suggestionAdapter!!.words!!.clear()
                suggestionAdapter!!.notifyDataSetChanged()
            }
            suggestionAdapter = SuggestionAdapter(wordList, textColor)
            try {
                predictionView!!.setAdapter(suggestionAdapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                hideSuggestions()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same lookup as updateDictionarySuggestions, but the results go to the candidate view through
     * setCandidateList instead of the prediction strip.
     */
    fun completeFromDictionary() {
        currentInputConnection.setComposingText(composingWord, 1)
        suggestions = dictionary!!.complete(
            composingWord.toString().lowercase(Locale.getDefault())
        ) as MutableList<String>

        for (i in suggestions!!.indices) {
            suggestions!!.set(i, CaseUtil.applyCase(composingWord.toString(), suggestions!!.get(i)))
        }
        setCandidateList(suggestions, true, true)
    }

    fun saveInputLanguage(inputLanguage: Int) {
        var appPreferences: AppPreferences? = AppPreferences.current
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
            AppPreferences.current = appPreferences
        }
        // apply() writes in the background. onCreate reads the value at the next start.
        appPreferences.prefs.edit().putInt("INPUT_LANGUAGE", inputLanguage).apply()
    }

    /**
     * Does nothing, not even a change to languageMode, when the view doesn't exist yet. It gives
     * no feedback of its own.
     */
    fun switchToPrimaryLayout() {
        if (mKeyboardView != null) {
            mKeyboardView!!.setKeyboard(if (!isEmailField) qwertyEnglishKeyboard else englishEmailKeyboard)
            saveInputLanguage(1)
            languageMode = 1
            altShiftActive = false
        }
    }

    /**
     * Gives its own feedback, then lands on khmerKeyboard, or khmerEmailKeyboard in email fields.
     * altShiftActive is left as it was.
     */
    fun switchToSecondaryLayout(code: Int) {
        if (vibrateEnabled) {
            vibrate()
        }
        if (soundEnabled) {
            playClickSound()
        }
        if (mKeyboardView != null) {
            mKeyboardView!!.setKeyboard(if (!isEmailField) khmerKeyboard else khmerEmailKeyboard)
            saveInputLanguage(0)
            languageMode = 0
        }
    }


    /**
     * A 70 ms pulse, using VibrationEffect on API 26 and later and the older millisecond call
     * before that.
     */
    fun vibrate() {
        val vibrator: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        } else {
            vibrator.vibrate(70)
        }
    }

    fun commitCodePoint(codePoint: Int) {
        // Character.toChars gives two chars for a code point above U+FFFF, so characters outside
        // the BMP are committed whole.
        currentInputConnection.commitText(String(Character.toChars(codePoint)), 1)
    }

    /**
     * With a space, the separator and a space are typed. Without one, the cursor follows
     * InputConnection.commitText rules: "" at -1 steps back one character, and the separator at 2
     * ends one character past itself. Example: "end.| " wait-free case "end. |" then "," gives
     * "end., |", so the separator lands before the space added automatically.
     */
    fun commitAsWordSeparator(codePoint: Int, addSpaceAfter: Boolean) {
        if (!addSpaceAfter) {
            Log.d("han_______________", "commitTextAsIsWordSeparator: if")
            currentInputConnection.commitText("", -1)
            currentInputConnection.commitText("", 0)
            currentInputConnection.commitText(String(Character.toChars(codePoint)), 2)
        } else {
            Log.d("han_______________", "commitTextAsIsWordSeparator: else")
            currentInputConnection.commitText(String(Character.toChars(codePoint)), 1)
            currentInputConnection.commitText(" ", 1)
        }
    }

    /**
     * Handles keys found in wordSeparators. Outside numeric and email fields, with prediction on,
     * it ends the pending word and then commits the separator with or without a trailing space.
     * Example: composing "teh" with suggestions ["the"], auto-completion on and addSpaceAfter true
     * gives "the. ".
     */
    fun handleCharacter(primaryCodeRaw: Int, addSpaceAfter: Boolean) {
        var primaryCode = primaryCodeRaw
        Log.d("han__", "handleCharacter: $primaryCode")
        if (vibrateEnabled) {
            vibrate()
        }
        if (soundEnabled) {
            playClickSound()
        }
        // Shift only uppercases characters that have an uppercase form. Other code points pass
        // through unchanged.
        if (isInputViewShown && mKeyboardView!!.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode)
        }

        if (predictionEnabled) {
            try {
                if (isNumericField || isEmailField) {
                    commitAsWordSeparator(primaryCode, addSpaceAfter)
                } else {
                    if (composingWord.length <= 0 || isEmailField) {
                        hideSuggestions()
                    } else {
                        showSuggestions()
                    }
                    // A separator that counts as a word character extends the word instead of
                    // ending it.
                    if (isWordCharacter(primaryCode)) {
                        composingWord.append(primaryCode.toChar())
                        try {
                            updateDictionarySuggestions()
                        } catch (npe: NullPointerException) {
                            npe.printStackTrace()
                        }
                    } else if (autoCompleteEnabled) {
                        if (suggestions != null && suggestions!!.size > 0) {
                            Log.d("han_______________", "commitTextAsIsWordSeparator: else  a")
                            // commitText replaces the composing text, so the suggestion takes the
                            // typed word's place in the editor.
                            currentInputConnection.commitText(suggestions!!.get(0), 1)
                            suggestions = null
                            if (addSpaceAfter) {
                                Log.d("han_______________", "commitTextAsIsWordSeparator: else")
                                currentInputConnection.commitText(String(Character.toChars(primaryCode)), 1)
                                currentInputConnection.commitText(" ", 1)
                            } else {
                                Log.d("han_______________", "commitTextAsIsWordSeparator: if")
                                currentInputConnection.commitText("", -1)
                                currentInputConnection.commitText("", 0)
                                currentInputConnection.commitText(String(Character.toChars(primaryCode)), 2)
                            }
                        } else {
                            Log.d(
                                "han_______________",
                                "commitTextAsIsWordSeparator: if  a"
                            )
                            currentInputConnection.commitText(composingWord, 1)
                            if (addSpaceAfter) {
                                Log.d(
                                    "han_______________", "commitTextAsIsWordSeparator: else"
                                )
                                currentInputConnection.commitText(String(Character.toChars(primaryCode)), 1)
                                currentInputConnection.commitText(" ", 1)
                            } else {
                                Log.d(
                                    "han_______________", "commitTextAsIsWordSeparator: if"
                                )
                                currentInputConnection.commitText("", -1)
                                currentInputConnection.commitText("", 0)
                                currentInputConnection.commitText(String(Character.toChars(primaryCode)), 2)
                            }
                        }
                    } else {
                        currentInputConnection.commitText(composingWord, 1)
                        commitAsWordSeparator(primaryCode, addSpaceAfter)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            commitAsWordSeparator(primaryCode, addSpaceAfter)
        }
        if (!isEmailField) {
            updateShiftState(getCurrentInputEditorInfo())
        }
    }

    /**
     * Handles ordinary keys. With prediction on in a text field, word characters extend
     * composingWord and refresh the suggestions. Any other character first commits the pending
     * word, or its top suggestion when auto-completion is on, and then the character itself.
     */
    fun commitLetter(primaryCode: Int) {
        var primaryCode = primaryCode
        if (vibrateEnabled) {
            vibrate()
        }
        if (soundEnabled) {
            playClickSound()
        }
        // The shift applies to the view's state at the moment of the press, including a shift set
        // by CapsModeTask.
        if (isInputViewShown && mKeyboardView!!.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode)
        }
        if (predictionEnabled) {
            try {
                if (isNumericField || isEmailField) {
                    commitCodePoint(primaryCode)
                } else {
                    if (composingWord.length <= 0 || isEmailField) {
                        hideSuggestions()
                    } else {
                        showSuggestions()
                    }
                    if (isWordCharacter(primaryCode)) {
                        composingWord.append(primaryCode.toChar())
                        try {
                            updateDictionarySuggestions()
                        } catch (npe: NullPointerException) {
                            npe.printStackTrace()
                        }
                    } else {
                        if (autoCompleteEnabled) {
                            commitCandidate(currentInputConnection, 0)
                        } else {
                            currentInputConnection.commitText(composingWord, 1)
                        }
                        commitCodePoint(primaryCode)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            commitCodePoint(primaryCode)
        }
        if (!isEmailField) {
            updateShiftState(getCurrentInputEditorInfo())
        }
    }

    /**
     * Deletes from the pending word when there is one. Otherwise it sends a real delete key to the
     * editor. Example: composing "help" becomes "hel" and the suggestions are refreshed. A
     * one-letter word is removed by committing "" over it.
     */
    fun handleDelete(code: Int) {
        val current = System.currentTimeMillis()
        // Example: deletes at 0, 50 and 100 ms give feedback only at 0, since each gap is 50 ms,
        // not more than 80.
        if (current - lastDeleteTime > 80) {
            if (vibrateEnabled) {
                vibrate()
            }
            if (soundEnabled) {
                playClickSound()
            }
        }

        val wordLen = composingWord.length
        if (wordLen > 1) {
            if (!isEmailField) {
                showSuggestions()
            } else {
                hideSuggestions()
            }
            composingWord.delete(wordLen - 1, wordLen)
            updateDictionarySuggestions()
        } else {
            if (wordLen > 0) {
                composingWord.setLength(0)
                hideSuggestions()
                currentInputConnection.commitText("", 0)
                refreshSuggestions()
            } else {
                sendKeyPress(KeyEvent.KEYCODE_DEL)
            }
        }
        if (!isEmailField) {
            updateShiftState(getCurrentInputEditorInfo())
        }
        // Stamped after every delete, so a held key repeating faster than 80 ms stays silent after
        // its first press.
        lastDeleteTime = System.currentTimeMillis()
    }

    /**
     * The strip and the top buttons take the same space. INVISIBLE rather than GONE keeps that
     * space reserved, so the keyboard does not change height.
     */
    fun hideSuggestions() {
        try {
            if (predictionView != null && !predictionView!!.equals(null)) {
                predictionView!!.setVisibility(View.INVISIBLE)
                buttonsTopLayout!!.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSuggestions() {
        try {
            if (predictionView != null && !predictionView!!.equals(null)) {
                predictionView!!.setVisibility(View.VISIBLE)
                buttonsTopLayout!!.setVisibility(View.INVISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Outside fullscreen, the candidate view (not the prediction strip) shows just the typed word,
     * or is hidden when no word is pending.
     */
    fun refreshCandidatesView() {
        try {
            if (!isFullscreen) {
                if (composingWord.length > 0) {
                    setCandidatesViewShown(true)
                    suggestions = ArrayList()
                    suggestions?.add(composingWord.toString())
                    setCandidateList(suggestions, true, true)
                } else {
                    setCandidatesViewShown(false)
                    setCandidateList(null, false, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays the standard key click at half volume.
     */
    fun playClickSound() {
        (getSystemService(AUDIO_SERVICE) as AudioManager).playSoundEffect(
            AudioManager.FX_KEY_CLICK,
            0.5f
        )
    }


    /**
     * Shows the candidates view with wordList, or hides it when the list is null or empty.
     */
    fun setCandidateList(wordList: List<String?>?, completions: Boolean, typedWordValid: Boolean) {
        println("completions>> $wordList")
        println("wordChoices>> null")
        println("completions>> $completions")
        println("typedWordValid>> $typedWordValid")
        setCandidatesViewShown(wordList != null && wordList.size > 0)
        val view = candidateView
        if (view != null) {
            // The list is copied into the view. A null list gives the shared empty constant.
            view.suggestions = if (wordList != null) ArrayList<Any?>(wordList) else CandidateView.EMPTY_SUGGESTIONS
            view.invalidate()
        }
    }


    /**
     * Sets the layout and button label for languageMode and the field type. The label names the
     * language the button switches to. In English non-email fields, an empty field starts shifted
     * for a capital first letter. If reading the field fails, the length stays 0 and the layout is
     * shifted.
     */
    fun updateLanguageButton() {
        var fieldTextLength = 0
        try {
            val fieldText = currentInputConnection.getExtractedText(ExtractedTextRequest(), 0).text.toString()
            fieldTextLength = fieldText.length
        } catch (ignored: Exception) {
        }
        if (!isNumericField) {
            if (languageMode == 0) {
                switchLanguageButton!!.setText(R.string.eng_ime)
                if (isEmailField) {
                    mKeyboardView!!.setKeyboard(khmerEmailKeyboard)
                    hideSuggestions()
                    return
                }
                mKeyboardView!!.setKeyboard(khmerKeyboard)
                return
            }
            switchLanguageButton!!.setText(R.string.label_arabic)
            if (isEmailField) {
                hideSuggestions()
                mKeyboardView!!.setKeyboard(englishEmailKeyboard)
            } else {
                if (fieldTextLength <= 0) {
                    mKeyboardView!!.setKeyboard(qwertyEnglishKeyboard)
                    mKeyboardView!!.setShifted(true)
                    isShifted = true
                    return
                }
                mKeyboardView!!.setKeyboard(qwertyEnglishKeyboard)
            }
            mKeyboardView!!.setShifted(false)
            isShifted = false
        } else {
            // Numeric fields always get the numpad. languageMode only changes the label.
            if (languageMode == 0) {
                switchLanguageButton!!.setText(R.string.eng_ime)
            } else {
                switchLanguageButton!!.setText(R.string.label_arabic)
            }
            mKeyboardView!!.setKeyboard(numpadKeyboard)
        }
    }

    /**
     * The voice popup's button listeners cast its callback fields to these and reach the service
     * through service.
     */
    class CommaCallbackImpl(@JvmField val service: DigiKeyboardServiceDigital) : VoicePopup.CommaCallback
    class DotCallbackImpl(@JvmField val service: DigiKeyboardServiceDigital) : VoicePopup.DotCallback
    class SpaceCallbackImpl(@JvmField val service: DigiKeyboardServiceDigital) : VoicePopup.SpaceCallback
    class DeleteCallbackImpl(@JvmField val service: DigiKeyboardServiceDigital) : VoicePopup.DeleteCallback
    class StartCallbackImpl(@JvmField val service: DigiKeyboardServiceDigital) : VoicePopup.StartCallback
    class SpeechCallbackImpl(@JvmField val service: DigiKeyboardServiceDigital) : VoicePopup.ListeningCallback

    companion object {
        /**
         * A static field for Java callers, filled in onCreate.
         */
        @JvmField
        val commonWords: ArrayList<String> = ArrayList()
    }
}

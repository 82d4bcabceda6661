/*
 * Runs a one-word dictionary screen: the typed word goes to a web dictionary service in the
 * language picked for conversations, and populateMeanings lays out the reply's meanings as
 * definitions, examples and synonyms. The has* flags and *Text fields are shared state. searchWord
 * and the cancel button clear the flags, populateMeanings raises them and fills the texts, and
 * buildShareText reads both when copying or sharing. At startup a native ad is loaded if a network
 * is up. Each time the window gains focus, a coroutine checks the keyboard and may replace this
 * screen with the keyboard setup screen.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.databinding.ActivitydigidictionaryBinding
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiDefinition
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiMeaning
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.NativeAds
import app.adapter.SynonymsAdapter
import app.util.WordService
import app.utils.AppUtils
import app.handlers.DictionaryCallback
import app.handlers.DictionaryEditorActionListener
import app.handlers.DictionaryTextWatcher
import app.translation.LanguageItem
import viewmodel.TranslationViewModel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The activity is its own coroutine scope, backed by coroutineOwner, so launch calls here end when
 * onDestroy cancels that owner.
 */
class DictionaryActivityDigital : AppCompatActivity(), View.OnClickListener, CoroutineScope {
    /**
     * MainScope dispatches on the main thread under a supervisor job, so one failed child
     * coroutine does not cancel its siblings.
     */
    val coroutineOwner = MainScope()
    override val coroutineContext: CoroutineContext get() = coroutineOwner.coroutineContext
    val binding by lazy { ActivitydigidictionaryBinding.inflate(layoutInflater) }
    /**
     * Used in the request path and for speech; onCreate sets it once from the stored conversation
     * language.
     */
    var languageCode = "en"
    /** Kept by DictionaryTextWatcher: true while the field holds more than blanks. */
    @JvmField
    var hasText = false
    /**
     * Each flag tells whether the latest result filled that section; populateMeanings sets them to
     * true but never to false.
     */
    var hasDefinition = false
    var hasExample = false
    var hasSynonyms = false
    /**
     * buildShareText always writes searchedWord and wordType; while either is null, StringBuilder
     * writes the text "null" in its place.
     */
    var searchedWord: String? = null
    var wordType: String? = null
    var definitionText: String? = null
    var exampleText: String? = null
    var synonymsText: String? = null
    var destLanguageName = "English"
    val translationViewModel by viewModel<TranslationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Ads are only loaded over Wi-Fi, cellular or ethernet
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        val isNetworkConnected = capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        if (isNetworkConnected) {
            // The ad unit id comes from string resources, and the callback may receive a value
            // that is not an ad.
            this.let {
                val admobNativeId = getString(R.string.admob_native)
                NativeAds.loadNativeAd(it, admobNativeId) { res ->
                    if (res is NativeAd) {
                        val inflatedView = layoutInflater
                            .inflate(R.layout.native_ad_admob_layout_banner_normal, null)
                        val nativeAdView = inflatedView as NativeAdView
                        NativeAds.populateSmallNativeAd(res, nativeAdView)
                        // Emptying the container first keeps at most one ad view in it, even if
                        // the callback fires again.
                        binding.crdADContainer.removeAllViews()
                        binding.crdADContainer.addView(nativeAdView)
                    }

                }
            }
        } else {
            // With no usable transport, the ad slot is removed from the layout rather than left
            // empty.
            binding.crdADContainer.visibility = View.GONE
        }
        // The conversation screen's destination language (it stores the code), read before the
        // look-up below; "English" until one is chosen.
        val conversationDestLang = translationViewModel.translationManager.digiTinyDB
            .getString("lastSelectedConversationDestLan", "English")
        destLanguageName = conversationDestLang!!
        val defaultConvDestLang = destLanguageName
        val languageList = arrayListOf(
            LanguageItem("English", "en"),
            LanguageItem("Hindi", "hi"),
            LanguageItem("Spanish", "es"),
            LanguageItem("French", "fr"),
            LanguageItem("Japanese", "ja"),
            LanguageItem("Russian", "ru"),
            LanguageItem("German", "de"),
            LanguageItem("Italian", "it"),
            LanguageItem("Korean", "ko"),
            LanguageItem("Brazilian", "pt-BR"),
            LanguageItem("Chinese", "zh-CN"),
            LanguageItem("Arabic", "ar"),
            LanguageItem("Turkish", "tr")
        )
        languageList.sortWith { first, second -> first.name.compareTo(second.name) }
        // Both name and code are compared, so "fr" and "French" both give "fr", while "Khmer"
        // matches nothing and keeps the default.
        var initialLangCode = languageCode
        // Names and codes in the list are unique, so at most one item matches. If none matches,
        // languageCode stays "en". The sort above does not affect this lookup.
        languageList.forEach { item ->
            if (item.name.contentEquals(defaultConvDestLang) || item.code == defaultConvDestLang) {
                initialLangCode = item.code
            }
        }
        languageCode = initialLangCode

        binding.apply {
            // All six icons share onClick, which branches on the view id.
            ivCancelDictionary.setOnClickListener(this@DictionaryActivityDigital)
            ivShareDictionaryWord.setOnClickListener(this@DictionaryActivityDigital)
            ivClearInputDictionary.setOnClickListener(this@DictionaryActivityDigital)
            ivSpeakDictionaryWord.setOnClickListener(this@DictionaryActivityDigital)
            ivSearchInputDictionary.setOnClickListener(this@DictionaryActivityDigital)
            ivCopyDictionaryWord.setOnClickListener(this@DictionaryActivityDigital)
            etInputDictionary.apply {
                setOnEditorActionListener(DictionaryEditorActionListener(this@DictionaryActivityDigital))
                addTextChangedListener(DictionaryTextWatcher(this@DictionaryActivityDigital))
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Runs on every focus gain, including a return from the setup screen, so the check repeats
        // until the keyboard is enabled and selected.
        if (hasFocus) {
            // Open the keyboard setup screen while the keyboard is not enabled or not selected
            launch(Dispatchers.IO) {
                try {
                    // Enabled and selected does nothing; enabled but not selected, or not enabled
                    // at all, opens the setup screen.
                    if (isKeyboardEnabled()) {
                        if (!isKeyboardSelected()) {
                            // The checks run on the IO dispatcher, but the activity is started
                            // from the main dispatcher.
                            launch(Dispatchers.Main) {
                                val intent = Intent(
                                    this@DictionaryActivityDigital,
                                    DigiSetKeyboardActivityDigital::class.java
                                )
                                // CLEAR_TASK only works together with NEW_TASK; the pair ends the
                                // current task, this screen included, and makes the setup screen
                                // its root.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            val intent = Intent(
                                this@DictionaryActivityDigital,
                                DigiSetKeyboardActivityDigital::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Resets the result flags, stops speech, shows the progress layout and sends the request
     * asynchronously. DictionaryCallback(this) receives the reply, so the flags start false for
     * whatever that reply fills.
     */
    fun searchWord() {
        val word = binding.etInputDictionary.text.toString().trim()
        hideKeyboard()
        // Copies the current code, so the address below uses the value at call time.
        val languageCode = languageCode
        hasDefinition = false
        hasExample = false
        hasSynonyms = false
        translationViewModel.translationManager.stopSpeech()
        binding.layoutProgress.visibility = View.VISIBLE
        // The service's address is a setting; the public service is the default.
        val baseUrl = translationViewModel.translationManager.digiTinyDB
            .getString(KEY_DICTIONARY_BASE_URL, DEFAULT_DICTIONARY_BASE_URL)!!.trimEnd('/')
        // Example: a base of ".../", code "en" and word "apple" give
        // ".../api/v2/entries/en/apple".
        val url = "$baseUrl/api/v2/entries/$languageCode/$word"

        // BODY level logs the full request and response bodies of every search.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // A new client and Retrofit instance are built on each search, with 60-second connect,
        // read and write timeouts.
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client).build()
        val apiService = retrofit.create(WordService::class.java)
        // The request is given the full address built above, not a path relative to the base.
        val call = apiService.searchWords(url)
        call.enqueue(DictionaryCallback(this))
    }

    /**
     * Example: word "apple", type "noun" and only hasDefinition set give "Word : apple\nType :
     * noun\nDigiDefinition : 1   ...\n". Each section ends with a newline, and sections whose flag
     * is false are left out.
     */
    fun buildShareText(): String {
        val builder = StringBuilder()
        builder.append("Word : ")
        builder.append(searchedWord)
        builder.append("\n")
        builder.append("Type : ")
        builder.append(wordType)
        builder.append("\n")
        if (hasDefinition) {
            builder.append("DigiDefinition : ")
            builder.append(definitionText)
            builder.append("\n")
        }
        if (hasExample) {
            builder.append("Example : ")
            builder.append(exampleText)
            builder.append("\n")
        }
        if (hasSynonyms) {
            builder.append("Synonyms : ")
            builder.append(synonymsText)
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * Dispatches on the clicked icon's id; ids not listed do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivSpeakDictionaryWord -> {
                translationViewModel.translationManager.stopSpeech()
                // Only an empty field is rejected here, so whitespace-only input still reaches
                // speakInLanguage.
                if (binding.etInputDictionary.text.isNullOrEmpty()) {
                    Toast.makeText(this, "Enter text first", Toast.LENGTH_SHORT).show()
                    return
                }
                // Speech uses the language of the current dictionary code, not the language of the
                // typed text; speakInLanguage takes the code itself.
                val toLang = languageCode
                val sourceText = binding.etInputDictionary.text.toString()
                translationViewModel.translationManager.stopSpeech()
                translationViewModel.translationManager
                    .speakInLanguage(toLang, sourceText)
            }
            R.id.ivCopyDictionaryWord -> {
                hideKeyboard()
                // Copy and share both use buildShareText, so they hold the same text; the clip
                // label is "Source Text".
                val copyText = ClipData.newPlainText("Source Text", buildShareText())
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(copyText)
                Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show()
            }
            R.id.ivShareDictionaryWord -> {
                shareText(buildShareText(), "DigiDictionary result")
            }
            R.id.ivSearchInputDictionary -> {
                // A search proceeds only when hasText is true. The check runs on trimmed
                // text, so " apple " passes and "ice cream" is rejected.
                if (hasText) {
                    val word = binding.etInputDictionary.text.toString().trim()
                    // Any whitespace left after trimming means more than one word.
                    if (word.any {
                            it.isWhitespace()
                        }) {
                        Toast.makeText(this, "Please enter single word only", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    searchWord()
                } else {
                    // Reached when hasText is false, before the text is even read.
                    Toast.makeText(this, "Enter Single word", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            R.id.ivClearInputDictionary -> {
                // setText runs the field's text watcher like typing would.
                binding.etInputDictionary.setText("")
            }
            // Clears the result views and flags, hides every result section and empties the input,
            // leaving the screen as before a search.
            R.id.ivCancelDictionary -> {
                binding.tvWordOriginal.text = ""
                binding.tvWebFirstSecond.text = ""
                binding.tvSampleSentenceFirst.text = ""
                binding.tvWebSentenceSecond.text = ""
                binding.tvSampleSentenceSecond.text = ""
                binding.tvWordType.text = ""
                hasDefinition = false
                hasExample = false
                hasSynonyms = false
                binding.layoutSampleSentences.visibility = View.GONE
                binding.layoutWebDefinitions.visibility = View.GONE
                binding.detailLayoutDictionary.visibility = View.GONE
                binding.layoutSynonyms.visibility = View.GONE
                binding.etInputDictionary.setText("")
            }
        }
    }

    /** The focus checks and other coroutines started here end with the screen. */
    override fun onDestroy() {
        // Cancelled before super.onDestroy, so pending focus checks cannot start the setup screen
        // after the screen is gone.
        coroutineOwner.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up in the toolbar acts as Back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // True is returned for every item, so none falls through to the superclass.
        return true
    }

    companion object {
        /** The preference holding the dictionary service's base address. */
        const val KEY_DICTIONARY_BASE_URL = "dictionary_base_url"
        const val DEFAULT_DICTIONARY_BASE_URL = "https://api.dictionaryapi.dev"

        @JvmStatic
        fun populateMeanings(activity: DictionaryActivityDigital, meanings: List<DigiMeaning>) {
            val type = meanings[0].partOfSpeech
            val definitions: MutableList<DigiDefinition> = arrayListOf()
            // Definitions from later meanings follow those of earlier ones, so the first two shown
            // may both belong to the first meaning.
            meanings.forEach {
                definitions.addAll(it.definitions)
            }
            if (definitions.isNotEmpty()) {
                val defList: MutableList<String> = arrayListOf()
                val exampleList: MutableList<String> = arrayListOf()
                val synonymsList: MutableList<String> = arrayListOf()
                // A definition adds to each list only the parts that are non-null, so the three
                // lists can differ in length.
                definitions.forEach {
                    it.definition?.apply {
                        defList.add(this)
                    }
                    it.synonyms?.apply {
                        synonymsList.addAll(this)
                    }
                    it.example?.apply {
                        exampleList.add(this)
                    }
                }
                // A null or empty part of speech leaves wordType and tvWordType holding earlier
                // values.
                type?.apply {
                    if (isNotEmpty()) {
                        activity.wordType = this
                        activity.binding.tvWordType.text = this
                    }
                }
                if (synonymsList.isNotEmpty()) {
                    val allSynonyms = StringBuilder()
                    val adapter = SynonymsAdapter()
                    activity.binding.listSynonyms.adapter = adapter
                    // Example: 14 synonyms keep only the first 10; 7 keep all 7. Each synonym is
                    // followed by a comma, so synonymsText ends in "," (such as "big,large,").
                    if (synonymsList.size >= 10) {
                        val maxSynonyms = 10
                        val synonyms: MutableList<String> = arrayListOf()
                        for (i in 0 until maxSynonyms) {
                            synonyms.add(synonymsList[i])
                            allSynonyms.append(synonymsList[i])
                            allSynonyms.append(",")
                        }
                        adapter.synonyms = synonyms
                    } else {
                        synonymsList.forEach {
                            allSynonyms.append(it)
                            allSynonyms.append(",")
                        }
                        adapter.synonyms = synonymsList
                    }
                    adapter.notifyDataSetChanged()
                    activity.synonymsText = allSynonyms.toString()
                    activity.hasSynonyms = true
                }
                // Only the first two examples are shown, numbered "1   " and "2   ", and joined
                // with a newline in exampleText.
                if (exampleList.isNotEmpty()) {
                    val allExamples = StringBuilder()
                    val example1 = "1   " + exampleList[0]
                    activity.binding.tvSampleSentenceFirst.text = example1
                    activity.binding.tvSampleSentenceFirst.visibility = View.VISIBLE
                    allExamples.append(example1)
                    // With a single example, the second line is hidden so a previous result's text
                    // does not show.
                    if (exampleList.size > 1) {
                        val example2 = "2   " + exampleList[1]
                        activity.binding.tvSampleSentenceSecond.text = example2
                        activity.binding.tvSampleSentenceSecond.visibility = View.VISIBLE
                        allExamples.append("\n").append(example2)
                    } else activity.binding.tvSampleSentenceSecond.visibility = View.GONE
                    activity.exampleText = allExamples.toString()
                    activity.hasExample = true
                }
                // Definitions follow the same pattern: the first two are shown with their numbers
                // and joined with a newline in definitionText.
                if (defList.isNotEmpty()) {
                    val allDefinitions = StringBuilder()
                    val def1 = "1   " + defList[0]
                    activity.binding.tvWebFirstSecond.text = def1
                    activity.binding.tvWebFirstSecond.visibility = View.VISIBLE
                    allDefinitions.append(def1)
                    if (defList.size > 1) {
                        val def2 = "2   " + defList[1]
                        activity.binding.tvWebSentenceSecond.text = def2
                        activity.binding.tvWebSentenceSecond.visibility = View.VISIBLE
                        allDefinitions.append("\n").append(def2)
                    } else activity.binding.tvWebSentenceSecond.visibility = View.GONE
                    activity.definitionText = allDefinitions.toString()
                    activity.hasDefinition = true
                }
            }
            // Section visibility follows the activity's flags, not this call's lists. The flags
            // are reset only by searchWord and the cancel button, so a section raised by an
            // earlier call stays visible until one of those runs.
            if (activity.hasExample) {
                activity.binding.layoutSampleSentences.visibility = View.VISIBLE
            } else {
                activity.binding.layoutSampleSentences.visibility = View.GONE
            }
            if (activity.hasDefinition) {
                activity.binding.layoutWebDefinitions.visibility = View.VISIBLE
            } else {
                activity.binding.layoutWebDefinitions.visibility = View.GONE
            }
            if (activity.hasSynonyms) {
                activity.binding.layoutSynonyms.visibility = View.VISIBLE
            } else {
                activity.binding.layoutSynonyms.visibility = View.GONE
            }
        }
    }
}

/**
 * Delegates to utils with this context; the result decides the branch in onWindowFocusChanged.
 */
private fun Context.isKeyboardEnabled() = utils.isKeyboardEnabled(this)

private fun Context.isKeyboardSelected() = utils.isKeyboardSelected(this)

/**
 * Called before searching and copying, so the result is not hidden behind the soft keyboard.
 */
private fun Activity.hideKeyboard() = AppUtils.hideKeyboard(this)

/** Offers text to any app that takes plain text, through the system chooser titled title. */
private fun Activity.shareText(text: String, title: String) {
    // ACTION_SEND with type text/plain and the text in EXTRA_TEXT lets the chooser list apps that
    // accept plain text.
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, title))
}

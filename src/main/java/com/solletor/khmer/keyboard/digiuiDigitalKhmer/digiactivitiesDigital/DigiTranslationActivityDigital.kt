/*
 * Translates text between a source and a destination language code, where the text is typed,
 * spoken, or reopened from a history or favourite record passed in the intent. The translation
 * call runs on the IO dispatcher, the result is shown on the main thread, and each non-blank
 * result is queued for insertion into history. Separate listener objects get the activity itself
 * and reach its views and view model through getBinding and getViewModel. The language codes are
 * public fields. onCreate first loads them from the stored last choices, then a reopened record
 * overrides them, and the language picker screens replace them on return, with each path
 * refreshing the labels. Coroutines run in a MainScope that onDestroy cancels, and each time the
 * window gains focus a background check may send the user to the keyboard setup screen.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.solletor.khmer.keyboard.R
import actions.ShareClickListener
import app.ads.NativeAds
import databinding.ActivitydigitranslationBinding
import app.handlers.ActionClickListener
import app.handlers.ActivityClickListener
import app.handlers.HistoryClickListener
import app.handlers.NativeAdLoadedHandler
import listeners.ClearAndFavouriteClickListener
import listeners.InputTextWatcher
import listeners.OutputSpeakClickListener
import listeners.SpeakClickListener
import listeners.SwapAndCopyClickListener
import app.handlers.TranslateClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.InsertHistoryTask
import org.jetbrains.anko.doAsync
import translation.TranslationUtils
import utils.KeyboardUtils
import viewmodel.TranslationViewModel

class DigiTranslationActivityDigital : AppCompatActivity(), CoroutineScope {

    /**
     * A private MainScope backs the CoroutineScope interface, so every launch in this class runs
     * on the main dispatcher unless a dispatcher is passed, and onDestroy can cancel all of them
     * at once.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * Inflated on first access with no parent. onCreate reads it first, in setContentView, so
     * every later use gets the same views.
     * Its own getter has another JVM name, so getBinding() below is the one the handlers call.
     */
    @get:JvmName("bindingLazy")
    private val binding by lazy {
        // The layout is inflated with a null parent and attachToRoot false, so the root gets no
        // layout params from a container until setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activitydigitranslation, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val btnDelete = requireChild<ImageView>(R.id.btnDelete)
        // These lookups keep no reference and only check that the view exists, so a layout missing
        // any of them still fails here even though the binding does not hold them.
        requireChild<ConstraintLayout>(R.id.clButtonContainer)
        requireChild<ConstraintLayout>(R.id.clButtonContainerBottom)
        requireChild<ConstraintLayout>(R.id.clInputConatiner)
        requireChild<ConstraintLayout>(R.id.clLanguageLayout)
        val clMicButton = requireChild<CardView>(R.id.clMicButton)
        val clSpeakButton = requireChild<CardView>(R.id.clSpeakButton)
        val clSwapButton = requireChild<ImageView>(R.id.clSwapButton)
        val clSwapButtonCrd = requireChild<CardView>(R.id.clSwapButtonCrd)
        val crdADContainer = requireChild<CardView>(R.id.crdADContainer)
        requireChild<CardView>(R.id.crdTranslationButton)
        val etInputText = requireChild<EditText>(R.id.etInputText)
        val imgClearButton = requireChild<ImageView>(R.id.imgClearButton)
        val imgOutputCopyButton = requireChild<ImageView>(R.id.imgOutputCopyButton)
        val imgOutputFavButton = requireChild<ImageView>(R.id.imgOutputFavButton)
        val imgOutputShareButton = requireChild<ImageView>(R.id.imgOutputShareButton)
        val imgOutputSpeakButton = requireChild<ImageView>(R.id.imgOutputSpeakButton)
        val outputContainer = requireChild<ConstraintLayout>(R.id.outputContainer)
        val progressBar = requireChild<ProgressBar>(R.id.progressBar)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        requireChild<TextView>(R.id.tvAdloading)
        requireChild<ConstraintLayout>(R.id.tvInputLanguage)
        val tvInputLanguageText = requireChild<TextView>(R.id.tvInputLanguageText)
        requireChild<ConstraintLayout>(R.id.tvOutputLanguage)
        val tvOutputLanguageText = requireChild<TextView>(R.id.tvOutputLanguageText)
        val tvOutputText = requireChild<TextView>(R.id.tvOutputText)
        val tvTranslateButton = requireChild<TextView>(R.id.tvTranslateButton)

        // The root must be a ConstraintLayout or this cast throws. The arguments are positional
        // and must follow the binding constructor's order.
        ActivitydigitranslationBinding(
            view as ConstraintLayout,
            btnDelete,
            clMicButton,
            clSpeakButton,
            clSwapButton,
            clSwapButtonCrd,
            crdADContainer,
            etInputText,
            imgClearButton,
            imgOutputCopyButton,
            imgOutputFavButton,
            imgOutputShareButton,
            imgOutputSpeakButton,
            outputContainer,
            progressBar,
            toolbar,
            tvInputLanguageText,
            tvOutputLanguageText,
            tvOutputText,
            tvTranslateButton
        )
    }



    /**
     * The renamed JVM getter keeps the delegate from clashing with the public getViewModel()
     * below.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: TranslationViewModel by viewModel()


    fun getBinding() = binding
    fun getViewModel() = viewModel

    /**
     * Holds the record now shown. It is replaced after each non-blank translation and can be
     * preset from the "historyKey" extra.
     */
    @JvmField
    var history: DigiTranslationTable? = null
    /**
     * Set only from the "favouriteKey" extra in onCreate.
     */
    var favourite: DigiFavoriteTable? = null
    var initialized = false
    /** Turned by each swap, so the swap icon rotates back and forth. */
    var isRotated = false
    /**
     * These values are never handed to the system. openLanguageSelector only compares against
     * them: 1 picks the source launcher and 2 picks the destination launcher.
     */
    @JvmField
    val sourceRequestCode = 1
    @JvmField
    val destRequestCode = 2
    /**
     * Replaced in onCreate by the stored last choice, which defaults to "km", or by a reopened
     * record. The source language screen's result replaces it after that.
     */
    @JvmField
    var sourceLanguageCode = ""
    @JvmField
    var destLanguageCode = ""

    //Activity Result Launcher for Source Language Activity
    private val sourceLanguageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, the language screen sends the code back as "lnguage_code". If the
                // extra is absent, this line throws.
                sourceLanguageCode = result.data?.getStringExtra("lnguage_code")!!
                // The view model is told first, so the labels that updateLanguageLabels reads from
                // the view model match the new code.
                viewModel.setSourceLanguage(sourceLanguageCode)
                updateLanguageLabels()
            }
        }

    //Activity Result Launcher for Destination Language Activity
    private val destLanguageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, the language screen sends the code back as "lnguage_code". If the
                // extra is absent, this line throws.
                destLanguageCode = result.data?.getStringExtra("lnguage_code")!!
                // Mirrors the source launcher, but writes the destination field and setter.
                viewModel.setDestLanguage(destLanguageCode)
                updateLanguageLabels()
            }
        }

    //Activity Result Launcher for Speech to Text
    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The recognised text is written two seconds later on the main looper. A missing
                // results list or an empty one, where index 0 throws, is caught and only printed.
                val speechCallBackHandler = Handler(Looper.getMainLooper())
                speechCallBackHandler.postDelayed({
                    try {
                        // This local shadows the callback's result, and from here on it is the
                        // returned Intent.
                        val result = result.data!!
                        val speechText =
                            result.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        getBinding().etInputText.setText(speechText!![0])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 2000)

            }
        }

    //Open Language Selector Activity
    fun openLanguageSelector(requestCode: Int, languageCode: String?) {
        // Both pickers send the current code under the same "source_language_code" key. The caller
        // decides whether that is the source or the destination code.
        val intent = Intent(this, DigiLanguageActivityDigital::class.java)
        intent.putExtra("source_language_code", languageCode)
        // A request code other than 1 or 2 builds the intent but launches nothing.
        if (requestCode == sourceRequestCode) {
            sourceLanguageLauncher.launch(intent)
        } else if (requestCode == destRequestCode) {
            destLanguageLauncher.launch(intent)
        }
    }

    //Open speech recognition for Speech to Text
    fun startSpeechRecognition() {
        // The inner catch handles a device with no speech recogniser. The outer catch shows a
        // generic toast for any other failure while the intent is built or launched.
        try {
            val recognizerIntent =
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    // The recogniser is asked to listen in the current source language, for
                    // example "km" by default.
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguageCode)
                    putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
                }
            try {
                speechLauncher.launch(recognizerIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this,
                    "" + getString(R.string.language_is_not_supported),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_supported), Toast.LENGTH_SHORT).show()

        }
    }

    fun updateLanguageLabels() {
        // Labels show the names from the view model, not the raw codes, so both must be refreshed
        // after any code change.
        binding.tvInputLanguageText.text =viewModel.getLanguageName(sourceLanguageCode)
        binding.tvOutputLanguageText.text = viewModel.getLanguageName(destLanguageCode)
    }


    //Translates the input text, shows the result and stores it in history
    fun translateTextForFree(text: String?) {
        // The coroutine starts on Main, suspends while the network call runs on IO, and resumes on
        // Main to touch views. A null text throws inside the IO block.
        launch(Dispatchers.Main) {
            val sourceTranslatedText = withContext(Dispatchers.IO) {
                TranslationUtils.translate(text!!,sourceLanguageCode,destLanguageCode)
            }
            // The button comes back either way; a blank result (a failed call) changes no other
            // view and writes no history.
            getBinding().tvTranslateButton.visibility = View.VISIBLE
            getBinding().progressBar.visibility = View.GONE
            // isBlank treats both an empty result and a whitespace-only result as a failure.
            if (!sourceTranslatedText.isBlank()) {
                getBinding().outputContainer.visibility = View.VISIBLE
                // A new translation is a fresh history record, so the favourite icon is reset to
                // the unfilled drawable.
                Glide.with(this@DigiTranslationActivityDigital).load(R.drawable.digiicdigiunfilldigifavoritedigiicon)
                    .into(getBinding().imgOutputFavButton)

                getBinding().tvOutputText.text = sourceTranslatedText

                // Every non-blank translation is saved to history, and the insert is handed to
                // doAsync instead of running on the main thread.
                history = DigiTranslationTable(
                    text, sourceTranslatedText, sourceLanguageCode, destLanguageCode
                )
                // The insert is queued through doAsync on the view model's repository with the
                // record just built, so the main thread does not wait for it.
                val repository = viewModel.repository
                repository.doAsync(task = InsertHistoryTask(history!!, repository))
            }


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflation. Every later getBinding() call must
        // come after this line, or it would inflate views that are not on screen.
        setContentView(binding.rootView)

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A null active network means there is no default network, so the device is treated as
        // offline.
        val network = connectivityManager.activeNetwork

        val isConnected: Boolean
        if (network == null) {
            isConnected = false
        } else {
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)
            // The device counts as online only when the network has a Wi-Fi, cellular or Ethernet
            // transport. For example, a network whose only transport is Bluetooth gives false.
            isConnected = (networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
        }


        // A native ad is requested only when online. Otherwise the ad card is hidden, so no empty
        // space remains.
        if (isConnected) {
            NativeAds.loadNativeAd(
                this,
                getString(R.string.admob_native),
                NativeAdLoadedHandler(this)
            )
        } else {
            getBinding().crdADContainer.visibility = View.GONE
        }


        binding.btnDelete.visibility = View.GONE
        // The last chosen codes are read from the repository's digiTinyDB, with "km" for the
        // source and "en" for the destination when nothing is stored.
        sourceLanguageCode = viewModel.repository.digiTinyDB.getString("lastSelectedSourceLanCode", "km").toString()
        destLanguageCode = viewModel.repository.digiTinyDB.getString("lastSelectedDestLanCode", "en").toString()
        binding.outputContainer.visibility = View.GONE
        getBinding().etInputText.movementMethod = ScrollingMovementMethod()
        getBinding().tvOutputText.movementMethod = ScrollingMovementMethod()
        binding.etInputText.addTextChangedListener(InputTextWatcher(this));
        updateLanguageLabels()

        // Either extra can be null. A null extra leaves its field unset and skips its block below.
        history = intent?.getParcelableExtra("historyKey")
        favourite = intent?.getParcelableExtra("favouriteKey")

        // Replaces the stored codes and shows the saved input and output without calling the
        // translation again.
        history?.let {
            sourceLanguageCode = it.sourceLanCode.toString()
            destLanguageCode = it.destLanCode.toString()
            binding.etInputText.setText(it.inputString)
            binding.imgClearButton.visibility = View.VISIBLE
            binding.tvOutputText.setText(it.outputString)
            viewModel.setSourceLanguage(sourceLanguageCode)
            viewModel.setDestLanguage(destLanguageCode)

            // The filled icon shows that the record is already a favourite, and the unfilled icon
            // shows that it is not.
            val imageId = if (it.isFavorite) {
                R.drawable.digiicdigifilldigifavroitedigiicon
            } else {
                R.drawable.digiicdigiunfilldigifavoritedigiicon
            }
            Glide.with(this).load(imageId).into(getBinding().imgOutputFavButton)
            binding.outputContainer.visibility = View.VISIBLE

            updateLanguageLabels()
        }
        // This block runs after the history block, so when both extras are present the favourite's
        // codes and texts win.
        favourite?.let {
            sourceLanguageCode = it.sourceLanCode.toString()
            destLanguageCode = it.destLanCode.toString()
            binding.etInputText.setText(it.inputString)
            binding.imgClearButton.visibility = View.VISIBLE
            binding.tvOutputText.setText(it.outputString)
            viewModel.setSourceLanguage(sourceLanguageCode)
            viewModel.setDestLanguage(destLanguageCode)

            val imageId = if (it.isFavorite) {
                R.drawable.digiicdigifilldigifavroitedigiicon
            } else {
                R.drawable.digiicdigiunfilldigifavoritedigiicon
            }
            Glide.with(this).load(imageId).into(getBinding().imgOutputFavButton)
            updateLanguageLabels()
            binding.outputContainer.visibility = View.VISIBLE
        }


        //Swap languages button click Listener
        getBinding().clSwapButtonCrd.setOnClickListener(SwapAndCopyClickListener(this, 0))

        //Source Language Selection Button  Click Listener
        getBinding().tvInputLanguageText.setOnClickListener(TranslateClickListener(this, 0))

        //Destination Language Selection Button Click Listener
        getBinding().tvOutputLanguageText.setOnClickListener(HistoryClickListener(this, 1))

        //Translate Button Click Listener (online check, language identification, then translateTextForFree)
        getBinding().tvTranslateButton.setOnClickListener(ActivityClickListener(this, 2))

        //Input Speaker button Click Listener
        binding.clSpeakButton.setOnClickListener(SpeakClickListener(this, 3))

        //Mic Button Click Listener
        binding.clMicButton.setOnClickListener(ActionClickListener(this, 2))

        //Output Share Button Click Listener
        binding.imgOutputShareButton.setOnClickListener(ShareClickListener(this, 4))

        //Output Copy Button Click Listener
        getBinding().imgOutputCopyButton.setOnClickListener(SwapAndCopyClickListener(this, 1))

        //Fav Button handler
        getBinding().imgOutputFavButton.setOnClickListener(ClearAndFavouriteClickListener(this, 1))

        //Output Speaker Button Click Listener
        getBinding().imgOutputSpeakButton.setOnClickListener(OutputSpeakClickListener(this, 1))


        //Reset inputText handler
        getBinding().imgClearButton.setOnClickListener(ClearAndFavouriteClickListener(this, 0))

        // Setting the toolbar as the action bar gives it the up arrow, and onOptionsItemSelected
        // handles that arrow's android.R.id.home item.
        setSupportActionBar(getBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The keyboard checks run on IO each time the window regains focus, and only the
            // screen start switches back to Main.
            launch(Dispatchers.IO) {
                try {
                    // The setup screen opens when the keyboard is not enabled, or when it is
                    // enabled but not selected. Nothing happens when it is both enabled and
                    // selected.
                    if (KeyboardUtils.isKeyboardEnabled(this@DigiTranslationActivityDigital)) {
                        if (KeyboardUtils.isKeyboardSelected(this@DigiTranslationActivityDigital)) {

                        } else {
                            launch(Dispatchers.Main) {
                                openSetKeyboard(this@DigiTranslationActivityDigital)
                            }
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            openSetKeyboard(this@DigiTranslationActivityDigital)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    private fun openSetKeyboard(context: Context) {
        val intent = Intent(context, DigiSetKeyboardActivityDigital::class.java)
        // Together NEW_TASK and CLEAR_TASK start the setup screen in a task emptied of its earlier
        // activities, so back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)

    }

    /** The focus checks and other coroutines started here end with the screen. */
    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so a translation that finishes later
        // cannot touch views of a destroyed screen.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Returns true for every item, so the menu event is consumed even when the item is not the up
     * arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

}

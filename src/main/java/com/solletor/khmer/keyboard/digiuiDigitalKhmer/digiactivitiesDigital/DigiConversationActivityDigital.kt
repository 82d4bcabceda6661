/*
 * A two-language conversation screen that keeps a source and a target language code and shows
 * stored conversation rows from the view model. The codes are read from preferences in onCreate
 * and written back whenever the input picker or the swap button changes them. Mic taps check the
 * recording permission, then start the platform speech recognizer through one of two result
 * launchers, so SpeechResultCallback learns which side spoke. Language picks open
 * DigiLanguageActivityDigital through two launchers: the input result is handled here and the
 * output result by MainMenuAndResultHandler. Deletion goes either through a shared confirmation
 * dialog or straight through the selection bar's delete-all button.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import app.adapter.ConversationAdapter
import app.ads.NativeAds
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.databinding.ActivitydigiconversationBinding
import app.databinding.ConfirmationDialogBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.handlers.ActivityClickListener
import app.handlers.SpeechResultCallback
import app.handlers.MainMenuAndResultHandler
import app.handlers.ButtonClickListener
import app.handlers.ItemActionHandler
import app.handlers.ConfirmationDialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable as ChatTable
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.PermissionRequester
import utils.hasPermission
import utils.isKeyboardEnabled
import utils.isKeyboardSelected
import viewmodels.ConversationViewModel
import viewmodels.get
import viewmodels.put
import kotlin.coroutines.CoroutineContext

/**
 * Serves as its own coroutine scope and as the one click listener for all seven views wired in
 * onCreate.
 */
class DigiConversationActivityDigital : AppCompatActivity(), CoroutineScope, View.OnClickListener {
    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so one failing child does not
     * cancel its siblings.
     */
    private val coroutineHolder = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineHolder.coroutineContext
    /**
     * Lazy: the setContentView call in onCreate is the first access, so the views exist before any
     * listener is attached.
     */
    val binding by lazy { ActivitydigiconversationBinding.inflate(layoutInflater) }
    val viewModel: ConversationViewModel by viewModel()

    /**
     * Assigned in onCreate; onBackPressed and onOptionsItemSelected read it, so they rely on
     * onCreate having run.
     */
    lateinit var mAdapter: ConversationAdapter
    /**
     * Tracks only the swap icon's rotation (180° or 0°). It is not saved, so after a recreate the
     * icon starts at 0° whichever codes are stored.
     */
    private var isSwapped = false
    private lateinit var dialogView: ConfirmationDialogBinding
    /**
     * Null until allConversations first emits; until then a btnDelete tap does nothing, not even
     * the "No Item Exist" toast.
     */
    private var storedChats: List<ChatTable>? = null
    /**
     * Empty until onCreate loads the stored codes, which default to "km" for the source and "en"
     * for the target.
     */
    var sourceLanguageCode = ""
    var targetLanguageCode = ""
    private var selectedItems = arrayListOf<ChatTable>()

    /**
     * Request kinds. INPUT/OUTPUT pick a language launcher, SOURCE/TARGET pick a speech launcher.
     * Any other value launches nothing. SOURCE/TARGET also tell SpeechResultCallback which side spoke.
     */
    companion object {
        private const val INPUT_LANGUAGE = 1
        private const val OUTPUT_LANGUAGE = 2
        const val SOURCE_SPEECH = 3
        const val TARGET_SPEECH = 4
    }


    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val inputLanguageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The picker answers with the chosen code under "lnguage_code"; it is kept as the source
        // language, as MainMenuAndResultHandler keeps the target one.
        if (result.resultCode == RESULT_OK) {
            // A result without the extra falls back to "km", the same default onCreate uses.
            sourceLanguageCode = result.data?.getStringExtra("lnguage_code") ?: "km"
            // Stored under the same key onCreate reads, so the choice survives a restart.
            viewModel.preferences.put("lastSelectedConversationSourceLan", sourceLanguageCode)
            binding.tvInputLanguageText.text = viewModel.localizeLanguageName(sourceLanguageCode)
        }
    }

    /**
     * The result goes to a MainMenuAndResultHandler built around this activity; this file does not
     * process it.
     */
    private val outputLanguageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainMenuAndResultHandler(this)::onActivityResult
    )

    /**
     * The two speech launchers differ only in the constant given to SpeechResultCallback, so each
     * result is credited to the mic that was tapped.
     */
    private val speechInputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SpeechResultCallback(this, SOURCE_SPEECH)
    )

    private val speechOutputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SpeechResultCallback(this, TARGET_SPEECH)
    )


    /**
     * Both picker kinds receive the current code under "source_language_code". For example, an
     * output tap sends targetLanguageCode, such as "en".
     */
    fun openLanguagePicker(type: Int, code: String) {
        val intent = Intent(this, DigiLanguageActivityDigital::class.java)
        intent.putExtra("source_language_code", code)
        when (type) {
            INPUT_LANGUAGE -> inputLanguageLauncher.launch(intent)

            OUTPUT_LANGUAGE -> outputLanguageLauncher.launch(intent)

        }
    }

    /**
     * The inner catch handles a missing recognizer activity. The outer catch covers any other
     * exception raised while building or launching the intent. A null speaker matches no branch,
     * so nothing is launched and no toast is shown.
     */
    fun startSpeech(code: String, speaker: Int?) {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, code)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))

            try {
                when (speaker) {
                    SOURCE_SPEECH -> speechInputLauncher.launch(intent)

                    TARGET_SPEECH -> speechOutputLauncher.launch(intent)

                }
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@DigiConversationActivityDigital, "" + getString(R.string.language_is_not_supported), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this@DigiConversationActivityDigital, getString(R.string.not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With rows selected, the first back press leaves selection mode instead of closing the
     * screen. Exceptions during that reset are swallowed.
     */
    override fun onBackPressed() {

        viewModel.stopSpeech()

        if (mAdapter.getSelectedPositions().isEmpty()) super.onBackPressed()
        else {
            try {
                showNormalToolbar()
                mAdapter.clearSelection()
                mAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
    }

    override fun onClick(v: View?) {
        val context = this

        // The !! relies on onClick only being reached through the listeners set on real views in
        // onCreate.
        when (v!!.id) {
            R.id.tvInputLanguageText -> {

                viewModel.stopSpeech()

                openLanguagePicker(INPUT_LANGUAGE, sourceLanguageCode)
            }

            R.id.tvOutputLanguageText -> {

                viewModel.stopSpeech()

                openLanguagePicker(OUTPUT_LANGUAGE, targetLanguageCode)
            }

            R.id.clLeftMicButton -> {

                viewModel.stopSpeech()

                // Recognition is refused when both codes match ignoring case, for example "en" and
                // "EN".
                if (sourceLanguageCode.equals(targetLanguageCode, ignoreCase = true)) {
                    Toast.makeText(context, R.string.sourcedigianddigitrandiginotdiginame, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // With the permission already granted, speech starts at once. Otherwise
                    // PermissionRequester gets the same start as its grant action and a toast as
                    // its denial action.
                    if (hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                        startSpeech(viewModel.recognizerLanguage(sourceLanguageCode), SOURCE_SPEECH)
                    } else {
                        // The recognizer receives viewModel.recognizerLanguage(code), not the raw stored
                        // code.
                        PermissionRequester.requestPermissions(this, this,
                            { startSpeech(viewModel.recognizerLanguage(sourceLanguageCode), SOURCE_SPEECH) },
                            { Toast.makeText(this, "Please Allow Voice Permission.", Toast.LENGTH_SHORT).show() },
                            Manifest.permission.RECORD_AUDIO)
                    }
                }
            }

            R.id.clRightMicButton -> {

                viewModel.stopSpeech()
                if (sourceLanguageCode.equals(targetLanguageCode, ignoreCase = true)) {
                    Toast.makeText(context, R.string.sourcedigianddigitrandiginotdiginame, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    if (hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                        startSpeech(viewModel.recognizerLanguage(targetLanguageCode), TARGET_SPEECH)
                    } else {
                        PermissionRequester.requestPermissions(this, this,
                            { startSpeech(viewModel.recognizerLanguage(targetLanguageCode), TARGET_SPEECH) },
                            { Toast.makeText(this, "Please Allow Voice Permission.", Toast.LENGTH_SHORT).show() },
                            Manifest.permission.RECORD_AUDIO)
                    }
                }
            }

            // Exchanges the two codes, stores both under their preference keys and relabels both
            // sides. Example: source km and target en become source en and target km. Each swap
            // flips isSwapped, so two swaps bring the icon back to 0°.
            R.id.clSwapButtonCrd -> {
                // Copies are taken first because the assignments at the end overwrite both fields.
                val source = sourceLanguageCode
                val target = targetLanguageCode

                if (source.equals(target, ignoreCase = true)) {
                    Toast.makeText(context, R.string.sourcedigianddigitrandiginotdiginame, Toast.LENGTH_SHORT).show()
                } else {
                    if (!isSwapped) {
                        isSwapped = true
                        binding.clSwapButton.animate().rotation(180f).start()
                    } else {
                        isSwapped = false
                        binding.clSwapButton.animate().rotation(0f).start()
                    }

                    viewModel.preferences.put("lastSelectedConversationSourceLan", target)
                    binding.tvInputLanguageText.text = viewModel.localizeLanguageName(target)

                    viewModel.preferences.put("lastSelectedConversationDestLan", source)
                    binding.tvOutputLanguageText.text = viewModel.localizeLanguageName(source)

                    sourceLanguageCode = target
                    targetLanguageCode = source
                }
            }

            // This button shows only in the normal toolbar; the selection toolbar hides it.
            R.id.btnDelete -> {

                viewModel.stopSpeech()

                storedChats?.let {
                    if (it.isEmpty()) {
                        Toast.makeText(context, "No Item Exist", Toast.LENGTH_SHORT).show()
                    } else {
                        try {
                            // A fresh dialog binding is inflated on every tap, so no listener or
                            // text carries over from an earlier dialog.
                            dialogView = ConfirmationDialogBinding.bind(
                                layoutInflater.inflate(R.layout.confirmation_dialog, null)
                            )
                            dialogView.messageText.gravity = Gravity.START

                            dialogView.messageText.text =
                                "Are you sure you want to delete all Conversation?"
                            dialogView.cancelButton.setOnClickListener(ActivityClickListener(context, 0))
                            dialogView.confirmButton.setOnClickListener(ButtonClickListener(context, 0))
                            // The manager's activity is reset on every tap, while its instance is
                            // created once and then reused.
                            ConfirmationDialogManager.activity = context
                            if (ConfirmationDialogManager.instance == null) ConfirmationDialogManager.instance =
                                ConfirmationDialogManager()
                            // The safe call means a null result from createDialog shows nothing
                            // and raises no error.
                            ConfirmationDialogManager.createDialog(ConfirmationDialogManager.instance, dialogView.root)?.showDialog()

                        } catch (ignored: Exception) {
                        }
                    }
                }

            }

            // Deletes a copy of whatever the adapter's getItems returns, then leaves selection
            // mode. An empty or null list does nothing.
            R.id.ivDeleteAll -> {
                viewModel.stopSpeech()
                val chatList = mAdapter.getItems()
                try {
                    if (!chatList.isNullOrEmpty()) {
                        viewModel.deleteAll(chatList.toList())
                        showNormalToolbar()
                        mAdapter.clearSelection()
                        mAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    // The toast shows the exception's text as is.
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        mAdapter = ConversationAdapter(this, ItemActionHandler(this))

        // Preference lookups with defaults; toString turns the stored value into the code string
        // used everywhere else.
        sourceLanguageCode = viewModel.preferences["lastSelectedConversationSourceLan", "km"].toString()
        targetLanguageCode = viewModel.preferences["lastSelectedConversationDestLan", "en"].toString()
        binding.tvInputLanguageText.setOnClickListener(this)
        binding.tvOutputLanguageText.setOnClickListener(this)
        binding.clLeftMicButton.setOnClickListener(this)
        binding.clRightMicButton.setOnClickListener(this)
        binding.clSwapButtonCrd.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.ivDeleteAll.setOnClickListener(this)
        binding.rcvConversation.layoutManager = LinearLayoutManager(this)
        binding.rcvConversation.adapter = mAdapter
        // Lifecycle-bound. Every emission stores the list, hands it to the chat list and switches
        // back to the normal toolbar; the empty-state picture shows while there is no row.
        viewModel.allConversations.observe(this) { conversations ->
            storedChats = conversations
            mAdapter.setItems(conversations)
            binding.imgNoConversation.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
            showNormalToolbar()
        }
        // Labels are filled from the codes loaded above, before any click can change them.
        binding.tvInputLanguageText.text = viewModel.localizeLanguageName(sourceLanguageCode)
        binding.tvOutputLanguageText.text = viewModel.localizeLanguageName(targetLanguageCode)

        // A local function. It counts the network as available only when the active network has a
        // Wi-Fi, cellular or Ethernet transport; having no capabilities gives false.
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            return networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        }
        // Checked once, at creation. When offline, the ad container is hidden and stays hidden for
        // the life of this screen.
        if (isNetworkAvailable(this)) {
            NativeAds.loadNativeAd(
                this,
                getString(R.string.admob_native)
            ) { nativeAdObject ->

                if (nativeAdObject is NativeAd) {

                    val adView = layoutInflater.inflate(R.layout.native_ad_admob_layout_banner_normal, null) as NativeAdView

                    NativeAds.populateSmallNativeAd(nativeAdObject, adView)

                    // The container is cleared first so a repeated callback replaces the ad
                    // instead of stacking a second one.
                    binding.crdADContainer.removeAllViews()
                    binding.crdADContainer.addView(adView)
                }

            }
        } else {
            binding.crdADContainer.visibility = View.GONE
        }
        // The empty-state picture is loaded once; the observer only toggles its visibility.
        Glide.with(this).load(R.drawable.no_conversation_img).into(binding.imgNoConversation)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Mirrors onBackPressed without calling stopSpeech().
        if (item.itemId == android.R.id.home) {
            if (mAdapter.getSelectedPositions().isEmpty()) super.onBackPressed()
            else {
                try {
                    showNormalToolbar()
                    mAdapter.clearSelection()
                    mAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
        }
        // Returns true for every item, so the base class never handles any menu item.
        return true
    }

    // Sends the user to the keyboard setup screen until this keyboard is enabled and selected.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on each focus gain, including the return from the setup screen, so the check
        // repeats until it passes.
        if (hasFocus) {
            // The keyboard checks run on the IO dispatcher; the redirect is launched back on Main
            // as a child of the same scope, so cancelling in onDestroy stops both.
            launch(Dispatchers.IO) {
                try {
                    if (!isKeyboardEnabled(this@DigiConversationActivityDigital)) {
                        launch(Dispatchers.Main) {
                            val activity: Context = this@DigiConversationActivityDigital
                            val setupIntent = activity.intentFor<DigiSetKeyboardActivityDigital>()
                            // NEW_TASK with CLEAR_TASK empties the current task, so this screen is
                            // not left beneath the setup screen.
                            setupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            setupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            setupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity.startActivity(setupIntent)
                        }
                    } else {
                        // A keyboard that is enabled but not selected gets the same redirect as
                        // one that is not enabled.
                        if (!isKeyboardSelected(this@DigiConversationActivityDigital)) launch(Dispatchers.Main) {
                            val activity: Context = this@DigiConversationActivityDigital
                            val setupIntent = activity.intentFor<DigiSetKeyboardActivityDigital>()
                            setupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            setupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            setupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity.startActivity(setupIntent)
                        }
                    }
                } catch (e: Exception) {
                    // A failed check only prints the stack trace; no redirect happens.
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * showNormalToolbar and showSelectionToolbar are exact opposites: one shows the long-press bar
     * and the other shows btnDelete, never both.
     */
    fun showNormalToolbar() {
        binding.clLongPressLayout.visibility = View.GONE
        binding.btnDelete.visibility = View.VISIBLE
    }

    fun showSelectionToolbar() {
        binding.clLongPressLayout.visibility = View.VISIBLE
        binding.btnDelete.visibility = View.GONE
    }

    override fun onDestroy() {

        // stopSpeech() runs before super in both onDestroy and onPause.
        viewModel.stopSpeech()
        // The focus checks and other coroutines started here end with the screen.
        coroutineHolder.cancel()

        super.onDestroy()
    }

    override fun onPause() {

        // Stopping here covers the screen leaving the foreground without being destroyed.
        viewModel.stopSpeech()

        super.onPause()
    }
}

/*
 * Guides the user through enabling and then selecting this keyboard service. The two image buttons
 * hand off to listeners with indexes 2 and 1; openInputMethodSettings and checkKeyboardSelection
 * carry out the system-side steps. Glide loads the background into the root view, and the terms
 * text is parsed from HTML. Its URL spans are swapped for LinkClickSpan, whose Custom Tabs objects
 * are kept in this activity's fields. Each focus gain runs UiChangesCoroutine on IO, and onDestroy
 * cancels the scope and unbinds any Custom Tabs connection.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import app.handlers.ActionClickListener
import app.handlers.ButtonClickListener
import app.handlers.LinkClickSpan
import app.handlers.UiChangesCoroutine
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.databinding.ActivitydigisetdigikeyboardBinding
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import utils.isKeyboardEnabled

class DigiSetKeyboardActivityDigital : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * Loaded in onCreate and set to restart forever; nothing in this class starts it.
     */
    var animation: Animation? = null
    // The terms link's Custom Tabs connection, client, session and intent (LinkClickSpan,
    // CustomTabsConnection).
    @JvmField var mCustomTabsServiceConnection: CustomTabsServiceConnection? = null
    @JvmField var customTabsClient: CustomTabsClient? = null
    @JvmField var customTabsSession: CustomTabsSession? = null
    @JvmField var customTabsIntent: CustomTabsIntent? = null

    /**
     * Public and inflated on first access, which is setContentView.
     */
    val binding by lazy { ActivitydigisetdigikeyboardBinding.inflate(layoutInflater) }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The animation repeats without end, restarting from its first frame each cycle.
        animation = AnimationUtils.loadAnimation(this, R.anim.digianimdigitranslator)
        animation?.repeatMode = Animation.RESTART
        animation?.repeatCount = Animation.INFINITE

        binding.imgEnableKeyboard.setOnClickListener(ButtonClickListener(this, 2))

        val request = Glide.with(this)
            .load(R.drawable.set_up_background)
        // A CustomTarget is used because the drawable becomes the root's background rather than an
        // ImageView's content.
        request.into(object : CustomTarget<Drawable>() {
            // On clear, the placeholder replaces the background, which may be null, so the view
            // does not keep a released drawable.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.root.background = placeholder
            }

            @SuppressLint("NewApi")
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.root.background = resource
            }
        })

        binding.imgSelectKeyboard.setOnClickListener(ActionClickListener(this, 1))

        binding.tvTermsAndCondition.apply {
            val urlOfTermsAndConditions = getString(R.string.terms_and_condition_link)
            // The string resource is treated as HTML; FROM_HTML_MODE_LEGACY needs API 24 or later.
            val html = Html.fromHtml(urlOfTermsAndConditions, Html.FROM_HTML_MODE_LEGACY)
            val spanned = SpannableStringBuilder(html)
            // Replace the plain URL spans with the app's own click handling
            spanned.getSpans(0, html.length, URLSpan::class.java).forEach { urlSpan ->
                val start: Int = spanned.getSpanStart(urlSpan)
                // Start, end and flags are copied so the new span covers the same text range and
                // behaves the same.
                val end: Int = spanned.getSpanEnd(urlSpan)
                val flags: Int = spanned.getSpanFlags(urlSpan)
                spanned.setSpan(LinkClickSpan(this@DigiSetKeyboardActivityDigital, urlSpan), start, end, flags)
                // The old URLSpan is removed after the new span is set, leaving one handler per
                // link.
                spanned.removeSpan(urlSpan)
            }
            text = spanned
            // A movement method is needed for the text view to pass taps to its spans.
            movementMethod = LinkMovementMethod.getInstance()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain on IO, with UiChangesCoroutine cast to a suspend block.
        if (hasFocus) launch(Dispatchers.IO, block = UiChangesCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun openInputMethodSettings() {
        // Already enabled: only a toast is shown, and settings are not opened.
        if (isKeyboardEnabled(this)) {
            Toast.makeText(this, getString(R.string.alreadydigienable), Toast.LENGTH_SHORT).show()
        } else {
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
                // Assigning flags replaces any earlier flags with NEW_TASK alone.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    fun checkKeyboardSelection() {
        if (isKeyboardEnabled(this)) {
            // DEFAULT_INPUT_METHOD holds the flattened component name of the current default
            // keyboard. If it is null or malformed, the component is null, which never equals
            // this service's component.
            val defaultIme: String? = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            val componentName: ComponentName? = defaultIme?.let { ComponentName.unflattenFromString(it) }

            // Made from this app's package and the service class. equals compares package and
            // class name, so only an exact match counts as selected.
            val keyboardComponent: ComponentName? = ComponentName(
                this,
                DigiKeyboardServiceDigital::class.java
            )
            if (componentName == keyboardComponent) {
                Toast.makeText(this, getString(R.string.already_select), Toast.LENGTH_SHORT).show()
            } else {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The picker's result is not read here; the next focus gain re-runs the UI checks.
                inputMethodManager.showInputMethodPicker()
            }
        } else {
            // Selection is refused until the keyboard is enabled.
            Toast.makeText(
                this,
                getString(R.string.firstdigienabledigikeyboard),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** The focus checks and other coroutines started here end with the screen. */
    override fun onDestroy() {
        coroutineContext.cancel()
        // The terms link's Custom Tabs binding, if a tap made one.
        mCustomTabsServiceConnection?.let { unbindService(it) }
        super.onDestroy()
    }

    /**
     * Only calls super; nothing else is refreshed on resume.
     */
    override fun onResume() {
        super.onResume()
    }
}

/*
 * Shows a settings screen with five switches (key preview, vibration, sound, prediction and
 * autocompletion) whose states are read from and written to PreferenceViewModel under string keys,
 * and fills an ad card when a network is up. Tapping a row in onClick only flips its switch; the
 * write happens in onCheckedChanged, which the switch triggers on every state change, including
 * changes made in code. Autocompletion is tied to prediction: it can only be turned on while
 * prediction is on, and changing prediction while autocompletion is on clears it. The binding is
 * built lazily and first used in onCreate, which attaches the listeners before restoring the
 * stored values.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.solletor.khmer.keyboard.R

import app.ads.NativeAds

import databinding.ActivitydigisettingBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.koin.androidx.viewmodel.ext.android.viewModel

import viewmodel.PreferenceViewModel

class DigiSettingActivityDigital : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CoroutineScope by MainScope() {

    /**
     * Inflates the layout without a parent and checks that every listed child exists, even those
     * the binding does not keep, so a layout missing any of them fails on first access with the
     * resource name in the message. Only the root, the switches, the rows, the ad card and the
     * toolbar go into the binding.
     */
    private val binding: ActivitydigisettingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activitydigisetting, null, false)

        // Looks up a child view that the layout must contain, failing with its resource name otherwise
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val autocompletionCheckbox = findRequiredView<SwitchCompat>(R.id.autocompletionCheckbox)
        findRequiredView<ImageView>(R.id.autocompletion_icon)
        val autocompletionLayout = findRequiredView<ConstraintLayout>(R.id.autocompletionLayout)
        findRequiredView<TextView>(R.id.autocompletion_text)
        val crdADContainer = findRequiredView<CardView>(R.id.crdADContainer)
        findRequiredView<TextView>(R.id.dis_autocompletion_text)
        findRequiredView<TextView>(R.id.dis_key_digipreviewdigitext)
        findRequiredView<TextView>(R.id.dis_prediction_text)
        findRequiredView<TextView>(R.id.dis_sound_text)
        findRequiredView<TextView>(R.id.dis_vibrator_text)
        findRequiredView<TextView>(R.id.key_digipreviewdigitext)
        val keyPreviewCheckbox = findRequiredView<SwitchCompat>(R.id.keyPreviewCheckbox)
        findRequiredView<ImageView>(R.id.key_preview_icon)
        val keyPreviewLayout = findRequiredView<ConstraintLayout>(R.id.keyPreviewLayout)
        findRequiredView<TextView>(R.id.mainsound_text)
        val predictionCheckbox = findRequiredView<SwitchCompat>(R.id.predictionCheckbox)
        findRequiredView<ImageView>(R.id.prediction_icon)
        val predictionLayout = findRequiredView<ConstraintLayout>(R.id.predictionLayout)
        findRequiredView<TextView>(R.id.prediction_text)
        val soundCheckbox = findRequiredView<SwitchCompat>(R.id.soundCheckbox)
        val soundLayout = findRequiredView<ConstraintLayout>(R.id.soundLayout)
        findRequiredView<ImageView>(R.id.sound_onKey_icon)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        findRequiredView<TextView>(R.id.tvLoadingAdLabel)
        val vibrateCheckbox = findRequiredView<SwitchCompat>(R.id.vibrateCheckbox)
        findRequiredView<ImageView>(R.id.vibrate_icon)
        val vibrateLayout = findRequiredView<ConstraintLayout>(R.id.vibrateLayout)
        findRequiredView<TextView>(R.id.vibrate_text)
        findRequiredView<View>(R.id.view1)
        findRequiredView<View>(R.id.view2)
        findRequiredView<View>(R.id.view3)
        findRequiredView<View>(R.id.view4)
        findRequiredView<View>(R.id.view5)

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        ActivitydigisettingBinding(
            view as ConstraintLayout,
            autocompletionCheckbox, autocompletionLayout, crdADContainer,
            keyPreviewCheckbox, keyPreviewLayout,
            predictionCheckbox, predictionLayout,
            soundCheckbox, soundLayout,
            toolbar, vibrateCheckbox, vibrateLayout
        )
    }

    private val settings: PreferenceViewModel by viewModel()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // First access to binding, so inflation and the required-view checks run at this point.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.keyPreviewLayout.setOnClickListener(this)
        binding.vibrateLayout.setOnClickListener(this)
        binding.predictionLayout.setOnClickListener(this)
        binding.soundLayout.setOnClickListener(this)
        binding.autocompletionLayout.setOnClickListener(this)
        // Listeners are attached before the stored values are applied below, so each assignment
        // that changes a switch runs onCheckedChanged and writes that value back; for key preview
        // and prediction this also stores userChangeSetting as true.
        binding.keyPreviewCheckbox.setOnCheckedChangeListener(this)
        binding.vibrateCheckbox.setOnCheckedChangeListener(this)
        binding.predictionCheckbox.setOnCheckedChangeListener(this)
        binding.soundCheckbox.setOnCheckedChangeListener(this)
        binding.autocompletionCheckbox.setOnCheckedChangeListener(this)
        binding.vibrateCheckbox.isChecked = settings.getBoolean("prefVibrate")
        binding.keyPreviewCheckbox.isChecked = settings.getBoolean("prefKeyPreview")
        binding.predictionCheckbox.isChecked = settings.getBoolean("prefPrediction")
        binding.soundCheckbox.isChecked = settings.getBoolean("prefSound")
        // Autocompletion is restored after prediction, so the check in onCheckedChanged sees the
        // stored prediction state; with prediction stored false and autocompletion stored true,
        // the switch is turned back off and the error toast appears.
        binding.autocompletionCheckbox.isChecked = settings.getBoolean("prefAutoComplate")

        // The ad is only requested over Wi-Fi, cellular or ethernet
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network leaves isNetworkAvailable false, and the card is hidden below.
        val activeNetwork = connectivityManager.activeNetwork
        var isNetworkAvailable = false
        if (activeNetwork != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                isNetworkAvailable = true
            }
        }

        if (isNetworkAvailable) {
            // The callback places the ad only when it gets a NativeAd. Any other result
            // leaves the container as it was.
            NativeAds.loadNativeAd(this, getString(R.string.admob_native)) { nativeAdObj ->
                if (nativeAdObj is NativeAd) {
                    // Inflated without a parent; the card takes it through addView.
                    val adView = layoutInflater.inflate(R.layout.native_ad_admob_layout_large_normal, null) as NativeAdView
                    NativeAds.populateLargeNativeAd(
                        nativeAd = nativeAdObj,
                        nativeAdView = adView
                    )
                    // Clears the card's previous children so the ad view is its only child.
                    binding.crdADContainer.removeAllViews()
                    binding.crdADContainer.addView(adView)
                }
            }
        } else {
            // GONE removes the card from the layout so it takes no space.
            binding.crdADContainer.visibility = View.GONE
        }
    }


    /**
     * Persists a switch change under its key. It runs for user taps and for isChecked assignments
     * made in code, including those in onCreate and onClick.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.keyPreviewCheckbox -> {
                // Only key preview and prediction changes mark userChangeSetting; vibration, sound
                // and autocompletion changes do not.
                settings.putBoolean("userChangeSetting", true)
                settings.putBoolean("prefKeyPreview", isChecked)
            }

            R.id.vibrateCheckbox -> {
                settings.putBoolean("prefVibrate", isChecked)
            }

            R.id.predictionCheckbox -> {
                settings.putBoolean("userChangeSetting", true)
                if (!binding.autocompletionCheckbox.isChecked) {
                    settings.putBoolean("prefPrediction", isChecked)
                } else {
                    settings.putBoolean("prefPrediction", isChecked)
                    // Runs whether prediction was turned on or off, so any prediction change made
                    // while autocompletion is on clears it. This assignment re-enters
                    // onCheckedChanged for the autocompletion switch, which stores false before
                    // the next line stores false again.
                    binding.autocompletionCheckbox.isChecked = false
                    settings.putBoolean("prefAutoComplate", false)
                }
            }

            R.id.soundCheckbox -> {
                settings.putBoolean("prefSound", isChecked)
            }

            // Autocompletion depends on prediction. Turning it on while prediction is off is
            // reverted at once, so "prefAutoComplate" is never stored as true without prediction;
            // turning it off is always stored.
            R.id.autocompletionCheckbox -> {
                if (isChecked && !binding.predictionCheckbox.isChecked) {
                    // Re-enters this method with isChecked false, which takes the else branch and
                    // stores false, so the refused change is still written as off.
                    binding.autocompletionCheckbox.isChecked = false
                    Toast.makeText(this, R.string.prediction_err, Toast.LENGTH_SHORT).show()
                } else {
                    settings.putBoolean("prefAutoComplate", isChecked)
                }
            }
        }
    }

    /**
     * Row taps only flip switches; the stored values are written by onCheckedChanged as a result
     * of each flip.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.keyPreviewLayout -> {
                settings.putBoolean("userChangeSetting", true)
                binding.keyPreviewCheckbox.isChecked = !binding.keyPreviewCheckbox.isChecked
            }

            R.id.vibrateLayout -> {
                binding.vibrateCheckbox.isChecked = !binding.vibrateCheckbox.isChecked
            }

            R.id.predictionLayout -> {
                settings.putBoolean("userChangeSetting", true)
                if (!binding.autocompletionCheckbox.isChecked) {
                    binding.predictionCheckbox.isChecked = !binding.predictionCheckbox.isChecked
                } else {
                    // Prediction goes off here, and autocompletion with it.
                    binding.predictionCheckbox.isChecked = !binding.predictionCheckbox.isChecked
                    // The prediction change above has already cleared autocompletion through
                    // onCheckedChanged, so this assignment finds it off and fires no further
                    // change.
                    binding.autocompletionCheckbox.isChecked = false
                }
            }

            R.id.soundLayout -> {
                binding.soundCheckbox.isChecked = !binding.soundCheckbox.isChecked
            }

            R.id.autocompletionLayout -> {
                // Changing autocompletion from its row in either direction needs prediction on.
                // Otherwise the row only shows a toast, with a different message from the one
                // onCheckedChanged uses.
                if (binding.predictionCheckbox.isChecked) {
                    binding.autocompletionCheckbox.isChecked =
                        !binding.autocompletionCheckbox.isChecked
                } else {
                    Toast.makeText(this, R.string.autocompletion_erro, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections count as handled here, not only the
        // home button.
        return true
    }
}

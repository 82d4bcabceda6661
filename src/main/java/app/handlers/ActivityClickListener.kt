/*
 * Routes taps for three screens by the kind value given at construction. Kinds 0 and 1 make the
 * conversation or history screen the current activity of the shared ConfirmationDialogManager and
 * ask it to dismiss its dialog; any other kind runs the translation screen's translate action.
 * That action checks, in order, that the screen is not finishing, that the active network uses
 * Wi-Fi, cellular or Ethernet, that the input is non-empty and that the two language codes differ.
 * Only then does it start language identification, whose listeners carry the work on the main
 * thread.
 */
package app.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiHistoryActivityDigital
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.nl.languageid.LanguageIdentification
import app.utils.AppUtils
import listeners.LanguageIdFailureListener

/**
 * host must be of the class that kind selects. Each branch casts it without a check, so a mismatch
 * throws ClassCastException.
 */
class ActivityClickListener(val host: AppCompatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val p = host as DigiConversationActivityDigital
                // The activity is stored before the manager is fetched or created, so it is
                // already in place when dismissDialog runs below.
                ConfirmationDialogManager.activity = p
                var manager = ConfirmationDialogManager.instance
                // The single shared ConfirmationDialogManager is created lazily by whichever of these two
                // screens is clicked first.
                if (manager == null) {
                    manager = ConfirmationDialogManager()
                    ConfirmationDialogManager.instance = manager
                }
                manager.dismissDialog()
            }
            1 -> {
                val p = host as DigiHistoryActivityDigital
                ConfirmationDialogManager.activity = p
                var manager = ConfirmationDialogManager.instance
                if (manager == null) {
                    manager = ConfirmationDialogManager()
                    ConfirmationDialogManager.instance = manager
                }
                manager.dismissDialog()
            }
            else -> {
                val p = host as DigiTranslationActivityDigital
                // The keyboard is hidden before any check, so it closes even when the tap ends in
                // a toast or a dialog.
                AppUtils.hideKeyboard(p)
                if (!p.isFinishing) {
                    try {
                        // With no active network the capabilities are null. A network with none of
                        // the three transports also counts as offline and leads to the
                        // no-connection dialog.
                        val cm = p.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = cm.activeNetwork
                        val caps = network?.let { cm.getNetworkCapabilities(it) }
                        val hasInternet = network != null && caps != null &&
                                (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

                        if (hasInternet) {
                            val src = p.getBinding().etInputText.text.toString()
                            if (src.isNotEmpty()) {
                                // contentEquals compares the characters of the two codes. Equal
                                // codes show the same-language toast instead of starting a
                                // translation.
                                if (!p.sourceLanguageCode.contentEquals(p.destLanguageCode)) {
                                    // The button stays hidden and the progress bar visible once
                                    // identification starts; nothing in this method restores them.
                                    p.getBinding().tvTranslateButton.visibility = View.INVISIBLE
                                    p.getBinding().progressBar.visibility = View.VISIBLE
                                    // Identify the language of the input before translating
                                    val task = LanguageIdentification.getClient().identifyLanguage(src)
                                    // Both listeners get the screen and the input text and run on
                                    // the main thread, so they can update views directly.
                                    val executor = TaskExecutors.MAIN_THREAD
                                    task.addOnSuccessListener(executor, LanguageIdSuccessListener(p, src))
                                    task.addOnFailureListener(executor, LanguageIdFailureListener(p, src))
                                    AppUtils.hideKeyboard(p)
                                } else {
                                    Toast.makeText(p, p.getString(R.string.sourcedigianddigitrandiginotdiginame), Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(p, p.getString(R.string.empty), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            AlertDialog.Builder(p)
                                .setTitle("No internet Connection")
                                .setMessage("Please turn on internet connection to continue")
                                .setPositiveButton("close", DialogDismissListener.DISMISS_LISTENER)
                                .show()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}

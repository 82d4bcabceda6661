/*
 * Serves two translator buttons through one listener chosen by kind. Kind 0 swaps the language
 * pair, animating the swap icon and writing the new pair to the view model, both language labels
 * and the activity's code fields. Any other kind hides the keyboard and copies the output text to
 * the clipboard. Both paths act directly on the activity's binding and view model.
 */
package listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital
import app.utils.AppUtils

class SwapAndCopyClickListener(val activity: DigiTranslationActivityDigital, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 is tested; every other value of kind, not just 1, takes the copy path.
        when (kind) {
            0 -> {
                val p = activity
                val srcLang = p.sourceLanguageCode
                val dstLang = p.destLanguageCode
                // Codes are compared ignoring case here, unlike contentEquals in the translate
                // click, so "en" and "EN" count as the same language.
                if (!srcLang.equals(dstLang, ignoreCase = true)) {
                    // isRotated alternates the icon between 180 and 0 degrees, so each swap
                    // animates instead of rotating to the angle it already has.
                    if (!p.isRotated) {
                        p.isRotated = true
                        p.getBinding().clSwapButton.animate().rotation(180f).start()
                    } else {
                        p.isRotated = false
                        p.getBinding().clSwapButton.animate().rotation(0f).start()
                    }
                    // srcLang and dstLang were read before any writes, so the view model, labels
                    // and activity fields all receive the swapped pair.
                    p.getViewModel().setSourceLanguage(dstLang)
                    p.getBinding().tvInputLanguageText.text = p.getViewModel().getLanguageName(dstLang)
                    p.getViewModel().setDestLanguage(srcLang)
                    p.getBinding().tvOutputLanguageText.text = p.getViewModel().getLanguageName(srcLang)
                    // For example, km to en before the click leaves sourceLanguageCode en and
                    // destLanguageCode km, matching the view model and the labels.
                    p.sourceLanguageCode = dstLang
                    p.destLanguageCode = srcLang
                } else {
                    // Equal codes change nothing, not even isRotated or the icon; only the toast
                    // is shown.
                    Toast.makeText(p, R.string.sourcedigianddigitrandiginotdiginame, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val p = activity
                // The keyboard is hidden before the text is checked, so it closes even when
                // nothing is copied.
                AppUtils.hideKeyboard(p)
                // Empty output leaves the clipboard untouched and only shows a toast.
                val msg = if (p.getBinding().tvOutputText.text.toString().isEmpty()) {
                    "No text Found"
                } else {
                    val text = p.getBinding().tvOutputText.text.toString()
                    val cb = p.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", text)
                    cb.setPrimaryClip(clip)
                    "Copy Tex"
                }
                Toast.makeText(p, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

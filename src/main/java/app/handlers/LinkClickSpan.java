/*
 * When the link is clicked, a fresh CustomTabsConnection replaces the activity's stored one, the
 * old binding is released and the Chrome custom tabs service is bound again. Then a
 * CustomTabsIntent is built from whatever session the activity holds and launched with the span's
 * URL. The session field is filled only by the connection's callback, which runs after the bind
 * completes, so this click uses the session from an earlier connection, or null. Any exception is
 * printed, and the rest of the click is skipped.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Opens the span's URL in a Chrome custom tab when the text is clicked.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final DigiSetKeyboardActivityDigital activity;
    public final URLSpan urlSpan;

    public LinkClickSpan(
            DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, URLSpan urlSpan) {


        this.activity = digiSetKeyboardActivityDigital;
        this.urlSpan = urlSpan;
    }

    @Override
    public final void onClick(View view) {
        // A new connection is made and stored on every click, replacing the previous one.
        // The previous one's binding is released first.
        CustomTabsServiceConnection previous = activity.mCustomTabsServiceConnection;
        // The new connection is stored before unbinding. If unbindService throws, for example
        // because the old connection is not registered, the catch below skips binding and the
        // field keeps the new, unbound connection.
        activity.mCustomTabsServiceConnection = new CustomTabsConnection(activity);
        try {
            if (previous != null) {
                activity.unbindService(previous);
            }
            DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = activity;
            CustomTabsServiceConnection connection = digiSetKeyboardActivityDigital.mCustomTabsServiceConnection;
            // Binds Chrome's Custom Tabs service (BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY).
            CustomTabsClient.bindCustomTabsService(digiSetKeyboardActivityDigital, "com.android.chrome", connection);
            // A null session is accepted here; the tab then opens without a session.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(activity.customTabsSession);
            int color = ContextCompat.getColor(activity, R.color.link_color);
            // ORing with 0xff000000 makes the colour fully opaque: 0x003F51B5 becomes 0xFF3F51B5,
            // and an already opaque colour is unchanged.
            builder.setToolbarColor(color | 0xff000000);
            builder.setShowTitle(true);
            activity.customTabsIntent = builder.build();

            CustomTabsIntent intentHolder = activity.customTabsIntent;
            // The built intent's own Intent object is what gets launched, so the URL must be set
            // on it before starting.
            intentHolder.intent.setData(Uri.parse(urlSpan.getURL()));
            ContextCompat.startActivity(activity, intentHolder.intent, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

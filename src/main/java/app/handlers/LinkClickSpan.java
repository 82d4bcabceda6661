package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Opens the span's URL in a Chrome custom tab when the text is clicked.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final DigiSetKeyboardActivityDigital activity;
    public final URLSpan urlSpan;

    public LinkClickSpan(
            DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, URLSpan uRLSpan) {


        this.activity = digiSetKeyboardActivityDigital;
        this.urlSpan = uRLSpan;
    }

    @Override
    public final void onClick(View view) {
        // A new connection is made and stored on every click, replacing the previous one.
        activity.mCustomTabsServiceConnection = new CustomTabsConnection(activity);
        try {
            DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = activity;
            n.e connection = digiSetKeyboardActivityDigital.mCustomTabsServiceConnection;
            connection.a_5 = digiSetKeyboardActivityDigital.getApplicationContext();
            Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
            // The package literal is never empty, so the intent is always pinned to that package.
            if (!TextUtils.isEmpty("com.android.chrome")) {
                intent.setPackage("com.android.chrome");
            }
            // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
            digiSetKeyboardActivityDigital.bindService(intent, connection, 33);
            // The session can still be null here. Binding completes later on the main thread, so
            // on a first click the intent is built before the connection callback sets
            // customTabsSession.
            n.d_2.a_2 builder = new n.d_2.a_2(activity.customTabsSession);
            int i = b0.a_2.c_2.a(activity, R.color.link_color);
            // Forcing the top byte makes the colour fully opaque, for example 0x1a73e8 becomes
            // 0xff1a73e8.
            builder.b.a = i | 0xff000000;
            Intent intent2 = builder.a;
            intent2.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            activity.customTabsIntent = builder.a();

            n.d_2 intentHolder = activity.customTabsIntent;
            intentHolder.a.setData(Uri.parse(urlSpan.getURL()));
            b0.a_2.a_3.b(activity, intentHolder.a, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

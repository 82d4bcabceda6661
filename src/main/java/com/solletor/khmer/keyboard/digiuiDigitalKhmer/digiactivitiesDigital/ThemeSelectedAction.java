/*
 * Runs once the interstitial helper calls it back after a theme is picked, showing a short toast
 * and redrawing the theme grid.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeSelectedAction extends Lambda implements Function0 {
    public final DigiThemeActivityDigital activity;

    public ThemeSelectedAction(DigiThemeActivityDigital digiThemeActivityDigital) {
        super(0);
        this.activity = digiThemeActivityDigital;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.activity, "Theme Selected  ", Toast.LENGTH_SHORT).show();
        // The refresh redraws the moved selected flag. getThemesAdapter throws if onCreate has not
        // yet assigned the adapter.
        this.activity.getThemesAdapter().refresh();
        return Unit.INSTANCE;
    }
}

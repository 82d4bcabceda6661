/*
 * Supplies the ThemeViewModel only when invoked. invoke asks Koin's getViewModel for a
 * ThemeViewModel tied to the stored activity, passing the stored factory on as the owner factory.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import viewmodel.ThemeViewModel;

/**
 * Builds the ThemeViewModel for viewModelDelegate. Nothing is created until the first getViewModel
 * call.
 */
public final class ThemeViewModelProvider extends Lambda implements Function0 {
    /**
     * The activity whose scope the view model is resolved in.
     */
    public final ComponentActivity activity;
    public final Function0 factory;

    public ThemeViewModelProvider(ComponentActivity activity, Function0 factory) {
        // 0 is the arity, as Function0 takes no arguments.
        super(0);
        this.activity = activity;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        // The owner factory is passed through as given; the other arguments are left null.
        return ActivityExtKt.getViewModel(this.activity, null, null, this.factory, Reflection.getOrCreateKotlinClass(ThemeViewModel.class), null);
    }
}

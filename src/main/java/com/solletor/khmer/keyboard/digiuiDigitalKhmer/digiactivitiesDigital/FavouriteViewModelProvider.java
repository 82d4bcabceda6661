/*
 * Zero-argument Kotlin function that, when invoked, asks Koin's getViewModel for a
 * FavouriteViewModel on the stored activity. It passes the stored supplier along and null for the
 * other options.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import viewmodel.FavouriteViewModel;

/**
 * Resolves FavouriteViewModel by class, using the given store supplier.
 */
public final class FavouriteViewModelProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Function0 provider;


    @Override
    public final Object invoke() {
        ComponentActivity owner = this.activity;
        Function0 provider = this.provider;

        // Reflection converts the Java class to the KClass that Koin keys its lookup on. Each
        // invoke repeats the lookup, and the ViewModelStore returns the existing instance for the
        // same owner.
        return ActivityExtKt.getViewModel(owner, null, null, provider, Reflection.getOrCreateKotlinClass(FavouriteViewModel.class), null);

    }


    public FavouriteViewModelProvider(ComponentActivity activity, Function0 provider) {
        // super(0) records an arity of zero, matching Function0.
        super(0);
        this.activity = activity;
        this.provider = provider;
    }

}

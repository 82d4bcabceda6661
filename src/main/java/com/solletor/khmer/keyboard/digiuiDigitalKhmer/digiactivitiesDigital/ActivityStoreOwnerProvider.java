/*
 * Returns a fresh ViewModelOwner for the given activity each time it is invoked, and is handed to
 * ThemeViewModelProvider. Nothing is read until the first invoke.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

/**
 * Builds Koin's ViewModelOwner from the activity's ViewModelStore. As a Function0 it reads nothing
 * at construction time, only when it is invoked.
 */
public final class ActivityStoreOwnerProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ActivityStoreOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        Intrinsics.checkNotNullParameter(componentActivity, "storeOwner");
        // ComponentActivity throws IllegalStateException here if the activity is not yet attached
        // to its Application, so invoke must wait until after attachment, as the lazy view model
        // lookup does.
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwner(viewModelStore, componentActivity);
    }
}

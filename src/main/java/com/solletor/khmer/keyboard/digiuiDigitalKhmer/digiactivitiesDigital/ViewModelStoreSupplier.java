/*
 * Supplies a ViewModelOwner that pairs the given activity's ViewModelStore with the activity
 * itself; DigiFavoriteActivityDigital passes it to FavouriteViewModelProvider.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final ComponentActivity activity;

    /**
     * Each call builds a new ViewModelOwner, but every call reads the activity's single
     * ViewModelStore, so the view models it holds last as long as that store.
     */
    @Override
    public final Object invoke() {
        ComponentActivity storeOwner = activity;
        // Throws if the held activity is null, before the store is read.
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        ViewModelStore store = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");

        return new ViewModelOwner(store, storeOwner);
    }

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

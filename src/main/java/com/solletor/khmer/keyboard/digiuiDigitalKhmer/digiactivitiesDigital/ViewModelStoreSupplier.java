package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ec.x;

import vb.f_2;

/**
 * Pairs the activity's ViewModelStore with the activity as its owner.
 */
public final class ViewModelStoreSupplier extends f_2 implements ub.a_2 {

    public final ComponentActivity activity;

    @Override
    public final Object b() {
        ComponentActivity storeOwner = activity;
        x.t(storeOwner, "storeOwner");
        // ComponentActivity throws if its store is read before the activity is attached to its
        // Application.
        ViewModelStore store = storeOwner.getViewModelStore();
        x.s(store, "storeOwner.viewModelStore");

        return new zc.a_2(store, storeOwner);
    }

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

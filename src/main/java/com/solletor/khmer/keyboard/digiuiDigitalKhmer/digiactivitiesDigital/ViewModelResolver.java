package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import androidx.activity.ComponentActivity;

import vb.f_2;
import vb.k_2;

import viewmodel.FavouriteViewModel;

/**
 * Resolves FavouriteViewModel by class, using the given store supplier.
 */
public final class ViewModelResolver extends f_2 implements ub.a_2 {
    public final ComponentActivity activity;
    public final ub.a_2 provider;


    @Override
    public final Object b() {
        ComponentActivity owner = this.activity;
        ub.a_2 provider = this.provider;

        return ab.c_2.w(owner, null, null, provider, k_2.a(FavouriteViewModel.class), null);

    }


    public ViewModelResolver(ComponentActivity activity, ub.a_2 provider) {
        super(0);
        this.activity = activity;
        this.provider = provider;
    }

}

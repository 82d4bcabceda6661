package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import app.adapter.FavoritesAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;

import databinding.ActivityFavoriteBinding;
import databinding.FavouriteBinding;

import ec.d0_2;
import ec.v_2;
import ec.x;
import ec.y0_2;

import f.e;

import app.handlers.FavoriteObserver;

import java.util.ArrayList;

import app.ui.listeners.ActionClickListener;

import mb.j_2;

import model.FavoriteRecord;

import ub.p_2;

import vb.f_2;

import viewmodel.FavouriteViewModel;

/**
 * Screen listing saved favourites. It also sends the user to keyboard setup whenever it regains
 * focus and the keyboard checks do not both pass.
 */
public final class DigiFavoriteActivityDigital extends e implements v_2 {
    public final hc.c_2 coroutineHolder = (hc.c_2) b8.e.j();

    @Override
    public final ob.f_2 g() {
        return coroutineHolder.o;
    }

    public final mb.h_2 bindingLazy;
    public final mb.d_2 viewModelLazy;

    public FavouriteBinding secondaryBinding;
    public FavoritesAdapter adapter;
    public ArrayList<Integer> favouriteIds = new ArrayList<>();

    public DigiFavoriteActivityDigital() {
        ViewModelStoreSupplier viewModelStoreSupplier = new ViewModelStoreSupplier(this);
        viewModelLazy = ab.b_2.s(3, new ViewModelResolver(this, viewModelStoreSupplier));

        ub.a_2 bindingInflater = new BindingInflater();
        bindingLazy = new mb.h_2<>(bindingInflater);
    }


    public final ActivityFavoriteBinding getBinding() {
        return (ActivityFavoriteBinding) bindingLazy.getValue();
    }

    public final FavouriteViewModel getViewModel() {
        return (FavouriteViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getBinding() call inflates the layout. It throws NullPointerException if a
        // required view is missing, so the binding exists from here on.
        setContentView(getBinding().root);

        // The delete button starts hidden every time the screen is created.
        getBinding().btnDelete.setVisibility(View.GONE);


        z(getBinding().toolbar);
        // x() may return null, so the action bar call is guarded.
        f.a_2 actionBar = x();
        if (actionBar != null) {
            actionBar.m(true);
        }
        Glide.with(this)
                .load(R.drawable.digiicdiginodigifavouritedigiimg)
                .into(getBinding().imgNoFavorite);


        adapter = new FavoritesAdapter(new FavouriteClickCallback(this));
        getBinding().rvFavourite.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvFavourite.setAdapter(adapter);


        getViewModel().repository.favoriteDao.getAllFavorite().d(this, new FavoriteObserver(this));

        // The delete button's listener is attached even while the button is hidden.
        getBinding().btnDelete.setOnClickListener(new ActionClickListener(this, 1));
    }


    /**
     * Runs on every focus gain, including when the user returns from another screen, so the checks
     * repeat each time. Losing focus does nothing.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ab.c_2.D(this, d0_2.b, new KeyboardCheckCoroutine(null), 2);
        }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        x.t(item, "item");
        // 16908332 is android.R.id.home, the toolbar's up arrow.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }

        // Returns true for every item, so no menu item reaches the default handling.
        return true;
    }

    // Opens the keyboard setup screen on the main dispatcher unless both keyboard checks pass
    @qb.e(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital$onWindowFocusChanged$1", f = "DigiFavoriteActivityDigital.kt", l = {}, m = "invokeSuspend")
    final class KeyboardCheckCoroutine extends qb.h_2 implements p_2 {
        public Object scope;

        @Override
        public final Object g(Object p1, Object p2) {
            v_2 coroutineScope = (v_2) p1;
            ob.d_2 completion = (ob.d_2) p2;
            KeyboardCheckCoroutine coroutine = new KeyboardCheckCoroutine(completion);
            coroutine.scope = coroutineScope;
            j_2 unit = j_2.a;
            coroutine.l(unit);
            return unit;
        }

        @Override
        public final Object l(Object result) {
            w.d_2.x(result);
            v_2 coroutineScope = (v_2) this.scope;
            try {
                y0_2 mainDispatcher;
                p_2 block;
                // Setup is launched when the first check fails, or when it passes and the second
                // fails. Nothing is launched only when both pass.
                if (ab.c_2.r(DigiFavoriteActivityDigital.this)) {
                    if (!ab.c_2.C(DigiFavoriteActivityDigital.this)) {
                        mainDispatcher = hc.k_2.a;
                        block = new StartSetKeyboardCoroutine(DigiFavoriteActivityDigital.this, null);
                        ab.c_2.D(coroutineScope, mainDispatcher, block, 2);
                    }
                } else {
                    mainDispatcher = hc.k_2.a;
                    block = new StartSetKeyboardFallbackCoroutine(DigiFavoriteActivityDigital.this, null);
                    ab.c_2.D(coroutineScope, mainDispatcher, block, 2);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return j_2.a;
        }

        public KeyboardCheckCoroutine(ob.d_2<? super KeyboardCheckCoroutine> completion) {
            super(completion);
        }

        @Override
        public final ob.d_2<j_2> a(Object value, ob.d_2<?> completion) {
            KeyboardCheckCoroutine coroutine = new KeyboardCheckCoroutine((ob.d_2) completion);
            coroutine.scope = value;
            return (ob.d_2<j_2>) (ob.d_2) coroutine;
        }
    }

    /**
     * Adapter callback that picks an action from the type string. Any other string is ignored and
     * unit is returned.
     */
    static final class FavouriteClickCallback extends f_2 implements p_2 {
        final DigiFavoriteActivityDigital activity;

        FavouriteClickCallback(DigiFavoriteActivityDigital activity) {
            super(2);
            this.activity = activity;
        }


        @Override
        public Object g(Object p1, Object p2) {
            return invoke((FavoriteRecord) p1, (String) p2);
        }

        public final j_2 invoke(FavoriteRecord favoriteRecord, String type) {
            x.t(type, "string");
            if (x.n(type, "ViewClick")) {
                Intent intent = new Intent((Context) this.activity, DigiTranslationActivityDigital.class);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK. This screen then finishes, so back does not
                // return to it.
                intent.setFlags(268435456);
                intent.putExtra("favouriteKey", favoriteRecord);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (x.n(type, "FavClick")) {
                FavoriteRecord obj = favoriteRecord;
                x.q(obj);
                FavoriteRecord favourite = obj;
                String message = null;
                // The passed-in record is changed in place before being handed to toggleFavorite.
                // The toast reports the new state.
                if (favourite.favorite == true) {
                    favourite.favorite = false;
                    this.activity.getViewModel().toggleFavorite(favourite);
                    message = "Remove from Favourite";
                } else {
                    favourite.favorite = true;
                    this.activity.getViewModel().toggleFavorite(favourite);
                    message = "Add to Favourite";
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context) this.activity, message, 0).show();
            }

            return j_2.a;
        }
    }

    // Inflates the layout and binds its required views
    final class BindingInflater extends f_2 implements ub.a_2 {
        BindingInflater() {
            super(0);
        }

        @Override
        public final ActivityFavoriteBinding b() {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent and attachToRoot false. The root is cast to ConstraintLayout
            // below, so the layout's root must be one.
            View root = inflater.inflate(R.layout.activitydigifavorite, null, false);


            // viewId always holds the last id looked up, so the exception names the first missing
            // view.
            int viewId = R.id.btnDelete;
            ImageView btnDelete = (ImageView) ab.c_2.v(root, viewId);
            if (btnDelete != null) {
                viewId = R.id.clNoFavrite;
                ConstraintLayout clNoFavrite = (ConstraintLayout) ab.c_2.v(root, viewId);
                if (clNoFavrite != null) {
                    viewId = R.id.imgNoFavorite;
                    ImageView imgNoFavorite = (ImageView) ab.c_2.v(root, viewId);
                    if (imgNoFavorite != null) {
                        viewId = R.id.rvFavourite;
                        RecyclerView rvFavourite = (RecyclerView) ab.c_2.v(root, viewId);
                        if (rvFavourite != null) {
                            viewId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ab.c_2.v(root, viewId);
                            if (toolbar != null) {
                                return new ActivityFavoriteBinding((ConstraintLayout) root, btnDelete, clNoFavrite, imgNoFavorite, rvFavourite, toolbar);
                            }
                        }
                    }
                }
            }

            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

}

/*
 * Shows the saved favourites in a list and lets the user open a favourite or switch its favourite
 * flag. The activity serves as its own coroutine scope, backed by a main scope. Each time its
 * window gains focus, it runs keyboard checks on the IO dispatcher and may then launch one of two
 * coroutines on the main dispatcher that open the keyboard setup screen. The view binding and the
 * view model are built lazily on first access. Row taps reach FavouriteClickCallback, which either
 * opens the translation screen or writes the flipped flag through the view model.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import app.adapter.FavoritesAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;

import databinding.ActivityFavoriteBinding;
import app.databinding.ConfirmationDialogBinding;

import app.handlers.FavoriteObserver;

import java.util.ArrayList;

import app.ui.listeners.ActionClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;

import utils.KeyboardChecks;

import viewmodel.FavouriteViewModel;

public final class DigiFavoriteActivityDigital extends AppCompatActivity implements CoroutineScope {
    /**
     * Main-dispatcher scope whose context backs getCoroutineContext(), so every launch that uses
     * the activity as its scope runs under this scope's job.
     */
    public final CoroutineScope coroutineHolder = CoroutineScopeKt.MainScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineHolder.getCoroutineContext();
    }

    /**
     * Holds the ActivityFavoriteBinding produced by BindingInflater; the default lazy mode is
     * synchronized, so the layout is inflated once, on the first getBinding() call.
     */
    public final Lazy bindingLazy;
    /**
     * Holds the FavouriteViewModel; NONE mode adds no locking, and the shown reads happen in
     * onCreate and in click callbacks.
     */
    public final Lazy viewModelLazy;

    public ConfirmationDialogBinding dialogView;
    public FavoritesAdapter adapter;
    public ArrayList<Integer> favouriteIds = new ArrayList<>();

    public DigiFavoriteActivityDigital() {
        ViewModelStoreSupplier viewModelStoreSupplier = new ViewModelStoreSupplier(this);
        // The supplier, when invoked, wraps this activity's ViewModelStore in a ViewModelOwner; it
        // is handed to FavouriteViewModelProvider, which the lazy runs on the first getViewModel()
        // call.
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FavouriteViewModelProvider(this, viewModelStoreSupplier));

        Function0 bindingInflater = new BindingInflater();
        bindingLazy = LazyKt.lazy(bindingInflater);
    }


    /**
     * Inflates through BindingInflater on the first call and returns the cached binding
     * afterwards; the first call throws NullPointerException if the layout lacks a required view.
     */
    public final ActivityFavoriteBinding getBinding() {
        return (ActivityFavoriteBinding) bindingLazy.getValue();
    }

    public final FavouriteViewModel getViewModel() {
        return (FavouriteViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getBinding() call inflates here, so setContentView gets the same root that
        // every later call returns.
        setContentView(getBinding().root);

        // The delete button starts hidden every time the screen is created; FavoriteObserver shows
        // it while there are favourites.
        getBinding().btnDelete.setVisibility(View.GONE);


        setSupportActionBar(getBinding().toolbar);
        // getSupportActionBar() may return null, so the action bar call is guarded.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Glide loads the empty-list picture into imgNoFavorite, with the request tied to this
        // activity's lifecycle.
        Glide.with(this)
                .load(R.drawable.digiicdiginodigifavouritedigiimg)
                .into(getBinding().imgNoFavorite);


        // The adapter reports row taps to FavouriteClickCallback as a record plus a type string.
        adapter = new FavoritesAdapter(new FavouriteClickCallback(this));
        getBinding().rvFavourite.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvFavourite.setAdapter(adapter);


        // The LiveData is observed with this activity as lifecycle owner, so FavoriteObserver gets
        // updates only while the activity is at least started and is removed on destroy.
        getViewModel().repository.favouriteDao.getAllFavorite().observe(this, new FavoriteObserver(this));

        getBinding().btnDelete.setOnClickListener(new ActionClickListener(this, 1));
    }


    /**
     * The keyboard checks run again each time the window regains focus, for example after a dialog
     * or another screen on top is closed.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The null completion only makes a template instance; launch calls create() to build
            // the instance that actually runs, with this activity as its scope.
            BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new KeyboardCheckCoroutine(null));
        }

    }


    /**
     * Maps the toolbar's up arrow to back; it returns true for every item, so super's handling is
     * never reached.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    // Opens the keyboard setup screen on the main dispatcher unless both keyboard checks pass
    @DebugMetadata(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital$onWindowFocusChanged$1", f = "DigiFavoriteActivityDigital.kt", l = {}, m = "invokeSuspend")
    final class KeyboardCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        // Scope set by create() or invoke(); the follow-up launch uses it as its parent.
        public Object scope;

        // Builds a fresh instance for the given scope and completion, runs its body at once and
        // returns Unit.
        @Override
        public final Object invoke(Object p1, Object p2) {
            CoroutineScope coroutineScope = (CoroutineScope) p1;
            Continuation completion = (Continuation) p2;
            KeyboardCheckCoroutine coroutine = new KeyboardCheckCoroutine(completion);
            coroutine.scope = coroutineScope;
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        // If the keyboard is enabled and selected, nothing happens. If it is enabled but not
        // selected, StartSetKeyboardCoroutine runs. If it is not enabled,
        // StartSetKeyboardFallbackCoroutine runs and selection is not checked; both are launched
        // on Main.
        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure, before any check runs.
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            try {
                MainCoroutineDispatcher mainDispatcher;
                Function2 block;
                if (KeyboardChecks.isKeyboardEnabled(DigiFavoriteActivityDigital.this)) {
                    if (!KeyboardChecks.isKeyboardSelected(DigiFavoriteActivityDigital.this)) {
                        mainDispatcher = Dispatchers.getMain();
                        block = new StartSetKeyboardCoroutine(DigiFavoriteActivityDigital.this, null);
                        BuildersKt.launch(coroutineScope, mainDispatcher, CoroutineStart.DEFAULT, block);
                    }
                } else {
                    mainDispatcher = Dispatchers.getMain();
                    block = new StartSetKeyboardFallbackCoroutine(DigiFavoriteActivityDigital.this, null);
                    BuildersKt.launch(coroutineScope, mainDispatcher, CoroutineStart.DEFAULT, block);
                }
            } catch (Exception exception) {
                // Any exception from the checks or the launches is printed and swallowed, so the
                // coroutine still completes with Unit.
                exception.printStackTrace();
            }
            return Unit.INSTANCE;
        }

        // Arity 2 matches the (scope, continuation) shape of invoke().
        public KeyboardCheckCoroutine(Continuation<? super KeyboardCheckCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        // Launch calls this to get the running instance; value is the CoroutineScope receiver.
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            KeyboardCheckCoroutine coroutine = new KeyboardCheckCoroutine((Continuation) completion);
            coroutine.scope = value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
    }

    /**
     * Receives row events from FavoritesAdapter and keeps the activity, so it can start screens
     * and reach the view model.
     */
    static final class FavouriteClickCallback extends Lambda implements Function2 {
        final DigiFavoriteActivityDigital activity;

        FavouriteClickCallback(DigiFavoriteActivityDigital activity) {
            super(2);
            this.activity = activity;
        }


        @Override
        public Object invoke(Object p1, Object p2) {
            return invoke((DigiFavoriteTable) p1, (String) p2);
        }

        /**
         * "ViewClick" opens the record in the translation screen and finishes this one. "FavClick"
         * inverts isFavorite and passes the record to toggleFavorite; any other type does nothing.
         * For example, a FavClick on a record with isFavorite true sets it to false and shows
         * "Remove from Favourite".
         */
        public final Unit invoke(DigiFavoriteTable favoriteRecord, String type) {
            // A null type throws here, before any branch runs.
            Intrinsics.checkNotNullParameter(type, "string");
            if (Intrinsics.areEqual(type, "ViewClick")) {
                Intent intent = new Intent(this.activity, DigiTranslationActivityDigital.class);
                // This screen then finishes, so back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The record travels as an extra under "favouriteKey", so its type must be one
                // that Intent.putExtra accepts, Serializable or Parcelable.
                intent.putExtra("favouriteKey", favoriteRecord);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (Intrinsics.areEqual(type, "FavClick")) {
                DigiFavoriteTable obj = favoriteRecord;
                // A FavClick without a record throws NullPointerException here.
                Intrinsics.checkNotNull(obj);
                DigiFavoriteTable favourite = obj;
                String message = null;
                // The flag is set before toggleFavorite, so the view model receives the record in
                // its new state.
                if (favourite.isFavorite) {
                    favourite.isFavorite = false;
                    this.activity.getViewModel().toggleFavorite(favourite);
                    message = "Remove from Favourite";
                } else {
                    favourite.isFavorite = true;
                    this.activity.getViewModel().toggleFavorite(favourite);
                    message = "Add to Favourite";
                }
                // One short toast per FavClick, naming the direction of the change.
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }

            return Unit.INSTANCE;
        }
    }

    // Inflates the layout and binds its required views
    final class BindingInflater extends Lambda implements Function0 {
        /**
         * Arity 0, as the lazy calls it with no arguments.
         */
        BindingInflater() {
            super(0);
        }

        @Override
        public final ActivityFavoriteBinding invoke() {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated without a parent; the root becomes the activity's content view in onCreate.
            View root = inflater.inflate(R.layout.activitydigifavorite, null, false);


            // viewId tracks the view being looked up, so when a lookup returns null it still names
            // the missing view for the error below.
            int viewId = R.id.btnDelete;
            ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (btnDelete != null) {
                viewId = R.id.clNoFavrite;
                ConstraintLayout clNoFavrite = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                if (clNoFavrite != null) {
                    viewId = R.id.imgNoFavorite;
                    ImageView imgNoFavorite = (ImageView) ViewBindings.findChildViewById(root, viewId);
                    if (imgNoFavorite != null) {
                        viewId = R.id.rvFavourite;
                        RecyclerView rvFavourite = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                        if (rvFavourite != null) {
                            viewId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, viewId);
                            if (toolbar != null) {
                                // All five children were found; the root is cast to
                                // ConstraintLayout, so the layout's root must be one.
                                return new ActivityFavoriteBinding((ConstraintLayout) root, btnDelete, clNoFavrite, imgNoFavorite, rvFavourite, toolbar);
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup failed; for example, if rvFavourite is absent, viewId
            // still holds R.id.rvFavourite and the message names that resource.
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

}

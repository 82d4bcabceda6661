/*
 * Shows the keyboard themes in a two-column grid and records the one the user taps. The binding
 * and the view model are created lazily on first use. onCreate must run before anything reads
 * themesAdapter, since it assigns the adapter and fills it from the view model's theme list with a
 * native ad entry mixed in. A tap writes the theme id to preferences, shows an interstitial with
 * ThemeSelectedAction as its callback, and moves the selected flag. Each time the window gains
 * focus, a coroutine checks on the IO dispatcher whether the keyboard is enabled and selected, and
 * if not it launches a setup block on the main dispatcher.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import app.adapter.ThemeAdapter;

import app.ads.InterstitialAds;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import databinding.ThemeBinding;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import model.ThemeTable;

import app.util.AppPreferences;

import utils.KeyboardChecks;

import viewmodel.ThemeViewModel;

public final class DigiThemeActivityDigital extends AppCompatActivity implements CoroutineScope {

    /**
     * Assigned only in onCreate, and read through getThemesAdapter, which throws before then.
     */
    public ThemeAdapter themesAdapter;
    /**
     * MainScope pairs a supervisor job with the main dispatcher, and getCoroutineContext exposes
     * that context to every launch made on this activity.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final Lazy bindingDelegate;
    public final Lazy viewModelDelegate;

    public DigiThemeActivityDigital() {
        // Inflates the layout and binds its required views
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The layout is inflated with no parent, so the root gets no parent layout params
                // until setContentView attaches it.
                View view = DigiThemeActivityDigital.this.getLayoutInflater()
                        .inflate(com.solletor.khmer.keyboard.R.layout.activitydigitheme, null, false);
                // id always holds the view being looked up, so the exception names the first one
                // missing. A missing rcvThemes reports rcvThemes, and a missing toolbar after a
                // found rcvThemes reports toolbar.
                int id = com.solletor.khmer.keyboard.R.id.rcvThemes;
                RecyclerView rcvThemes = (RecyclerView) ViewBindings.findChildViewById(view, com.solletor.khmer.keyboard.R.id.rcvThemes);
                if (rcvThemes != null) {
                    id = com.solletor.khmer.keyboard.R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, com.solletor.khmer.keyboard.R.id.toolbar);
                    if (toolbar != null) {
                        return new ThemeBinding((ConstraintLayout) view, rcvThemes, toolbar);
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        BindingInflater inflater = new BindingInflater();
        // The lazy defers inflation to the first getBinding call and hands back that same binding
        // afterwards.
        bindingDelegate = LazyKt.lazy(inflater);
        ActivityStoreOwnerProvider ownerProvider = new ActivityStoreOwnerProvider(this);
        // NONE mode takes no lock, so the view model must be reached from one thread only; here
        // that is the main thread, in onCreate and in the click handler.
        viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThemeViewModelProvider(this, ownerProvider));
    }

    public final ThemeBinding getBinding() {
        return (ThemeBinding) bindingDelegate.getValue();
    }

    public final ThemeViewModel getViewModel() {
        return (ThemeViewModel) viewModelDelegate.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate assigns the adapter.
     */
    public final ThemeAdapter getThemesAdapter() {
        ThemeAdapter themeAdapter = this.themesAdapter;
        if (themeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themesAdapter");
            throw null;
        }
        return themeAdapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call inflates the layout, and every later call reuses the same
        // binding.
        setContentView(getBinding().rootView);
        setSupportActionBar(getBinding().toolbar);
        // Stores the picked theme, shows an interstitial and marks the theme as selected
        final class ThemeClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object item) {
                ThemeTable theme = (ThemeTable) item;
                Intrinsics.checkNotNullParameter(theme, "it");
                ThemeViewModel viewModel = DigiThemeActivityDigital.this.getViewModel();
                int themeId = theme.id;
                AppPreferences preferences = viewModel.repository.digiTinyDB;
                // The key selected_theme stores the ThemeTable id, not a grid position. apply
                // updates memory at once and writes to disk in the background.
                preferences.prefs.edit().putInt("selected_theme", themeId).apply();
                InterstitialAds ads = InterstitialAds.INSTANCE;
                DigiThemeActivityDigital activity = DigiThemeActivityDigital.this;
                // The adapter is not redrawn here. ThemeSelectedAction refreshes it when the ad
                // helper calls it back.
                ads.showInterstitial(activity, new ThemeSelectedAction(activity));
                // Every theme in the view model's list is cleared and then the tapped one is set.
                // So, as long as the tapped theme comes from this list, only it stays marked.
                Iterator<ThemeTable> it = DigiThemeActivityDigital.this.getViewModel().getThemes().iterator();
                while (it.hasNext()) {
                    it.next().selected = false;
                }
                theme.selected = true;
                return Unit.INSTANCE;
            }

            public ThemeClickHandler() {
                super(1);
            }
        }
        this.themesAdapter = new ThemeAdapter(new ThemeClickHandler());
        // Two columns per row. The lookup below decides whether an entry takes one column or both.
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // View type 0 spans both columns
            @Override
            public final int getSpanSize(int position) {
                int viewType = DigiThemeActivityDigital.this.getThemesAdapter().getItemViewType(position);
                // Worked example: view type 0 returns 2, a full row, while type 1 or any other
                // type returns 1, half a row.
                return (viewType == 1 || viewType != 0) ? 1 : 2;
            }
        });
        ThemeAdapter themesAdapter = getThemesAdapter();
        ArrayList<ThemeTable> themes = getViewModel().getThemes();
        // Clearing first means a repeated onCreate does not add a second copy of the themes.
        themesAdapter.items.clear();
        int i = 0;
        for (Object obj : themes) {
            int next = i + 1;
            // i turns negative only when the count overflows past Integer.MAX_VALUE items, and the
            // check then aborts instead of placing the ad wrongly.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ThemeTable themeTable = (ThemeTable) obj;
            // A native ad slot goes before the fifth theme
            if (i == 4) {
                themesAdapter.items.add(new ThemeAdapter.NativeAdItem());
            }
            themesAdapter.items.add(new ThemeAdapter.ThemeItem(themeTable));
            i = next;
        }
        // One refresh after all adds, instead of one per item.
        themesAdapter.refresh();
        getBinding().rcvThemes.setLayoutManager(grid);
        getBinding().rcvThemes.setAdapter(getThemesAdapter());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // home is the up button of the toolbar installed by setSupportActionBar. Returning true
        // marks every item as handled, not only home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs each time focus comes back, for example on return from system settings, so the
        // keyboard checks repeat.
        if (hasFocus) {
            // Sends the user to keyboard setup unless both keyboard checks pass
            @DebugMetadata(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiThemeActivityDigital$onWindowFocusChanged$1", f = "DigiThemeActivityDigital.kt", l = {}, m = "invokeSuspend")
            final class FocusCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
                // Holds the CoroutineScope passed to create or invoke, and invokeSuspend launches
                // its child blocks into it.
                public Object scope;

                @Override
                public final Object invoke(Object scopeArg, Object continuationArg) {
                    CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
                    Continuation continuation = (Continuation) continuationArg;
                    // A new task carrying the scope is built and its body runs at once, so Unit is
                    // returned directly.
                    FocusCheckTask task = new FocusCheckTask(continuation);
                    task.scope = coroutineScope;
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    // Rethrows if the result this resumed with is a failure.
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    try {
                        MainCoroutineDispatcher mainDispatcher;
                        Function2 block;
                        // A keyboard that is not enabled always leads to setup. Once enabled,
                        // setup opens only when it is not the selected keyboard.
                        if (KeyboardChecks.isKeyboardEnabled(DigiThemeActivityDigital.this)) {
                            if (!KeyboardChecks.isKeyboardSelected(DigiThemeActivityDigital.this)) {
                                mainDispatcher = Dispatchers.getMain();
                                block = new OpenSetupWhenNotSelected(DigiThemeActivityDigital.this, null);
                                // The follow-up block runs on the main dispatcher, while the
                                // checks above run on the IO dispatcher the task was started on.
                                BuildersKt.launch(coroutineScope, mainDispatcher, CoroutineStart.DEFAULT, block);
                            }
                        } else {
                            mainDispatcher = Dispatchers.getMain();
                            block = new OpenSetupWhenNotEnabled(DigiThemeActivityDigital.this, null);
                            BuildersKt.launch(coroutineScope, mainDispatcher, CoroutineStart.DEFAULT, block);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }

                public FocusCheckTask(Continuation<? super FocusCheckTask> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    // The coroutine machinery calls create with the scope as obj before
                    // invokeSuspend, so scope is set even though the task at launch was built with
                    // a null continuation.
                    FocusCheckTask task = new FocusCheckTask((Continuation) continuation);
                    task.scope = obj;
                    return (Continuation<Unit>) (Continuation) task;
                }
            }
            // Started on IO so the keyboard checks stay off the main thread. The real completion
            // comes through create, not through this constructor.
            BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FocusCheckTask(null));
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Launches inherit this job. The launch in onWindowFocusChanged replaces only the
        // dispatcher, with IO.
        return scope.getCoroutineContext();
    }
}

/*
 * Shows a searchable list of languages and returns the one the user taps to the activity that
 * started it. onCreate builds the checked binding and loads a native ad into the card only when a
 * Wi-Fi, cellular or Ethernet network is active. It then fills the RecyclerView from the view
 * model and passes the incoming source language code to the adapter. The options-menu search view
 * filters the view model's full list again on each text change and hands the result to the same
 * adapter. Each time the window regains focus, a coroutine runs isMyInputModeEnabledDigital and
 * isMyInputModeActivatedDigital and opens DigiSetKeyboardActivityDigital unless both pass; these
 * coroutines run in a main scope that onDestroy cancels.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import app.adapter.LanguageAdapter
import app.ads.NativeAds
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solletor.khmer.keyboard.R
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.ActivityDigiLanguageBinding
import extensions.isMyInputModeActivatedDigital
import extensions.isMyInputModeEnabledDigital
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.translation.LanguageItem
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.LanguageViewModel
import kotlin.coroutines.CoroutineContext

class DigiLanguageActivityDigital : AppCompatActivity(), CoroutineScope
{
    // Inflates the layout and binds its required views, failing on the first one that is missing
    private val binding: ActivityDigiLanguageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activitydigilanguage, null, false)
        // missingId moves forward before each lookup, so a null result makes the exception below
        // name that view. The views are checked in this order: crdADContainer, rvLanguage,
        // toolbar, tvAdloading.
        var missingId = R.id.crdADContainer
        val crdADContainer = ViewBindings.findChildViewById<CardView>(view, R.id.crdADContainer)
        if (crdADContainer != null) {
            missingId = R.id.rvLanguage
            val rvLanguage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLanguage)
            if (rvLanguage != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tvAdloading
                    // tvAdloading only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAdloading) != null) {
                        return@lazy ActivityDigiLanguageBinding(view as ConstraintLayout, crdADContainer, rvLanguage, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    // MainScope uses the Main dispatcher with a SupervisorJob. A launch here with no dispatcher
    // runs on the UI thread, and one failing child does not cancel the others.
    private val coroutineHolder = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineHolder.coroutineContext
    lateinit var mAdapter: LanguageAdapter
    private val viewModel by viewModel<LanguageViewModel>()
    // Falls back to "en" when the intent lacks the extra. The adapter gets it for the first list
    // and for every filtered list.
    private var sourceLanguageCode: String = "en"
    private var languages: ArrayList<LanguageItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // This is the first access to binding, so the lazy inflation and view checks above run
        // here.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        sourceLanguageCode = intent?.getStringExtra("source_language_code") ?: "en"
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).let { cm ->
            var isNetworkAvailable = false
            // activeNetwork is null with no connection, and capabilities can be null for a network
            // that has just gone away. Either case leaves isNetworkAvailable false.
            val activeNetwork = cm.activeNetwork
            if (activeNetwork != null) {
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    // Only these three transports count. For example, a network that reports only
                    // a Bluetooth transport counts as offline and hides the ad card.
                    isNetworkAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            }
            if (isNetworkAvailable) {
                NativeAds.loadNativeAd(this@DigiLanguageActivityDigital, getString(R.string.admob_native)) {
                    // Only a NativeAd result fills the container. Any other result leaves it unchanged.
                    if (it is NativeAd) {
                        val adview = this@DigiLanguageActivityDigital.layoutInflater.inflate(R.layout.native_ad_admob_layout_banner_normal, null) as NativeAdView
                        NativeAds.populateSmallNativeAd(it, adview)
                        // Removing the card's children first leaves the new ad view as its only
                        // child.
                        binding.crdADContainer.removeAllViews()
                        binding.crdADContainer.addView(adview)
                    }
                }
            } else {
                // With no network, no ad request is made and the card takes no space in the
                // layout.
                this@DigiLanguageActivityDigital.binding.crdADContainer.visibility = View.GONE
            }
        }
        // Tapping a row returns its code under the key "lnguage_code" with RESULT_OK and closes
        // the screen, so the caller must read that exact key.
        mAdapter = LanguageAdapter { selectedItem ->
            Intent().apply { putExtra("lnguage_code", selectedItem.code) }.let { intent ->
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        languages = viewModel.digikeyboardLanguageDigital.languages
        binding.rvLanguage.apply {
            layoutManager = LinearLayoutManager(this@DigiLanguageActivityDigital)
            adapter = mAdapter
            mAdapter.setItems(languages, sourceLanguageCode)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.digilanguagesdigimenu, menu)
        // Get SearchView from menu item
        try {
            // menu!! throws when the menu is null. That failure, like any other in this block, is
            // caught below, and the menu is still returned without search wiring.
            val searchItem = menu!!.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            searchView.queryHint = "Search here"
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.setImageResource(R.drawable.digiicdigisearchviewdigicanceldigiwhite)
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(s: String?): Boolean {
                    val filteredList = ArrayList<LanguageItem>()
                    for (language in viewModel.digikeyboardLanguageDigital.languages) {
                        // Matching is a case-insensitive substring test on the name. For example,
                        // "KH" matches any name containing "kh", and an empty query matches every
                        // language, so clearing the box brings back the full list.
                        if (language.name.lowercase().contains(s?.lowercase().toString()))
                            filteredList.add(language)
                    }
                    // Each change filters the full list and not the previous result, so deleting
                    // characters widens the results again.
                    mAdapter.setItems(filteredList, sourceLanguageCode)
                    // Returning false lets the SearchView run its own default handling as well.
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Collapses the search field after a submit; returning false keeps the default
                    // submit handling.
                    if (!searchView.isIconified)
                        searchView.isIconified = true
                    return false
                }
            })
        } catch (e: Exception) {}
        return super.onCreateOptionsMenu(menu)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The input-mode checks run off the main thread, and each startActivity call is sent
            // back to Main.
            launch(Dispatchers.IO) {
                try {
                    // The screen stays as it is only when both checks pass. If the mode is not
                    // enabled, or is enabled but not activated, the setup screen opens.
                    if (isMyInputModeEnabledDigital) {
                        if (isMyInputModeActivatedDigital) {
                            return@launch
                        } else {
                            launch(Dispatchers.Main) {
                                // With NEW_TASK and CLEAR_TASK, the task the setup activity starts
                                // in is cleared first, so the setup activity becomes that task's
                                // root.
                                startActivity(intentFor<DigiSetKeyboardActivityDigital>().apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );})
                            }
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            startActivity(intentFor<DigiSetKeyboardActivityDigital>().apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);})
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only printed, and this screen stays open.
                    e.printStackTrace()
                }
            }
        }
    }

    /** The focus checks and other coroutines started here end with the screen. */
    override fun onDestroy() {
        // Cancelling before super stops any pending focus check, so it cannot open the setup
        // screen after this activity is destroyed.
        coroutineHolder.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up button arrives as android.R.id.home. It closes the screen without
        // calling setResult, so the caller gets RESULT_CANCELED.
        if (id == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import actions.ActionClickListener
import app.handlers.HeaderSpanSizeLookup
import app.handlers.LoadingDialogManager
import app.handlers.MainMenuActionHandler
import app.handlers.MainMenuAndResultHandler
import app.adapter.ImageSliderAdapter
import app.adapter.MainAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.databinding.ActivitydigimainBinding
import com.solletor.khmer.keyboard.databinding.ExitDialogBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.mindinventory.AutoScrollCircularPagerView
import eu.dkaratzas.android.inapp.update.InAppUpdateManager
import install.InstallStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.listeners.MultiActionClickListener
import listeners.ViewClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import updates.UpdateStatus
import utils.createIntent
import utils.enableDigiKeyboard
import utils.isKeyboardSelected
import viewmodels.MainViewModel

/**
 * Main menu screen. It also receives update callbacks through e and n, and its coroutines run on
 * the main dispatcher via MainScope.
 */
class DigiMainActivityDigital : AppCompatActivity(), CoroutineScope by MainScope(), InAppUpdateManager.d_2 {

    private val binding by lazy { ActivitydigimainBinding.inflate(layoutInflater) }

    private lateinit var deleteConformationView: ExitDialogBinding

    private val viewModel: MainViewModel by viewModel()

    private var buttonAdapter: MainAdapter? = null
    private var autoScrollAdapter: ImageSliderAdapter? = null

    private var updateManager: InAppUpdateManager? = null

    override fun onBackPressed() {
        try {
            // The dialog view is inflated again on each back press. super is never called, so back
            // only shows this dialog.
            deleteConformationView = ExitDialogBinding.bind(layoutInflater.inflate(R.layout.exit_dialog, null))
            deleteConformationView.btnYes.setOnClickListener(ActionClickListener(this, 0))
            deleteConformationView.btnNo.setOnClickListener(ViewClickListener(this, 2))
            LoadingDialogManager.activity = this
            LoadingDialogManager.instance.createDialog(view = deleteConformationView.root)?.showDialog()
        } catch (ex: Exception) {
        }
    }

    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val mainAdapter = MainAdapter(MainMenuActionHandler(this))
        buttonAdapter = mainAdapter

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // Only Wi-Fi, cellular and Ethernet transports count as connected, and no active network
        // means offline. This is read once per onCreate, so later connectivity changes do not
        // rebuild the list.
        val isConnected = network != null && connectivityManager.getNetworkCapabilities(network)?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false

        val list = viewModel.buttonItems
        // Cleared first so a recreated activity does not append a second copy of the items.
        mainAdapter.items.clear()
        // Online with 6 buttons the list becomes buttons 0-3, the ad slot, then buttons 4-5, so 7
        // items. With 4 or fewer buttons index 4 is never reached and no ad slot is added. A null
        // list leaves the adapter empty.
        list?.forEachIndexed { index, buttonItem ->
            if (isConnected) {
                // An ad slot goes before the fifth button when online
                if (index == 4) mainAdapter.items.add(MainAdapter.NativeAdItem())
                mainAdapter.items.add(MainAdapter.DataItem(buttonItem))
            } else {
                mainAdapter.items.add(MainAdapter.DataItem(buttonItem))
            }
        }

        mainAdapter.notifyDataSetChanged()

        binding.rvButtonRecyclerView.apply {
            layoutManager = GridLayoutManager(this@DigiMainActivityDigital, viewModel.GRID_ITEM_COUNT).apply {
                spanSizeLookup = HeaderSpanSizeLookup(this@DigiMainActivityDigital)
            }
            adapter = buttonAdapter
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.inflateMenu(R.menu.digimaindigimenu)

        autoScrollAdapter = ImageSliderAdapter()
        binding.autoScrollContainer.adapter = autoScrollAdapter!!
        AutoScrollCircularPagerView.b(binding.autoScrollContainer, viewModel.sliderItems)

        binding.toolbar.setOnMenuItemClickListener(MainMenuAndResultHandler(this))

        // Set up the shared update manager and its restart snackbar
        if (InAppUpdateManager.z == null) {
            // Held in a static field and built only when that field is null, so later activity
            // instances reuse a manager constructed with an earlier activity.
            InAppUpdateManager.z = InAppUpdateManager(this)
        }
        val manager = InAppUpdateManager.z
        manager.u = true
        manager.t = 1
        manager.r = "An update has just been downloaded."
        manager.l()
        manager.s = "Restart App"
        manager.l()
        (manager.w.c.getChildAt(0) as SnackbarContentLayout).actionView
            .setTextColor(ContextCompat.getColor(this, R.color.link_color))
        manager.v = this
        updateManager = manager
        manager.k(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.digimaindigimenu, menu)
        return true
    }

    override fun e(status: UpdateStatus?) {
        // status must be non-null and its installState must be an InstallStateInfo or null,
        // otherwise this throws. Any code other than 11 is ignored.
        val installState = status!!.installState as InstallStateInfo?
        when (installState?.statusCode()) {
            // 11: the update has finished downloading
            11 -> {
                val snackbar = Snackbar.l(
                    window.decorView.findViewById(android.R.id.content),
                    "An update has just been downloaded. Restart to use Latest Version."
                )
                snackbar.setAction("RESTART", MultiActionClickListener(this, 2))
                snackbar.n()
            }
        }
    }

    override fun n(ex: Throwable?) {
        Log.d("Ads_", "onInAppUpdateError: $ex")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every focus gain, so returning from settings re-checks the keyboard. The
            // checks run on IO and startActivity is posted back to Main. The user stays here only
            // when the keyboard is both enabled and selected.
            launch(Dispatchers.IO) {
                try {
                    if (enableDigiKeyboard(this@DigiMainActivityDigital)) {
                        if (!isKeyboardSelected(this@DigiMainActivityDigital)) {
                            launch(Dispatchers.Main) {
                                startActivity(
                                    createIntent(
                                        this@DigiMainActivityDigital,
                                        DigiSetKeyboardActivityDigital::class.java,
                                        arrayOf()
                                    ).apply {
                                        // NEW_TASK with CLEAR_TASK replaces the whole task with
                                        // the setup screen, so back does not return to this menu.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                )
                            }
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            startActivity(
                                createIntent(
                                    this@DigiMainActivityDigital,
                                    DigiSetKeyboardActivityDigital::class.java,
                                    arrayOf()
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // A failed check is only logged, and no redirect happens.
                    ex.printStackTrace()
                }
            }
        }
    }
}

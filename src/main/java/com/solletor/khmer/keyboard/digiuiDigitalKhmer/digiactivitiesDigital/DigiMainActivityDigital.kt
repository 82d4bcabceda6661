/*
 * Shows the main menu: a grid of the view model's buttons with one ad slot when a network is up,
 * an image slider, a toolbar menu, and an exit confirmation on back. Each create builds a flexible
 * in-app update check, and its DOWNLOADED callback offers a restart snackbar. Each time the window
 * gains focus, a background coroutine checks that the keyboard is enabled and selected. If either
 * check fails, it switches to the main thread and opens the set-up screen in a fresh task. The
 * activity is its own MainScope, so onDestroy cancels those checks.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import app.handlers.ActionClickListener
import app.handlers.AdSpanSizeLookup
import app.handlers.ConfirmationDialogManager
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
import android.view.View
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.ui.listeners.MultiActionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus
import android.view.ViewGroup
import utils.isKeyboardEnabled
import utils.isKeyboardSelected
import viewmodels.MainViewModel

/**
 * Main menu screen. It also receives update callbacks through onInAppUpdateStatus and
 * onInAppUpdateError, and its coroutines run on
 * the main dispatcher via MainScope.
 */
class DigiMainActivityDigital : AppCompatActivity(), CoroutineScope by MainScope(), InAppUpdateManager.InAppUpdateHandler {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivitydigimainBinding.inflate(layoutInflater) }

    /**
     * Rebuilt on every back press; reading it before the first press throws because it is
     * lateinit.
     */
    private lateinit var exitDialogView: ExitDialogBinding

    private val viewModel: MainViewModel by viewModel()

    /**
     * Exposed as a plain field with no getter; holds the adapter filled in onCreate.
     */
    @JvmField var buttonAdapter: MainAdapter? = null
    private var autoScrollAdapter: ImageSliderAdapter? = null

    /**
     * Null until onCreate has configured the builder and stored it here.
     */
    @JvmField var updateManager: InAppUpdateManager? = null

    /**
     * super is not called, so the default back action never runs here; only the dialog's buttons
     * act. Any exception while building the dialog is swallowed, and the press then does nothing.
     */
    override fun onBackPressed() {
        try {
            // A fresh inflation with no parent each press, so no dialog view is reused.
            exitDialogView = ExitDialogBinding.bind(layoutInflater.inflate(R.layout.exit_dialog, null))
            // Yes closes the app (dismiss, then leave); No only dismisses the dialog.
            exitDialogView.btnYes.setOnClickListener(app.ui.listeners.ActionClickListener(this, 2))
            exitDialogView.btnNo.setOnClickListener(ActionClickListener(this, 0))
            // The activity is stored before createDialog; the manager instance is made once and
            // then reused.
            ConfirmationDialogManager.activity = this
            if (ConfirmationDialogManager.instance == null) ConfirmationDialogManager.instance = ConfirmationDialogManager()
            // With the safe call, a null result from createDialog means no dialog appears.
            ConfirmationDialogManager.createDialog(ConfirmationDialogManager.instance, exitDialogView.root)?.showDialog()
        } catch (ex: Exception) {
        }
    }

    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val mainAdapter = MainAdapter(MainMenuActionHandler(this))
        buttonAdapter = mainAdapter

        // Connectivity is read once per create; later network changes do not rebuild the grid.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // Online means there is an active network whose capabilities report Wi-Fi, cellular or
        // ethernet transport. Missing capabilities count as offline.
        val isConnected = network != null && connectivityManager.getNetworkCapabilities(network)?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false

        // A null list leaves the adapter empty after the clear below.
        val list = viewModel.buttonItems
        mainAdapter.items.clear()
        // Example: with 6 buttons online, the items become B0 B1 B2 B3 Ad B4 B5, which is 7 items.
        // With 4 or fewer buttons, or offline, no ad item is added.
        list?.forEachIndexed { index, buttonItem ->
            if (isConnected) {
                // An ad slot goes before the fifth button when online
                if (index == 4) mainAdapter.items.add(MainAdapter.NativeAdItem())
                mainAdapter.items.add(MainAdapter.DataItem(buttonItem))
            } else {
                mainAdapter.items.add(MainAdapter.DataItem(buttonItem))
            }
        }

        // The whole list was rebuilt, so every row is refreshed.
        mainAdapter.notifyDataSetChanged()

        binding.rvButtonRecyclerView.apply {
            // GRID_ITEM_COUNT columns; AdSpanSizeLookup gives each position its span width.
            layoutManager = GridLayoutManager(this@DigiMainActivityDigital, viewModel.GRID_ITEM_COUNT).apply {
                spanSizeLookup = AdSpanSizeLookup(this@DigiMainActivityDigital)
            }
            adapter = buttonAdapter
        }
        setSupportActionBar(binding.toolbar)

        autoScrollAdapter = ImageSliderAdapter()
        // Non-null because it was assigned on the line above.
        binding.autoScrollContainer.setAdapter(autoScrollAdapter!!)
        binding.autoScrollContainer.setItems(viewModel.sliderItems)

        binding.toolbar.setOnMenuItemClickListener(MainMenuAndResultHandler(this))

        // Set up the shared update manager and its restart snackbar
        // Built for this activity, so the snackbar belongs to this window and no later activity
        // reuses one made with an earlier one.
        val manager = InAppUpdateManager.Builder(this)
        manager.resumeUpdates(true)
        manager.mode(InAppUpdateManager.FLEXIBLE)
        manager.snackBarMessage("An update has just been downloaded.")
        // The next statement recolors the builder snackbar's action text. It reaches into the
        // snackbar view and casts its first child to SnackbarContentLayout; if that layout
        // differs, the cast throws.
        manager.snackBarAction("Restart App")
        ((manager.snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            .setTextColor(ContextCompat.getColor(this, R.color.link_color))
        // The handler is registered before the check starts, so status and error callbacks reach
        // this activity.
        manager.handler(this)
        updateManager = manager
        // The check runs last, after mode, resume and handler are set.
        manager.checkForAppUpdate()
    }

    /** The focus checks and other coroutines started here end with the screen. */
    override fun onDestroy() {
        // The scope is cancelled before super, so no pending focus check starts an activity
        // afterwards.
        coroutineContext.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.digimaindigimenu, menu)
        return true
    }

    /**
     * A null status throws on the !! check.
     */
    override fun onInAppUpdateStatus(status: InAppUpdateStatus?) {
        // status must be non-null. Any install status other than DOWNLOADED is ignored.
        when (status!!.installStatus) {
            InAppUpdateStatus.DOWNLOADED -> {
                // This separate snackbar is anchored to the content view and stays for
                // LENGTH_LONG. Its action uses MultiActionClickListener with index 2.
                val snackbar = Snackbar.make(
                    window.decorView.findViewById<View>(android.R.id.content)!!,
                    "An update has just been downloaded. Restart to use Latest Version.",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction("RESTART", MultiActionClickListener(this, 2))
                snackbar.show()
            }
        }
    }

    override fun onInAppUpdateError(ex: Throwable?) {
        // Update errors are only logged, under the tag "Ads_".
        Log.d("Ads_", "onInAppUpdateError: $ex")
    }

    /**
     * Runs on every focus gain, including a return from system settings, and each gain starts a
     * new coroutine.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The keyboard checks run off the main thread; startActivity is then posted back to
            // Main.
            launch(Dispatchers.IO) {
                try {
                    if (isKeyboardEnabled(this@DigiMainActivityDigital)) {
                        if (!isKeyboardSelected(this@DigiMainActivityDigital)) {
                            // This child coroutine belongs to the same scope, so onDestroy cancels
                            // it too.
                            launch(Dispatchers.Main) {
                                startActivity(
                                    Intent(
                                        this@DigiMainActivityDigital,
                                        DigiSetKeyboardActivityDigital::class.java
                                    ).apply {
                                        // NEW_TASK with CLEAR_TASK starts the set-up screen in a
                                        // cleared task, so this menu does not remain behind it.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                )
                            }
                        }
                    } else {
                        // Not enabled: the same set-up screen opens, with the same task flags.
                        launch(Dispatchers.Main) {
                            startActivity(
                                Intent(
                                    this@DigiMainActivityDigital,
                                    DigiSetKeyboardActivityDigital::class.java
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // Errors are only printed, and no navigation happens.
                    ex.printStackTrace()
                }
            }
        }
    }
}

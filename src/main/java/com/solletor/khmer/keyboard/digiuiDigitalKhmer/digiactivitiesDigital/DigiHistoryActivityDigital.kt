/*
 * Shows the stored translation history and reacts to row actions. The view model's LiveData drives
 * a RecyclerView through HistoryAdapter. Each emission replaces the items, passes the current
 * online state, and switches between the list, the empty view and the clear-all button. Row events
 * come back as string tags and are routed to the translator screen, the favourite toggle or a
 * delete. The activity is also a MainScope coroutine scope, used for the keyboard-setup check on
 * focus.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HistoryAdapter
import app.databinding.ConfirmationDialogBinding
import app.handlers.HistoryClickListener
import app.viewmodel.HistoryViewModel
import com.bumptech.glide.Glide
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable
import databinding.ActivityHistoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isKeyboardEnabled
import utils.isKeyboardSelected

/**
 * Translation history (main-menu button 5), on the pattern of the favourites screen: the stored
 * translations, a row opens in the translator, its star toggles the favourite, its delete button
 * removes it, and the toolbar button deletes all after a confirmation.
 */
class DigiHistoryActivityDigital : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * Created on first access. onCreate reads it first through setContentView, so every later use
     * gets the same inflated views.
     */
    val binding: ActivityHistoryBinding by lazy { ActivityHistoryBinding.inflate(layoutInflater) }

    /**
     * Resolved through Koin's viewModel delegate, so the instance is held in this activity's
     * ViewModelStore and outlives configuration changes.
     */
    val viewModel: HistoryViewModel by viewModel()

    /** The delete-all confirmation's binding, set by HistoryClickListener. */
    @JvmField
    var dialogView: ConfirmationDialogBinding? = null

    /**
     * Assigned in onCreate before the observer is registered, because the observer calls setItems
     * on it.
     */
    lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Shown again by the observer while there is history to delete.
        binding.clearHistoryButton.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Glide.with(this).load(R.drawable.digiicdiginodigifavouritedigiimg).into(binding.imgNoHistory)

        // The adapter reports each row event as a row and a tag. The lambda ends in Unit to match
        // the callback's return type.
        adapter = HistoryAdapter { row, action -> onRowAction(row, action); Unit }
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter

        viewModel.allHistory.observe(this) { rows ->
            val hasRows = !rows.isNullOrEmpty()
            // Connectivity is sampled only when the history emits, so a later change of network
            // does not redraw the list until the rows change.
            adapter.setItems(isOnline(), rows)
            binding.rvHistory.visibility = if (hasRows) View.VISIBLE else View.GONE
            binding.clNoHistory.visibility = if (hasRows) View.GONE else View.VISIBLE
            binding.clearHistoryButton.visibility = if (hasRows) View.VISIBLE else View.GONE
        }

        binding.clearHistoryButton.setOnClickListener(HistoryClickListener(this, 0))
    }

    /** A row's tag from the adapter: "ViewClick" opens it, "FavClick" flips its star, "DelClick" removes it. */
    private fun onRowAction(row: DigiTranslationTable, action: String) {
        when (action) {
            "ViewClick" -> {
                val intent = Intent(this, DigiTranslationActivityDigital::class.java)
                // NEW_TASK together with finish() means the history screen is gone once the
                // translator opens. The row travels as the historyKey extra, which putExtra
                // accepts only for a Parcelable or Serializable type.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("historyKey", row)
                startActivity(intent)
                finish()
            }

            "FavClick" -> {
                // The flag is flipped on the row object first, and toggleFavorite then stores it.
                // notifyDataSetChanged redraws the star from that same object before the database
                // re-emits. For example, a starred row becomes false and the toast reads Remove
                // from Favourite.
                row.isFavorite = !row.isFavorite
                viewModel.toggleFavorite(row)
                adapter.notifyDataSetChanged()
                Toast.makeText(
                    this, if (row.isFavorite) "Add to Favourite" else "Remove from Favourite", Toast.LENGTH_SHORT
                ).show()
            }

            "DelClick" -> viewModel.delete(row)
        }
    }

    // Wi-Fi, cellular or Ethernet, the same online rule as the favourites screen; it decides the ad row.
    private fun isOnline(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /** Sends the user to keyboard setup unless our keyboard is enabled and selected, as the other screens do. */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The enabled and selected checks run on Dispatchers.IO, and only starting the setup
            // screen switches back to Main. Every regain of focus repeats the checks.
            launch(Dispatchers.IO) {
                if (!isKeyboardEnabled(this@DigiHistoryActivityDigital) || !isKeyboardSelected(this@DigiHistoryActivityDigital)) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(this@DigiHistoryActivityDigital, DigiSetKeyboardActivityDigital::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // CLEAR_TASK together with NEW_TASK empties the task, so Back from the
                        // setup screen cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /** The focus checks and other coroutines started here end with the screen. */
    override fun onDestroy() {
        // A check still running on IO is cancelled before it can switch to Main, so no setup
        // screen is started for a destroyed activity.
        coroutineContext.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like Back. Returning true for every item marks all menu
            // selections as handled.
            onBackPressed()
        }
        return true
    }
}

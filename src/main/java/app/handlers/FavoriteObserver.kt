/*
 * Observes the favourites data and keeps the favourites screen in step with it. Each change clears
 * the screen's id list. A non-empty list then shows the list and the delete button, hands the rows
 * to the adapter and refills the ids from them. A null or empty list hides both and shows the
 * empty view instead. The adapter also receives whether the active network has Wi-Fi, cellular or
 * Ethernet transport, checked anew on every change.
 */
package app.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.Observer
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable

/**
 * Shows the favourites screen's list, or its empty view, from the favourites table.
 */
class FavoriteObserver(val owner: Any) : Observer<Any?> {
    /**
     * owner must be the favourites screen, and list must be either null or a list of favourite
     * rows. Both are cast without checks.
     */
    override fun onChanged(list: Any?) {
        val p = owner as DigiFavoriteActivityDigital
        val favorites = list as List<*>?
        p.favouriteIds.clear()
        if (favorites != null && favorites.isNotEmpty()) {
            p.binding.rvFavourite.visibility = View.VISIBLE
            p.binding.clNoFavrite.visibility = View.GONE
            // Delete-all is offered only while there is something to delete.
            p.binding.btnDelete.visibility = View.VISIBLE
            val adapter = p.adapter
            val cm = p.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            val caps = network?.let { cm.getNetworkCapabilities(it) }
            // With no active network the capabilities are null, so isOnline is false.
            val isOnline = caps != null &&
                    (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            // The adapter gets the list as it is, with the online flag, before the ids are
            // collected.
            @Suppress("UNCHECKED_CAST")
            adapter.setItems(isOnline, favorites as List<DigiFavoriteTable>)
            // Ids are added in list order, one per row, including any duplicates.
            favorites.forEachIndexed { _, r ->
                val rec = r as DigiFavoriteTable
                try {
                    p.favouriteIds.add(rec.id)
                } catch (ignored: Exception) {
                }
            }
        } else {
            val adapter = p.adapter
            val cm = p.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            val caps = network?.let { cm.getNetworkCapabilities(it) }
            val isOnline = caps != null &&
                    (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            // The adapter is given null in place of a list, along with the same online flag.
            adapter.setItems(isOnline, null)
            p.binding.clNoFavrite.visibility = View.VISIBLE
            p.binding.rvFavourite.visibility = View.GONE
            p.binding.btnDelete.visibility = View.GONE
        }
    }
}

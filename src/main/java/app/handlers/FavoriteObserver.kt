package app.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital
import model.FavoriteRecord

/**
 * Each override casts owner to a different type, so only the callback that matches owner's real
 * type can run without a ClassCastException.
 */
class FavoriteObserver(val owner: Any) : Observer<Any?>, x4.b_2.a_2, e9.a_2 {
    override fun onChanged(list: Any?) {
        val p = owner as DigiFavoriteActivityDigital
        val favorites = list as List<*>?
        p.favouriteIds.clear()
        if (favorites != null && favorites.isNotEmpty()) {
            p.binding.favoritesList.visibility = View.VISIBLE
            p.binding.emptyView.visibility = View.GONE
            val adapter = p.adapter
            val cm = p.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            val caps = network?.let { cm.getNetworkCapabilities(it) }
            // This is the same online rule as the translate screen: Wi-Fi, cellular or Ethernet.
            // It is handed to the adapter with the items.
            val isOnline = caps != null &&
                    (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            @Suppress("UNCHECKED_CAST")
            adapter.setItems(isOnline, favorites as List<FavoriteRecord>)
            // An element of another type throws ClassCastException before the try. Only failures
            // while adding the id are ignored.
            favorites.forEachIndexed { _, r ->
                val rec = r as FavoriteRecord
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
            // The adapter receives null for the empty state, and the empty view replaces the list.
            adapter.setItems(isOnline, null)
            p.binding.emptyView.visibility = View.VISIBLE
            p.binding.favoritesList.visibility = View.GONE
        }
    }

    /**
     * This always returns null after calling through.
     */
    override fun e(): Any? {
        val p = owner as v4.l_2
        p.i.c()
        return null
    }

    override fun f(bundle: Bundle?) {
        val p = owner as c9.a_2
        p.a.f(bundle)
    }
}

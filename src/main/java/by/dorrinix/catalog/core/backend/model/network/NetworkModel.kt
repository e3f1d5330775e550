/*
 * Reports network state from the Android connectivity service in three ways: a one-shot
 * reachability Single from ReactiveNetwork, a synchronous check of the active network, and an
 * Observable of connectivity changes. The synchronous check and the event stream both branch on
 * API level 23 (M). From that level they use NetworkCapabilities or the Marshmallow observing
 * strategy, and below it the older NetworkInfo or Lollipop path. The class keeps no state beyond
 * the Context it reads from.
 */
package by.dorrinix.catalog.core.backend.model.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.NetworkObservingStrategy
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.LollipopNetworkObservingStrategy
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.MarshmallowNetworkObservingStrategy

import io.reactivex.Observable
import io.reactivex.Single

class NetworkModel(private val context: Context) {

    /**
     * Single that emits whether the internet can be reached.
     */
    fun checkInternet(): Single<Boolean> {
        // The library's defaults: a walled-garden check that expects HTTP 204.
        return ReactiveNetwork.checkInternetConnectivity()
    }

    /**
     * Checks whether the active network uses [NetworkCapabilities.TRANSPORT_WIFI],
     * [NetworkCapabilities.TRANSPORT_CELLULAR], [NetworkCapabilities.TRANSPORT_ETHERNET]
     * or [NetworkCapabilities.TRANSPORT_BLUETOOTH]
     */
    @Suppress("DEPRECATION")
    fun networkAvailable(): Boolean {
        // The cast is nullable, so a missing service turns into false below instead of a crash.
        val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network there is nothing to inspect, so the check fails early.
            val network = connectivityManager?.activeNetwork ?: return false
            val actNetwork = connectivityManager.getNetworkCapabilities(network)
                    ?: return false
            // A network whose capabilities list none of these four transports is reported as
            // unavailable.
            return actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } else {
            // On older releases, a null manager or no active NetworkInfo both read as not
            // connected.
            return connectivityManager?.activeNetworkInfo?.isConnected ?: false
        }
    }

    fun networkEvents(): Observable<Connectivity> {
        // The strategy is picked by API level before the context check.
        val strategy: NetworkObservingStrategy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) MarshmallowNetworkObservingStrategy() else LollipopNetworkObservingStrategy()
        if (context == null) {
            throw IllegalArgumentException("context == null")
        }
        return strategy.observeNetworkConnectivity(context)
    }
}

package by.dorrinix.catalog.core.backend.model.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import qs.b_2

import wl.a_2

import yl.c_2

import io.reactivex.Observable as o_2
import io.reactivex.Single as x_2

class NetworkModel(private val context: Context) {

    /**
     * Single that emits whether the internet can be reached.
     */
    fun checkInternet(): x_2<Boolean> {
        val handler = b_2(null)
        val strategy = wl.b_2()
        if (Integer.valueOf(204) == null) {
            throw IllegalArgumentException("httpResponse is null")
        }
        val source = a_2(strategy, handler)
        return io.reactivex.internal.operators.single.a_2<Boolean>(source)
    }

    /**
     * Checks whether the active network uses [NetworkCapabilities.TRANSPORT_WIFI],
     * [NetworkCapabilities.TRANSPORT_CELLULAR], [NetworkCapabilities.TRANSPORT_ETHERNET]
     * or [NetworkCapabilities.TRANSPORT_BLUETOOTH]
     */
    @Suppress("DEPRECATION")
    fun networkAvailable(): Boolean {
        // Returns false when the connectivity service is missing, when there is no active network,
        // or when its capabilities are missing.
        val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // activeNetwork and getNetworkCapabilities need API 23 (M). Older releases fall back
            // to the deprecated activeNetworkInfo below.
            val network = connectivityManager?.activeNetwork ?: return false
            val actNetwork = connectivityManager.getNetworkCapabilities(network)
                    ?: return false
            // Any transport other than these four counts as unavailable.
            return actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } else {
            return connectivityManager?.activeNetworkInfo?.isConnected ?: false
        }
    }

    fun networkEvents(): o_2<vl.a_2> {
        // The strategy depends on whether the device runs API 23 or later.
        val strategy: xl.a_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) c_2() else yl.a_2()
        if (context == null) {
            throw IllegalArgumentException("context == null")
        }
        return strategy.a(context)
    }
}

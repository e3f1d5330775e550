/*
 * Extension functions that forward directly to the platform calls for reading a possibly null
 * network's capabilities, checking one capability and unregistering a network callback.
 */
@file:JvmName("ConnectivityExtKt")

package app.tasks

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilitiesCompat(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

fun NetworkCapabilities.hasCapabilityCompat(capability: Int): Boolean = hasCapability(capability)

fun ConnectivityManager.unregisterNetworkCallbackCompat(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}

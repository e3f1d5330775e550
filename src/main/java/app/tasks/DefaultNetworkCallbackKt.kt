/*
 * Extension that registers a callback for the system default network by forwarding directly.
 */
@file:JvmName("DefaultNetworkCallbackKt")

package app.tasks

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}

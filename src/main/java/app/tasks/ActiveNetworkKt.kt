/*
 * Extension returning the connectivity manager's active network, or null when none.
 */
@file:JvmName("ActiveNetworkKt")

package app.tasks

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetworkCompat(): Network? = activeNetwork

/*
 * Two connectivity states, each a single object, emitted by NetworkStatusTracker.
 */
package by.dorrinix.core.network

sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
}

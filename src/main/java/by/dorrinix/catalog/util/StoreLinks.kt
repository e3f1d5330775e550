/*
 * Holds the app's store listing as two URIs: one using the market scheme, one over https.
 */
package by.dorrinix.catalog.util

import android.net.Uri

object StoreLinks {
    val MARKET_URI: Uri = Uri.parse("market://details?id=by.dorrinix.catalog")
    val PLAY_STORE_URI: Uri = Uri.parse("https://play.google.com/store/apps/details?id=by.dorrinix.catalog")
}

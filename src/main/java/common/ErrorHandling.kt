package common

import android.app.Activity
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.core.network.isInternetIsNotAvailable
import logging.Logger

/**
 * Tells in the screen's error view (the included error layout) why its load failed: the
 * no-connection text when the network is missing, the general text otherwise. The error is
 * logged either way.
 */
fun Activity.handleError(error: Throwable) {
    Logger.e(error)
    findViewById<TextView>(R.id.messageErrorView)?.setText(
        if (isInternetIsNotAvailable(error)) R.string.message_error_no_internet_available
        else R.string.message_error_general
    )
}

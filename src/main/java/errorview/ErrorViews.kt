package errorview

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R

/**
 * Fills the error view [containerId] of the activity for [error]: its image shows whether the
 * connection failed or something else went wrong, and its message view (R.id.messageErrorView),
 * when it has one, gets the matching text. A null error is a link the app cannot open.
 */
fun showErrorWithId(activity: Activity, error: Throwable?, containerId: Int, imageId: Int) {
    val container = activity.findViewById<android.view.View>(containerId) ?: return
    container.findViewById<ImageView>(imageId)?.setImageResource(
        when (error) {
            null -> R.drawable.ic_error_link
            is InternetException -> R.drawable.ic_error_no_internet
            else -> R.drawable.ic_error_general
        }
    )
    container.findViewById<TextView>(R.id.messageErrorView)?.text = when (error) {
        null -> activity.getString(R.string.router_error_external)
        is InternetException -> activity.getString(R.string.message_error_no_internet_available)
        else -> activity.getString(R.string.message_error_general)
    }
}

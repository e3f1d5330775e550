/*
 * Wraps a plain-text ACTION_SEND intent in a chooser and starts it only when some activity
 * resolves it. Otherwise a warning is logged and nothing opens. The task flags are set on the
 * inner intent, not on the chooser.
 */
package by.dorrinix.catalog.util

import android.content.Context
import android.content.Intent
import timber.log.Timber

class ShareHelper(private val context: Context) {

    fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val containIntent = Intent.createChooser(intent, null)
        if (containIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(containIntent)
        } else {
            Timber.w("Not activity found for intent: $containIntent")
        }
    }
}

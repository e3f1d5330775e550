/*
 * Callback that BaseResultLauncher invokes with each successful result's Intent.
 */
package photocapture

import android.content.Intent

fun interface IntentResultListener {
    fun onResult(intent: Intent)
}

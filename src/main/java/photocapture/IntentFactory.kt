/*
 * Supplies the picker intent; PhotosPickerLauncher passes null for both counts.
 */
package photocapture

import android.content.Context
import android.content.Intent

interface IntentFactory {
    fun createIntent(context: Context, photoNumber: Int?, remaining: Int?): Intent
}

/*
 * Reports whether the context is an Activity whose window currently has a display cutout. Below
 * API level 28, and for a non-Activity context or missing insets, it returns false.
 */
package belmetra

import android.app.Activity
import android.content.Context
import android.os.Build

internal class DisplayCutoutCheckAction(
    private val context: Context
) : () -> Boolean {

    override fun invoke(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout != null
        } else {
            false
        }
}

/*
 * Flips the activity's system UI on each ToggleFullscreenEvent. When the UI is hidden it sets only
 * LAYOUT_STABLE, otherwise it reapplies immersive mode. In both cases it then inverts
 * systemUiHidden.
 */
package by.dorrinix.catalog.screen.gallery

import android.view.View
import events.ToggleFullscreenEvent

class SystemUiToggle(private val activity: ProductImagesActivity) : (ToggleFullscreenEvent) -> Unit {
    override fun invoke(event: ToggleFullscreenEvent) {
        if (activity.systemUiHidden) {
            activity
                .window
                .decorView
                .systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            activity.setImmersiveMode()
        }
        activity.systemUiHidden = !activity.systemUiHidden
    }
}

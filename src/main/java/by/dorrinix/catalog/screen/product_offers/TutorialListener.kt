/*
 * Handles the tutorial overlay: a tap on the target dismisses it, and on dismissal "shop_screen"
 * is saved in the "tutorial" preferences and the fragment's flag is set.
 */
package by.dorrinix.catalog.screen.product_offers

import android.content.Context
import com.getkeepsafe.taptargetview.TapTargetView

class TutorialListener(private val fragment: ProductOffersFragment) : TapTargetView.Listener() {
    override fun onTargetClick(g: TapTargetView?) {
        g?.dismiss(true)
    }

    override fun onTargetDismissed(g: TapTargetView?, isHighlightedWithIndicator: Boolean) {
        // Without a context neither the preference nor the fragment flag is set, so the tutorial
        // still counts as not shown.
        fragment.context?.let { context ->
            context.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("shop_screen", true).apply()
            fragment.shopTutorialShown = true
        }
    }
}

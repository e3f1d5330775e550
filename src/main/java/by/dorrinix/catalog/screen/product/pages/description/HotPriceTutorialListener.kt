/*
 * Ends the hot-price tutorial when its overlay is dismissed, but only while the fragment is
 * attached and visible, and saves the HOT_PRICE flag.
 */
package by.dorrinix.catalog.screen.product.pages.description

import android.content.Context
import com.getkeepsafe.taptargetview.TapTargetView

class HotPriceTutorialListener(private val fragment: ProductDescriptionFragment) : TapTargetView.Listener() {
    override fun onTargetDismissed(overlay: TapTargetView?, touchOutside: Boolean) {
        if (fragment.isAttachedAndVisible) {
            // Undoes the touch lock that TutorialRunnable action 3 applies right after this
            // overlay opens.
            fragment.productRecycler.setEnabledTouch(true)
            val preferences = fragment.requireContext()
            val tutorialPreferences = preferences.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
            tutorialPreferences.edit().putBoolean("HOT_PRICE", true).apply()
        }
    }
}

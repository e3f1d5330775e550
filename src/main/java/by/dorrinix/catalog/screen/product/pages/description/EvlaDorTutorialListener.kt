/*
 * Ends the second-offer tutorial when its overlay is dismissed, but only while the fragment is
 * attached and visible: touch comes back and a shown flag is saved.
 */
package by.dorrinix.catalog.screen.product.pages.description

import android.content.Context
import com.getkeepsafe.taptargetview.TapTargetView

class EvlaDorTutorialListener(private val fragment: ProductDescriptionFragment) : TapTargetView.Listener() {
    override fun onTargetDismissed(overlay: TapTargetView?, touchOutside: Boolean) {
        if (fragment.isAttachedAndVisible) {
            // Undoes the touch lock that TutorialRunnable action 4 applies right after this
            // overlay opens.
            fragment.productRecycler.setEnabledTouch(true)
            val preferences = fragment.requireContext()
            val tutorialPreferences = preferences.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
            tutorialPreferences.edit().putBoolean("IS_SHOWED_ADD_SECOND_OFFER_TUTORIAL", true).apply()
        }
    }
}

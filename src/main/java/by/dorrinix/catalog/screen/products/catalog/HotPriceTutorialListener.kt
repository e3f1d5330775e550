/*
 * When a tutorial prompt closes while the fragment is attached and visible, re-enables scrolling
 * of the products list and stores true under HOT_PRICE in the private tutorial preferences.
 */
package by.dorrinix.catalog.screen.products.catalog

import android.content.Context

import tutorial.TutorialPrompt

class HotPriceTutorialListener(@JvmField val fragment: ProductsListingFragment) : TutorialPrompt.TutorialCallback() {

    override fun onTutorialClosed(prompt: TutorialPrompt, wasDismissTypeAutomatic: Boolean) {
        if (fragment.isAttachedAndVisible()) {
            // Without a host context, neither step runs.
            val context = fragment.getHostContext() ?: return
            fragment.productsRecycler.isScrollEnable = true
            val prefs = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
            prefs.edit().putBoolean(REFERRAL_CODE_KEY, true).apply()
        }

    }

    companion object {

        private const val REFERRAL_CODE_KEY = "HOT_PRICE"
    }
}

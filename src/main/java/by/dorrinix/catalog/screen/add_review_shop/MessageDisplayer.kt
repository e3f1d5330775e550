/*
 * Opens the received string as a URL in a custom tab from the review activity.
 */
package by.dorrinix.catalog.screen.add_review_shop

import app.ui.CustomTabsLauncher

class MessageDisplayer(val activity: ShopReviewCreationActivity) : (String) -> Unit {
    override fun invoke(p: String) {
        CustomTabsLauncher.openUrlInCustomTab(activity, p)
    }
}

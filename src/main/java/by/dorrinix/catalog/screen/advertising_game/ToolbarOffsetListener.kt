/*
 * Updates a collapsing toolbar as an app bar scrolls, for one of three activities chosen by the
 * type code. The first callback stores the app bar's total scroll range in the activity's
 * scrollRange, which must start at -1 for that to happen. Later callbacks treat the header as
 * collapsed when the range plus the negative offset falls below 2 pixels. A boolean on each
 * activity records the collapsed state, so the expanded branch resets the toolbar only once per
 * change.
 */
package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.ui.base.activity.BaseCatalogActivity
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat

class ToolbarOffsetListener(private val activity: BaseCatalogActivity, private val type: Int) : AppBarLayout.OnOffsetChangedListener {

    private companion object {

        const val SUBSCRIBE_ADVERTISING = 0
        const val TELLENIX = 1
        const val TOOLBAR_OVERLAP_HEIGHT = 2
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when (type) {
            SUBSCRIBE_ADVERTISING -> {
                // This bare cast smart-casts activity for the rest of the branch, and it throws
                // ClassCastException if the type code and the activity disagree.
                activity as SubscribeAdvertisingActivity
                if (activity.scrollRange == -1) {
                    activity.collapsingToolbar.title = " "
                    activity.scrollRange = appBarLayout!!.totalScrollRange
                }
                // Example: with scrollRange 300, an offset of -299 gives 1 and shows the title,
                // while an offset of -298 gives 2 and does not.
                if (activity.scrollRange + verticalOffset < TOOLBAR_OVERLAP_HEIGHT) {
                    activity.collapsingToolbar.title = activity.getString(R.string.subscribe_advertising_toolbar)
                    activity.overlapVisible = true
                } else if (activity.overlapVisible) {
                    activity.collapsingToolbar.title = " "
                    activity.overlapVisible = false
                }
            }

            TELLENIX -> {
                activity as TellenixUserValidationActivity
                if (activity.scrollRange == -1) {
                    activity.scrollRange = appBarLayout?.totalScrollRange!!
                }
                if (activity.scrollRange + verticalOffset < TOOLBAR_OVERLAP_HEIGHT) {
                    activity.toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.black))
                    activity.toolbar.setSubtitleTextColor(ContextCompat.getColor(activity, R.color.black_disabled))
                    // Here firstLaunch holds the collapsed state; it is true while the title
                    // colours are opaque.
                    activity.firstLaunch = true
                } else if (activity.firstLaunch) {
                    activity.toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.transparent))
                    activity.toolbar.setSubtitleTextColor(ContextCompat.getColor(activity, R.color.transparent))
                    activity.firstLaunch = false
                }
            }

            else -> {
                // Every type other than 0 or 1 lands here, including 2.
                activity as ShopActivity
                if (activity.scrollRange == -1) {
                    activity.collapsingToolbar.title = " "
                    activity.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                    activity.scrollRange = appBarLayout!!.totalScrollRange
                }
                if (activity.scrollRange + verticalOffset < TOOLBAR_OVERLAP_HEIGHT) {
                    activity.collapsingToolbar.title = activity.shopInfo?.name ?: " "
                    // With no backColor the toolbar stays transparent, yet the flag still turns
                    // true.
                    activity.backColor?.let { activity.toolbar.setBackgroundColor(it) }
                    activity.isToolbarBackgroundVisible = true
                } else if (activity.isToolbarBackgroundVisible) {
                    activity.collapsingToolbar.title = " "
                    activity.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                    activity.isToolbarBackgroundVisible = false
                }
            }
        }
    }
}

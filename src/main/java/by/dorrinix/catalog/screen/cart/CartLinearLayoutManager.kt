/*
 * Smooth scroller that snaps the target item to the top, since -1 is SNAP_TO_START.
 */
package by.dorrinix.catalog.screen.cart

import androidx.recyclerview.widget.LinearSmoothScroller

class CartLinearLayoutManager(activity: CartPositionsActivity) : LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int = -1
}

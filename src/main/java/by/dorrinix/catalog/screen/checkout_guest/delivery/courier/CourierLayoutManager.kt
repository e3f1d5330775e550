/*
 * Smooth scroller that uses -1 (SNAP_TO_START) to align the target view's top edge with the top of
 * the list.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CourierLayoutManager(context: Context): LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = -1
}

/*
 * Smooth scroller that snaps the target view to the start of the list, since -1 is SNAP_TO_START.
 */
package by.dorrinix.catalog.screen.order_checkout.address

class AddressListAdapter(activity: ChangeAddressActivity) : androidx.recyclerview.widget.LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}

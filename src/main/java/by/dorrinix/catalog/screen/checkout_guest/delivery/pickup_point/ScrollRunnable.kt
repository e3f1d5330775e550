/*
 * Scrolls the fragment's list when it runs. Kind 0 goes to the first item and any other kind to
 * the last item. With no adapter the last index is 0. For example, 5 items give position 4.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

class ScrollRunnable(
    val fragment: GuestPickupPointDeliveryFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // First item
            0 -> fragment.apply {
                recyclerView.scrollToPosition(0)
            }

            // Last item
            else -> fragment.apply {
                scrollToPosition((recyclerView.adapter?.itemCount ?: 1) - 1)
            }
        }
    }
}

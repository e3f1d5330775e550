/*
 * Runs one UI action on the activity, picked by the code given at construction. Code 3 re-lays out
 * the toolbar, and every other code sets a footer flag on the offers adapter and reports the
 * change. While the adapter is null, nothing happens.
 */
package by.dorrinix.catalog.screen.selvivex_my

class SelviVexActionRunnable(
    private val activity: MySelviVexActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        // Actions 0, 1, 2 and the default one show or hide one of the two list footers
        when (action) {
            // The footer sits right after the last offer, so with 10 offers it is inserted at
            // position 10; the flag check stops a repeated call from inserting it twice.
            0 -> {
                val adapter = activity.offersAdapter
                if (adapter != null && !adapter.showingLoading) {
                    adapter.showingLoading = true
                    adapter.showingError = false
                    adapter.notifyItemInserted(adapter.offers.size)
                }
            }
            1 -> {
                val adapter = activity.offersAdapter
                if (adapter != null && !adapter.showingError) {
                    adapter.showingError = true
                    adapter.showingLoading = false
                    adapter.notifyItemInserted(adapter.offers.size)
                }
            }
            2 -> {
                val adapter = activity.offersAdapter
                if (adapter != null && adapter.showingLoading) {
                    adapter.showingLoading = false
                    adapter.notifyItemRemoved(adapter.offers.size)
                }
            }
            3 -> activity.toolbar.requestLayout()
            else -> {
                val adapter = activity.offersAdapter
                if (adapter != null && adapter.showingError) {
                    adapter.showingError = false
                    adapter.notifyItemRemoved(adapter.offers.size)
                }
            }
        }
    }
}

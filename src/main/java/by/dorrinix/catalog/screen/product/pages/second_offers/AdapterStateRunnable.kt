/*
 * Switches the footer of the fragment's offer list between loading and error by setting the
 * adapter's two flags and notifying a footer insert or removal at the position just past the last
 * offer. The adapter is read when run executes, and nothing happens if the fragment has none then.
 * Showing one footer clears the other flag.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

// action selects which footer state of the adapter is switched
class AdapterStateRunnable internal constructor(private val fragment: SelviVexFragment,
                                                private val action: Int) : Runnable {

    override fun run() {
        val adapter = fragment.adapter
        when (action) {
            0 -> {
                // hide the loading footer
                if (adapter != null && adapter.showingLoading) {
                    adapter.showingLoading = false
                    // With 20 offers the footer sits at position 20, and the flag check above
                    // makes a repeated hide do nothing.
                    adapter.notifyFooterRemoved(adapter.offers.size)
                }
            }
            1 -> {
                // show the loading footer
                if (adapter != null && !adapter.showingLoading) {
                    adapter.showingLoading = true
                    adapter.showingError = false
                    adapter.notifyFooterInserted(adapter.offers.size)
                }
            }
            2 -> {
                // show the error footer
                if (adapter != null && !adapter.showingError) {
                    adapter.showingError = true
                    adapter.showingLoading = false
                    adapter.notifyFooterInserted(adapter.offers.size)
                }
            }
            else -> {
                // hide the error footer
                if (adapter != null && adapter.showingError) {
                    adapter.showingError = false
                    adapter.notifyFooterRemoved(adapter.offers.size)
                }
            }
        }
    }

}

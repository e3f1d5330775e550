/*
 * Refreshes NumberRangeAdapter rows when run, with a null payload. Kind 0 refreshes only the first
 * predefinedRangeCount rows; any other kind refreshes every row up to itemCount.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

class NumberRangeNotifyRunnable(private val adapter: NumberRangeAdapter, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val predefinedRangeCount = adapter.predefinedRangeCount
                adapter.notifyItemRangeChanged(0, predefinedRangeCount, null)
            }
            else -> {
                val itemCount = adapter.itemCount
                adapter.notifyItemRangeChanged(0, itemCount, null)
            }
        }
    }
}

package callbacks

import filter.ProductOrderView

/**
 * Adds item selection and lifecycle callbacks to the product order view contract.
 */
interface Listener : ProductOrderView {
    fun onSelect(position: Int)

    fun onStart()

    fun onPause()

    fun onResume()

    fun onStop()

    fun onDestroy()
}

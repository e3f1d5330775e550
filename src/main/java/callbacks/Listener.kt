package callbacks

import filter.ProductOrderView

/**
 * The shop products filter screen's host, as its pages call it: city selection, the sub-filter
 * pages and the apply button, on top of the order view contract.
 */
interface Listener : ProductOrderView {
    fun onSelect(position: Int)

    fun openTreeFilter()

    fun hideFilterButton()

    fun showFilterButton()

    fun openArrayFilter()

    fun openRangeFilter()

    fun navigateBack()
}

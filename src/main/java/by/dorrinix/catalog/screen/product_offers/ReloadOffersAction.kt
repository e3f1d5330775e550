/*
 * Calls the fragment's onDatesChanged with all three arguments null.
 */
package by.dorrinix.catalog.screen.product_offers

class ReloadOffersAction(private val fragment: ProductOffersFragment) : () -> Unit {

    override fun invoke() {
        fragment.onDatesChanged(null, null, null)
    }
}

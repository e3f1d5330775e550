/*
 * Turns a string callback into a credit request on an optional listener, ignoring the string.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

class ListenerCallback(
    private val listener: ProductOfferModel.OfferListener?
) : (String) -> Unit {

    override fun invoke(it: String) = listener?.onCreditRequested() ?: Unit
}

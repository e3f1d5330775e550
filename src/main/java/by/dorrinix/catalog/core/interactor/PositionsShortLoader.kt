/*
 * Fetches short cart positions for the given string through the cart model, typed as Any?.
 */
package by.dorrinix.catalog.core.interactor

class PositionsShortLoader(
    private val cartPositionInteractor: CartPositionInteractor
) : (String) -> Any? {
    override fun invoke(it: String): Any? = cartPositionInteractor.cartModel.getPositionsShort(it)
}

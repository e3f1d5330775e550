/*
 * Takes a value that must be CartPositionGroups and converts it through the interactor's cartStore
 * mapper; any other input fails the cast.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups

class CartGroupsMapper(
    private val interactor: DetachedCartPositionInteractor
) : (Any?) -> Any? {

    override fun invoke(r: Any?): Any? {
        val groups = r as CartPositionGroups
        return interactor.cartStore.mapGroups(groups)
    }
}

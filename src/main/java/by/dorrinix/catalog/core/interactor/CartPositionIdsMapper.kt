/*
 * Collects the position ids in list order, leaving out positions whose id is null.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition

object CartPositionIdsMapper : Function1<List<CartPosition>, List<String>> {

    override fun invoke(positions: List<CartPosition>) = positions.mapNotNull { it.positionId }
}

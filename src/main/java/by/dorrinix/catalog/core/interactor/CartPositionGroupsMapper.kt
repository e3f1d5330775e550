/*
 * Flattens the position ids of all groups in order. A null group list or null positions give
 * nothing, and null ids are skipped.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups

object CartPositionGroupsMapper : Function1<CartPositionGroups, List<String>> {

    override fun invoke(cartPositionGroups: CartPositionGroups) = cartPositionGroups.groups
            ?.flatMap { group -> group.positions?.mapNotNull { it.positionId } ?: listOf() }
            ?: listOf()
}

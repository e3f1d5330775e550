/*
 * On success, posts a ChangePositionEvent marking the position as in the cart, with null as its
 * third argument; both received arguments are ignored.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

import cart.ChangePositionEvent
import eventbus.EventBus
import kotlinx.coroutines.flow.Flow

internal class AddToCartSuccessCoroutine(private val positionId: String) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") flow: Flow<*>, @Suppress("UNUSED_PARAMETER") it: Any?) {
        EventBus.post(ChangePositionEvent(positionId, true, null))
    }
}

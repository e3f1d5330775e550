/*
 * Wraps the cart id from a detached-cart response in a DetachedCart and returns it as a Single, so
 * the result can feed a flatMap step.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import io.reactivex.Single

object DetachedCartMapper3 : (Any?) -> Any? {

    override fun invoke(r: Any?): Any? = Single.just(DetachedCart((r as DetachedCartResponse).cartId))
}

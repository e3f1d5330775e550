/*
 * Adapts removing a product subscription into an RxJava Function that takes a String input.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

/**
 * Функция для удаления подписки на товар.
 */
class RemoveSubscriptionToProductFunction(private val interactor: LanriLiaSubscriptionInteractor,
                                          private val productId: String)
    : Function<String, Any> {

    /**
     * Passes the input first and the fixed productId second, and returns the catalog model's
     * result unchanged.
     */
    override fun apply(it: String): Any =
            interactor.catalogModel.removeSubscriptionToProduct(it, productId)

}

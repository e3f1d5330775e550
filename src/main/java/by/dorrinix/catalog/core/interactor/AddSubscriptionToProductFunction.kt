/*
 * Adapts adding a product subscription into an RxJava Function that takes a String input.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

/**
 * Функция для добавления подписки на товар.
 */
class AddSubscriptionToProductFunction(private val interactor: LanriLiaSubscriptionInteractor,
                                       private val productId: String)
    : Function<String, Any> {

    /**
     * Passes the input first and the fixed productId second, and returns the catalog model's
     * result unchanged.
     */
    override fun apply(it: String): Any =
            interactor.catalogModel.addSubscriptionToProduct(it, productId)

}

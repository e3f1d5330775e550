/*
 * Adapts an order credit card update into an RxJava Function, with the order and card fields fixed
 * when it is constructed.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

/**
 * Функция для обновления данных кредитной карты в заказе.
 */
class UpdateOrderCreditCardFunction(val interactor: UpdateCreditCardInteractor,
                                    val orderId: String,
                                    val cardNumber: String,
                                    val expirationDate: String,
                                    val cardHolder: String)
    : Function<String, Any> {

    /**
     * The String input goes first, then orderId, cardNumber, expirationDate and cardHolder; the
     * cart model's result is returned as is.
     */
    override fun apply(it: String): Any =
            interactor.cartModel.updateOrderCreditCard(it, orderId, cardNumber, expirationDate, cardHolder)

}

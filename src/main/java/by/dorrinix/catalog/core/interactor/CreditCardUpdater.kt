/*
 * Holds an order key, card id, verification value and payment type fixed at construction, and on
 * each call forwards them with the given token to the cart model's updateOrderCreditCard.
 */
package by.dorrinix.catalog.core.interactor

class CreditCardUpdater(
    private val accountCartInteractor: AccountCartInteractor,
    private val orderKey: String,
    private val cardId: String,
    private val verificationValue: String,
    private val paymentType: String
) : Function1<String, Any> {

    override fun invoke(token: String): Any =
        accountCartInteractor.cartModel.updateOrderCreditCard(token, orderKey, cardId, verificationValue, paymentType)
}

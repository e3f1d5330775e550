/*
 * Maps an incoming string to a card-authorization call that sends the stored card id and a body
 * holding the stored CVV.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.credit_card.AuthCreditCardBody

import io.reactivex.functions.Function

class AuthCreditCardAuthorizationFunction(private val interactor: AuthCreditCardInteractor,
                                          private val cardId: String,
                                          private val cvv: String) : Function<String, Any> {
    /**
     * The cart model's result is returned as Any, so callers must cast it themselves.
     */
    override fun apply(t: String): Any {
        return interactor
                .cartModel
                .authorizationCreditCard(t, cardId, AuthCreditCardBody(cvv))
    }
}

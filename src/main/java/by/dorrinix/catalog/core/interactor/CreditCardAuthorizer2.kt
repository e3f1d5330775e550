/*
 * Binds a cart account holder and order key so a credit card authorization can run as a function
 * of the token alone, with a new AuthCreditCardBody per call.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.credit_card.AuthCreditCardBody

class CreditCardAuthorizer2(
    private val interactor: CartAccountHolder,
    private val orderKey: String
) : ((String) -> Any?) {
	override fun invoke(token: String) =
			interactor.cart.authorizationCreditCard(token,
					orderKey,
					AuthCreditCardBody())
}

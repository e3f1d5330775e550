package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.credit_card.AuthCreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.UpdateCreditCardResponse
import io.reactivex.Observable

/**
 * Authorizes an order's card payment: called with the user's access token, it sends the CVV,
 * already encrypted with the payment key, as the verification value.
 */
class TellenixCardOrderModel(
    private val interactor: CartAccountHolder,
    private val orderKey: String,
    private val encryptedCvv: String
) : (String) -> Observable<UpdateCreditCardResponse> {

    override fun invoke(token: String): Observable<UpdateCreditCardResponse> =
        interactor.cart.authorizationCreditCard(token, orderKey, AuthCreditCardBody(encryptedCvv))
}

/*
 * A function object that takes an access token and requests card authorization through the
 * callback's model. It uses the fixed order key and puts the encrypted CVV in the request body.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.credit_card.AuthCreditCardBody

class CreditCardAuthorizer(private val callback: TellenixPercentFailedCallback,
                           private val orderKey: String, private val encryptedCvv: String) : (String) -> io.reactivex.Observable<AuthCreditCardResponse> {

    override fun invoke(accessToken: String): io.reactivex.Observable<AuthCreditCardResponse> =
        callback.model.authorizationCreditCard(accessToken, orderKey, AuthCreditCardBody(encryptedCvv))
}

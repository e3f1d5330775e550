/*
 * Encrypts the card fields with the given public key into a request body. It then waits for an
 * access token from the account model and sends the body with that token to the paygate. The
 * paygate call starts only once a token arrives, and its result becomes the returned stream.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

import io.reactivex.Observable

class AddCreditCardInteractor(
        val paygateModel: PaygateModel,
        val accountModel: AccountModel) {

    fun addCreditCard(cardNumber: String,
                      cardMonth: String,
                      cardYear: String,
                      cardCvv: String,
                      publicKey: String,
                      type: CreditCard.Type? = null): Observable<CreditCardResponse> {
        // The body, encryption included, is built when addCreditCard is called rather than on
        // subscription, so it is built even if the stream is never subscribed.
        val body = CreditCardBody.create(EncryptedCard.create(cardNumber, cardMonth, cardYear, cardCvv, publicKey, type))
        return accountModel
                .accessTokenOrError()
                .flatMap {
                    paygateModel
                            .addCreditCard(it, body)
                            .toObservable()
                }
    }
}

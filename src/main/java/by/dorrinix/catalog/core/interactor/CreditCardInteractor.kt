/*
 * Adds a credit card in two stages. At call time the card fields are encrypted with the given
 * public key and wrapped in a request body. The body is sent through the paygate model only after
 * the account model emits an access token. A missing token surfaces as that stream's error.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import io.reactivex.Observable

class CreditCardInteractor(val accountModel: AccountModel, val paygateModel: PaygateModel) {

  fun addCreditCard(cardNumber: String, cardMonth: String, cardYear: String, cardCvv: String, publicKey: String, cardType: CreditCard.Type?): Observable<CreditCardResponse> {
    // Encryption runs when addCreditCard is called, not on subscription, so an exception thrown
    // here escapes the method directly rather than arriving as a stream error.
    val encryptedCard = EncryptedCard.create(cardNumber, cardMonth, cardYear, cardCvv, publicKey, cardType)
    val creditCardBody = CreditCardBody.create(encryptedCard)

    return accountModel.accessTokenOrError().flatMap { token -> paygateModel.addCreditCard(token, creditCardBody).toObservable() }
  }
}

/*
 * Turns an add-card request error into an Lce.Error tagged with CreditCardResponse, so
 * onErrorReturn keeps the stream typed as Lce.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce

/**
 * Mapper for add card error
 */
object CreditCardErrorMapper : (Throwable) -> Lce<CreditCardResponse> {

    override fun invoke(error: Throwable): Lce<CreditCardResponse> {
        return Lce.Error(error, CreditCardResponse::class.java)
    }
}

/*
 * Wraps a successful add-card response in Lce.Data, tagged with its class, for the Lce stream that
 * AddCardResultHandler reads.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce

/**
 * Mapper for add card result
 */
object CreditCardResultMapper : (CreditCardResponse) -> Lce<CreditCardResponse> {

    override fun invoke(response: CreditCardResponse): Lce<CreditCardResponse> {
        return Lce.Data(CreditCardResponse::class.java, response)
    }
}

/*
 * Wraps a stream error as an Lce.Error for CreditCardResponse, so failures reach subscribers as
 * ordinary items.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce

object ErrorMapper : (Throwable) -> Any {
    override fun invoke(it: Throwable): Any {
        return Lce.Error(it, CreditCardResponse::class.java)
    }
}

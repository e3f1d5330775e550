/*
 * Wraps any response value, including null, as an Lce.Data for CreditCardResponse before it
 * reaches ResultHandler.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce

object ResponseWrapper : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return Lce.Data(CreditCardResponse::class.java, o)
    }
}

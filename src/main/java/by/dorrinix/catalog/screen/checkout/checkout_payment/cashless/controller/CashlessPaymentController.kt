/*
 * Always builds exactly one row, a PaymentCashlessModel_ with the fixed id cashless;
 * updatePayments only asks Epoxy to rebuild that row.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller

import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller.model.PaymentCashlessModel_
import com.airbnb.epoxy.EpoxyController

class CashlessPaymentController :
    EpoxyController() {

    override fun buildModels() {

        add(
            PaymentCashlessModel_().apply {
                id("cashless")
            }
        )
    }

    fun updatePayments() {
        requestModelBuild()
    }
}

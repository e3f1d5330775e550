/*
 * Abstract Epoxy list model for a cashless payment row, paired with a holder that adds nothing to
 * BaseEpoxyHolder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller.model

import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PaymentCashlessModel: EpoxyModelWithHolder<PaymentCashlessModel.PaymentCashlessHolder>() {

    class PaymentCashlessHolder: BaseEpoxyHolder()

}

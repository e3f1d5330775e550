/*
 * Epoxy model for a card-transfer row. On bind it shows any card error from transferData on the
 * holder, then reports ADD_CREDIT_CARD to the listener as the chosen payment.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.base.BaseTransactionCardHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TellenixCardTransferModel : EpoxyModelWithHolder<TellenixCardTransferModel.TellenixCardTransferHolder>() {

    @JvmField var listener: TellenixCardTransferModel.Listener? = null
    @JvmField var transferData: TellenixCardTransferModel.CardTransferData? = null

    override fun bind(holder: TellenixCardTransferHolder) {
        // Read once, so both calls below use the same listener reference.
        val listener = listener
        holder.showCardErrors(listener, transferData?.cardError, false)
        // Runs on every bind, including rebinds, so the listener receives ADD_CREDIT_CARD each
        // time. With no listener, only the error display happens.
        listener?.onPaymentChosen(PaymentChoose.ADD_CREDIT_CARD)
    }

    interface Listener : BaseTransactionCardHolder.Listener {
        fun onPaymentChosen(paymentChoose: PaymentChoose)
    }

    /**
     * With the defaults, id is 0 and there is no card error.
     */
    data class CardTransferData(
            val id: Int = 0,
            val cardError: TellenixCardTransactionController.CardNewError? = null
    )

    class TellenixCardTransferHolder : BaseTransactionCardHolder()

}

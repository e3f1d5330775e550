/*
 * An Epoxy model for the card transfer row. Each bind passes the listener and the current card
 * error to the shared card-field holder, then tells the listener the row has been bound.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController.CardNewError
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.base.BaseCardTransactionModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CardTransferModel : EpoxyModelWithHolder<CardTransferModel.CardTransferHolder>() {

    @EpoxyAttribute
    @JvmField
    var listener: CardTransferListener? = null

    @EpoxyAttribute
    @JvmField
    var data: CardTransferData? = null

    override fun getDefaultLayout() = R.layout.view_tellenix_card_transfer

    /**
     * showErrors runs before onBound, so the listener is notified only after the error state is
     * applied. With no data, the error passed is null.
     */
    override fun bind(holder: CardTransferHolder) {
        holder.showErrors(this.listener, data?.cardError)
        listener?.onBound()
    }

    class CardTransferHolder : BaseCardTransactionModel()

    data class CardTransferData(
        val id: Int = 0,
        val cardError: CardNewError? = null
    )

    interface CardTransferListener : BaseCardTransactionModel.CardFieldsListener {

        fun onBound()
    }
}

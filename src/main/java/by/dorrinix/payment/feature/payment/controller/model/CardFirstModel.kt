/*
 * Renders the form for entering a new card and reports to the listener that adding a credit card
 * is the current payment choice. Errors and the clear flag come from CardFirstData and are applied
 * through BaseCardHolder.
 */
package by.dorrinix.payment.feature.payment.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment.controller.model.base.BaseCardHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CardFirstModel : EpoxyModelWithHolder<CardFirstModel.CardFirstHolder>() {
    @EpoxyAttribute
    var listener: Listener? = null

    @EpoxyAttribute
    var data: CardFirstData? = null

    override fun getDefaultLayout(): Int = R.layout.card_first_view

    override fun bind(holder: CardFirstHolder) {
        val listener = listener
        // A null data shows no card error and passes clear = false.
        holder.showErrors(listener, data?.cardError, data?.clear ?: false)
        // This runs on every bind, not just the first. A rebind caused by new data reports
        // ADD_CREDIT_CARD to the listener again.
        listener?.onPaymentChoose(PaymentChoose.ADD_CREDIT_CARD)
    }

    class CardFirstHolder : BaseCardHolder()

    /**
     * As an Epoxy attribute, a changed id, error or clear flag makes the data unequal to the
     * previous value, which causes a rebind.
     */
    data class CardFirstData(
        val id: Int = 0,
        val cardError: BaseCardHolder.CardError? = null,
        val clear: Boolean = false
    )

    interface Listener : BaseCardHolder.Listener {
        fun onPaymentChoose(paymentChoose: PaymentChoose)
    }
}

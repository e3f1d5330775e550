/*
 * An Epoxy model for the card entry form. On each bind it passes the current errors and clear flag
 * to the CardFormModel holder and reports ADD_CREDIT_CARD to the listener.
 */
package by.dorrinix.payment.feature.payment.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment.controller.model.base.CardFormModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class CardFirstViewModel : EpoxyModelWithHolder<CardFirstViewModel.CardFirstHolder>() {

    @EpoxyAttribute
    var listener: CardFirstListener? = null

    override fun getDefaultLayout() = R.layout.card_first_view

    @EpoxyAttribute
    var data: CardFirstData? = null

    override fun bind(holder: CardFirstHolder) {
        super.bind(holder)

        // With null data, no error is passed and clear falls back to false.
        holder.setErrors(listener, data?.cardError, data?.clear ?: false)
        // This runs on every bind, so the listener hears the same choice again each time Epoxy
        // rebinds this model.
        listener?.onPaymentChoice(PaymentChoose.ADD_CREDIT_CARD)
    }

    /**
     * As a data class it compares by value, so an equal instance leaves the Epoxy attribute
     * unchanged.
     */
    data class CardFirstData(
        val id: Int = 0,
        val cardError: CardFormModel.CardError? = null,
        val clear: Boolean = false
    )

    class CardFirstHolder : CardFormModel()

    interface CardFirstListener : CardFormModel.CardDataListener {
        fun onPaymentChoice(paymentChoose: PaymentChoose)
    }
}

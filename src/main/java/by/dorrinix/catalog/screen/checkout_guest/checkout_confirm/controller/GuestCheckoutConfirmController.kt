/*
 * Builds the guest checkout confirmation list as a sequence of models: shop, order products, an
 * editable order comment field, payment and delivery subtitles, contacts, price, the agreement
 * checkbox and the footer. The order of the add calls in buildModels is the order in which the
 * rows appear. Edits in the comment field are written back into model as a new copied state. The
 * checkbox result is kept in a field that callers read through getUserAgreement.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.controller

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutConfirmController
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRulesGuestBase
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRulesModel_
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener
import app.pickup3.DeliveryEditEpoxyModel
import app.checkout.state.CheckoutGuestFlowStateEntity

class GuestCheckoutConfirmController(
        private val context: Context,
        listener: GuestCheckoutConfirmController.Listener
) : BaseCheckoutConfirmController(context, listener) {

    /**
     * Written only by the rules checkbox listener and starts false, so getUserAgreement reports
     * false until a checked callback arrives.
     */
    private var isUserAgreementCheck: Boolean = false

    /**
     * Overrides the base step so the guest variant of the rules is shown and its checkbox feeds
     * isUserAgreementCheck.
     */
    override fun addConfirmRules() {
        val confirmRulesModel = ConfirmRulesModel_().apply {
            confirmRulesGuest()
            listener(object : ConfirmRulesGuestBase.RulesCheckedListener {
                override fun onChecked(selected: Boolean) {
                    isUserAgreementCheck = selected
                }
            })
        }
        add(confirmRulesModel)
    }

    override fun buildModels() {
        addShopModel()
        addOrderSubtitle()
        addOrderProducts()

        addDivider()

        // Comment input row with a fixed id. It uses the comment title, the current value from
        // model?.deliveryComment, the field key "comment", and sentence-capitalised multi-line
        // input.
        DeliveryEditEpoxyModel().apply {
            id(2L)
            val deliveryFieldData = DeliveryFieldData(
                    R.string.confirm_comment_title,
                    model?.deliveryComment,
                    null,
                    "comment",
                    mutableListOf("comment"),
                    0,
                    listOf(
                            InputMode.CAP_SENTENCES,
                            InputMode.MULTI_LINE
                    )
            )
            setDeliveryFieldData(deliveryFieldData)
            // Shows any pending comment error, and the removeErrorInField callback below clears
            // it.
            setError2(commentError)
            setChangeListener(object : AddressFieldListener {
                override fun removeErrorInField(valueType: String) {
                    commentError = null
                }

                override fun updateNextFocus(lastFocusView: String) {
                }

                override fun getCorrectData(valueType: String): String? {
                    return model?.deliveryComment
                }

                override fun updateField(newValue: String, valueType: String) {
                    // Requires model to be a CheckoutGuestFlowStateEntity, since the cast throws
                    // otherwise. Each edit replaces model with a copy holding the new
                    // orderComment.
                    model = (model as CheckoutGuestFlowStateEntity).copy(orderComment = newValue)
                }
            })
        }.also { add(it) }

        addDividerSpace()
        addOrderPaymentSubtitle()

        addSpace()
        addDividerShadow(4)
        // Courier delivery shows only the formatted price. Any other type, and also a null model,
        // takes the else branch, which pairs the pickup point name with the raw delivery price.
        val deliveryMethodNameText = if (model?.deliveryType == DeliveryType.COURIER) {
            DeliveryTextFormatter.deliveryPriceFirstLine(context, null, price?.deliveryPriceFormatted, null)
        } else {
            val pointName = model?.point?.name
            DeliveryTextFormatter.formatDeliveryPointPrice(context, pointName, price?.deliveryPrice)
        }
        addDeliverySubtitle(deliveryMethodNameText)
        addUserContacts()
        addDividerShadow(5)
        addConfirmPrice()
        addConfirmRules()
        addOrderFooter()
        checkScroll()
    }

    /**
     * Returns the last value passed to the rules checkbox listener, or false if none was passed.
     */
    fun getUserAgreement() = isUserAgreementCheck

    interface Listener : BaseCheckoutConfirmController.Listener
}

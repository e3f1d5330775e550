/*
 * Builds the ordered list of display models for a checkout confirmation screen from the shared
 * checkout state in `model` and the `price` values kept by the base controller. buildModels adds,
 * in order: an optional reorder title and QR block, then either the shop block or a spacer with a
 * divider, the products, and an editable comment field that writes back into `model`. After that
 * come a payment block chosen by payment kind, delivery price text, contacts, the total, the rules
 * and the footer. updatePayment stores the chosen card and asks for a rebuild, and the card block
 * appears only once a card has been set. Whether the payment type is "by_parts" decides both which
 * rules model is added and whether a margin follows it.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller

import android.content.Context
import android.content.res.Resources

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import app.checkout.state.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutConfirmController
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ByPartsModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.TellenixCreditCardModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRulesGuestModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.CreditMsiInfoBase
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.MiniPayModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmQrCodeModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmTitleCheckModel_
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditInfoModel_
import by.dorrinix.catalog.screen.order_info.controller.model.OrderPrimeShopModel_

import u7.CreditCardEntity
import app.credit3.CreditInfoEntity
import app.epoxy.models.DividerModel_
import app.pickup3.DeliveryEditEpoxyModel
import app.ui.LocaleHolder
import app.epoxy.models.SpaceModel
import price.util.PriceUtils

import kotlin.math.roundToInt

/**
 * isReorder only decides whether the check title model heads the list; the listener is passed to
 * the base class and also wired into the rules and MiniPay models.
 */
class CheckoutConfirmController(
    private val context:  Context,
    private val listener: Listener,
    private val isReorder:Boolean
) : BaseCheckoutConfirmController(context, listener) {

    /**
     * Stays null until updatePayment is called; while it is null the debit/raldavia branch adds no
     * payment model at all, not even a space.
     */
    private var payment: CreditCardEntity? = null

    /**
     * A null model or paymentState fails the "by_parts" comparison, so the card rules model is
     * used by default.
     */
    override fun addConfirmRules() {
        if (model?.paymentState?.type == "by_parts") {
            add(ByPartsModel_().apply { confirmRules()  })
        } else {
            add(TellenixCreditCardModel_().apply { confirmRules(); listener(this@CheckoutConfirmController.listener) })
        }
    }

    override fun buildModels() {
        if (isReorder) {
            add(ConfirmTitleCheckModel_().apply {
                id("confirmTitleCheck")
            })
        }
        // A missing model or payment state counts as no online payment, so no QR block is shown.
        val isShowOnlinePayment = model?.paymentState?.isOnlinePayment ?: false
        if (isShowOnlinePayment) {
            add(
                ConfirmQrCodeModel_().apply {
                    id("confirmQrCode")
                    setDeliveryType(model?.deliveryType)
                }
            )
        }


        // Only an explicit false shows the shop block; a null flag takes the spacer-and-divider
        // path.
        if (model?.isPaymentRequired == false) {
            addShopModel()
        } else {
            add(SpaceModel().apply {
                id("space")
                width = RecyclerView.LayoutParams.MATCH_PARENT
                // Converts 10 dp to pixels with the system density, for example 2.75 × 10 = 27.5,
                // which rounds to 28 px.
                height = (Resources.getSystem().displayMetrics.density *
                        10).roundToInt()
                color = R.color.white_three
            })
            DividerModel_().apply {
                id("qr_divider")
            }.addTo(this)
        }

        addOrderSubtitle()
        addOrderProducts()
        addDivider()

        add(DeliveryEditEpoxyModel().apply {
            id(2L)
            setDeliveryFieldData(DeliveryFieldData(
                R.string.confirm_comment_title, model?.deliveryComment, null,
                "comment",
                arrayListOf("comment"),
                inputTypes = listOf(
                    InputMode.CAP_SENTENCES, InputMode.MULTI_LINE
                )
            ))
            // Shows the current comment error, which removeErrorInField below clears once the user
            // edits the field.
            error = commentError
            setChangeListener(object : AddressFieldListener {
                override fun getCorrectData(valueType: String) = model?.deliveryComment

                override fun updateField(newValue: String, valueType: String) {
                    // Needs `model` to be a CheckoutFlowStateModelEntity, because the cast throws
                    // on null or on any other type; assigning the copy replaces the shared state.
                    model = (model as CheckoutFlowStateModelEntity).copy(
                        orderComment = newValue
                    )
                }

                // The comment field moves focus nowhere.
                override fun updateNextFocus(lastFocusView: String) {}

                override fun removeErrorInField(valueType: String) {
                    commentError = null
                }
            })
        })

        addDividerSpace()

        addOrderPaymentSubtitle()

        if (model?.paymentState?.isDebitOrRaldavia == true) {
            payment?.let { card ->
                // The note stays empty when no tellenix card is used
                val str = if (model?.paymentState?.tellenix == null) {
                    null
                } else when (model?.paymentState?.tellenix?.useLoyaltyPoints == true) {
                    true -> {
                        model?.deliveryState?.loyaltyForUse?.run {
                            context.getString(R.string.tellenix_confirm_use_bonus_money,
                                PriceUtils.formatOptionalPrice(model?.deliveryState?.loyaltyForUse))
                        } ?: context.getString(R.string.tellenix_confirm_use_bonus_money_general)
                    }
                    false -> {
                        val entity = model as CheckoutFlowStateModelEntity
                        when {
                            // The max-cashback text is lowercased with the Belarus locale so that
                            // it reads inside the card note.
                            entity.isMaxCashback -> { context.getString(R.string.tellenix_max_cashback, PriceUtils.formatOptionalPrice(entity.cashbackValue)).lowercase(LocaleHolder.BELARUS) }
                            entity.appliedDeliveryPromotion != null -> {
                                // With an applied delivery promotion, the cashback amount comes
                                // from the promotion instead of cashbackValue.
                                context.getString(R.string.tellenix_confirm_add_bonus_money, PriceUtils.formatOptionalPrice(model?.deliveryPromotion?.tallaZa?.cashback?.amount))
                            }
                            else -> { context.getString(R.string.tellenix_confirm_add_bonus_money, PriceUtils.formatOptionalPrice(entity.cashbackValue)) }
                        }
                    }
                }
                add(OrderCreditCardModel2().apply {
                    // The card's own id keys the model, so picking a different card yields a
                    // different model.
                    id(card.id)
                    creditCard = card
                    paymentSystem = model?.paymentState?.type
                    note = str
                    useLoyaltyPoints(model?.paymentState?.tellenix?.useLoyaltyPoints == true)
                    totalPrice(price)
                })
            }
        } else if (model?.paymentState?.isMiniPay == true) {
            // MiniPay shows term and monthly payment only when byParts data exists; otherwise a
            // plain space takes its place.
            model?.paymentState?.byParts?.let { byParts ->
                add(OrderCreditInfoModel_().apply {
                    id("orderCreditInfo")
                    creditInfo = CreditInfoEntity(byParts.term, byParts.monthlyPayment?.amount)
                    totalPrice = PriceUtils.formatPriceString(context, model?.totalPrice?.amount)
                })
            } ?: addSpace()
        } else addSpace()
        addDividerShadow(4)
        if (model?.isPaymentRequired == true) {
            add(OrderPrimeShopModel_().apply { idOrderPrimeShop() })
        }

        // When an old delivery price exists, the old price becomes the main text and the new
        // formatted price is passed separately. For example, old "10" and new "5" give priceText
        // "10" and delivery "5"; without an old price, delivery is null.
        val delivery = if (price?.deliveryOldPrice != null) price?.deliveryPriceFormatted else null
        val priceText = if (price?.deliveryOldPrice != null) price?.deliveryOldPrice else price?.deliveryPriceFormatted
        // Prime and regular courier use different courier texts, and any other type, including
        // null, is shown as a pickup point with its name and price.
        val delivSpannable = when (model?.deliveryType) {
            DeliveryType.COURIER_PRIME -> DeliveryTextFormatter.buildDeliveryText(context, R.string.delivery_price_first_line_with_new_line_prime, priceText, null, delivery)
            DeliveryType.COURIER -> DeliveryTextFormatter.deliveryPriceFirstLine(context, null, priceText, delivery)
            else -> DeliveryTextFormatter.formatDeliveryPointPrice(context, model?.pickupPointState?.name, price?.deliveryPrice)}
        addDeliverySubtitle(delivSpannable)
        addUserContacts()

        addDividerShadow(5)
        addConfirmPrice()
        if (model?.paymentState?.isMiniPay == true) {
            // The MiniPay rules model comes after the total and uses this controller's listener
            // for its rules checks.
            add(MiniPayModel_().apply { creditMsiInfo(); listener(this@CheckoutConfirmController.listener) })
        }
        addConfirmRules()
        // The "by_parts" type gets no rules margin, matching addConfirmRules, which adds
        // ByPartsModel_ for it instead of TellenixCreditCardModel_.
        when {
            model?.paymentState?.type == "by_parts" -> {
            }
            else -> SpaceModel().apply {
                id("rules_margin")
                width = RecyclerView.LayoutParams.MATCH_PARENT
                // An 8 dp margin in pale grey separates the card rules from the footer.
                height = (Resources.getSystem().displayMetrics.density * 8).roundToInt()
                color = R.color.pale_grey
            }.addTo(this)
        }

        addOrderFooter()
        // Runs only after every model, including the footer, has been added.
        checkScroll()
    }

    /**
     * Each call replaces the stored card and triggers a full rebuild through buildModels.
     */
    fun updatePayment(payment: CreditCardEntity) {
        this.payment = payment
        requestModelBuild()
    }

    /**
     * A single implementation serves the base controller, the guest rules model and the credit
     * rules check callbacks.
     */
    interface Listener : BaseCheckoutConfirmController.Listener,
        ConfirmRulesGuestModel.Listener, CreditMsiInfoBase.RulesCheckedListener
}

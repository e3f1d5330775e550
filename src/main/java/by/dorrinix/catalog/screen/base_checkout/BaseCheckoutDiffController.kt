/*
 * Builds the Epoxy list for a checkout whose conditions changed. It shows a title, the products,
 * delivery and payment subtitles with their error lines, a price block and an action button.
 * updateModel stores the flow state, price and products and requests a rebuild. The add helpers
 * read that stored state, and since Epoxy accepts add calls only during a model build, they belong
 * in a subclass's buildModels, in whatever order it picks. canCreateOrder gates both the price
 * block and the action button, and every click goes to the Listener passed in.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.checkout.state.CheckoutFlowState
import app.epoxy.checkout.ActionButtonModel
import app.epoxy.checkout.ActionButtonModel_
import app.epoxy.checkout.HeaderRoundModel_
import app.epoxy.checkout.ReturnToOrderModel
import app.epoxy.checkout.ReturnToOrderModel_
import app.epoxy.models.DividerModel_
import app.epoxy.models.SpaceModel
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.ui.LocaleHolder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ByPartsPriceModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.CheckoutPriceModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.RaldaviaPriceModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrdersTitleModel_
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel2
import com.airbnb.epoxy.EpoxyController
import by.dorrinix.core.utils.Plurals
import util.ViewUtils
import price.util.PriceUtils

abstract class BaseCheckoutDiffController(private val context: Context, private val listener: Listener) :
    EpoxyController() {

    /**
     * Joins the three click contracts, so one object can serve the product, return-to-order and
     * action button models.
     */
    interface Listener : OrderProductModel.ProductInfoListener, ReturnToOrderModel.ReturnToOrderListener,
        ActionButtonModel.ActionButtonListener

    var model: CheckoutFlowState? = null
    var price: OrderTotalPrice? = null
    /**
     * Only updateModel changes this list, through PriceUtils.replaceAll, and addProducts reads it
     * on every build.
     */
    private val products: MutableList<OrderProductEntity> = ArrayList()

    fun updateModel(model: CheckoutFlowState, products: List<OrderProductEntity>, price: OrderTotalPrice?) {
        this.model = model
        PriceUtils.replaceAll(products, this.products)
        this.price = price
        // Schedules buildModels so the list redraws from the new state; without it the screen
        // keeps the old rows.
        requestModelBuild()
    }

    fun addOrderTitle() {
        val modal = OrdersTitleModel_()
        modal.id("ordersTitle")
        modal.setTitle(R.string.shop_change_conditions)
        add(modal)
    }

    fun addReturnToOrder() {
        val model = ReturnToOrderModel_()
        model.returnToOrderId()
        model.listener(listener)
        add(model)
    }

    fun addOrderSubtitle() {
        val model = OrderSubtitleModel2()
        // Using the string resource as the id keeps the id stable across builds.
        model.id(R.string.confirm_diff_order_product_title.toLong())
        model.textRes(R.string.confirm_diff_order_product_title)
        // The error flag is set when either the cart or the validation has any position entries; a
        // null map on either side counts as no error.
        model.paymentError(
            this.model?.cart?.positions?.isNotEmpty() == true ||
                    this.model?.validation?.positions?.isNotEmpty() == true
        )
        add(model)
    }

    fun addProducts() {
        for (i in products.indices) {
            val isFirst = i == 0
            val model = OrderProductModel2()
            val product = products[i]
            model.id(product.productId)
            model.orderProduct = product
            // Only the first row hides its divider; with three products, rows two and three show
            // one.
            model.isDividerVisible = !isFirst
            model.useOrderStatusStyle = false
            add(model)
        }
    }

    fun addPrice() {
        val price = this.price
        // A null price, or any blocking validation, leaves the price block out entirely.
        if (price == null || !canCreateOrder()) return
        // The payment type strings pick the price layout. A null or unknown type uses
        // CheckoutPriceModel_.
        if (model?.paymentState?.type == "by_parts") {
            val modal = ByPartsPriceModel_()
            modal.confirmPrice()
            modal.priceEntity(price)
            add(modal)
        } else if (model?.paymentState?.type == "raldavia") {
            val modal = RaldaviaPriceModel()
            modal.withConfirmPrice()
            modal.setPriceEntity(price)
            add(modal)
        } else {
            val model = CheckoutPriceModel_()
            model.confirmPrice()
            model.priceEntity(price)
            add(model)
        }
    }

    // True when there is no validation result or none of its error lists has entries.
    private fun canCreateOrder(): Boolean {
        // With no validation result at all, the order may be created.
        val validation = model?.validation ?: return true

        // Each list must be present and empty, because null == true is false; a validation with
        // empty positions but a null payment list therefore returns false and hides the price and
        // button.
        return validation.positions?.isEmpty() == true && validation.payment?.isEmpty() == true
                && validation.deliveryTerm?.isEmpty() == true && validation.deliveryPrice?.isEmpty() == true
    }

    fun addActionButton() {
        if (canCreateOrder()) {
            val model = ActionButtonModel_()
            model.actionButtonId()
            // Either flag switches the label to the accept text; otherwise the plain send-order
            // text is used.
            model.textRes(
                if (this.model?.paymentState?.verificationValueRequired == true ||
                    this.model?.isPaymentRequired == true
                ) R.string.button_order_accept_red_script else R.string.button_cart_send_order
            )
            model.listener(listener)
            add(model)
        }
    }

    fun addDivider(height: Int) {
        val model = DividerModel_()
        // The id comes from the height, so two dividers with the same height in one build share an
        // id.
        model.id(height.toLong())
        model.addTo(this)
    }

    fun addSpaceModel(header: Int, spacing: Float) {
        val spaceModel = SpaceModel()
        spaceModel.apply {
            id(header.toLong())
            width(MATCH_PARENT)
            // spacing is in dp and is scaled by the system display density, not the context's; for
            // example, 8f at density 2.0 gives 16 px.
            height(ViewUtils.roundToPx(spacing * Resources.getSystem().displayMetrics.density))
            color(R.color.white_three)
            addTo(this@BaseCheckoutDiffController)
        }
    }

    fun addHeaderRound() {
        val headerRoundModel = HeaderRoundModel_()
        headerRoundModel.headerRoundId()
        add(headerRoundModel)
    }

    fun addDeliveryTitle() {
        var newText: CharSequence? = null
        val address = model?.validation?.address
        // Prime courier text is the formatted delivery price, then the prime time label, then " —
        // " and the coupon day and time, lowercased with LocaleHolder.locale.
        if (model?.deliveryType == DeliveryType.COURIER_PRIME) {
            val price = this.price?.deliveryPriceFormatted
            val day = model?.coupon?.date
            val time = model?.coupon?.time
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(context.getString(R.string.delivery_price_first_line_with_new_line_prime, price))
            spannableStringBuilder.append(", ")
            spannableStringBuilder.append(context.getString(R.string.delivery_prime_diff_time))
            spannableStringBuilder.append(" — ")
            val string = context.getString(R.string.delivery_full_formatted, day, time)
            val lowerString = string.lowercase(LocaleHolder.locale)
            spannableStringBuilder.append(lowerString)
            newText = SpannedString(spannableStringBuilder)
        } else if (model?.deliveryType == DeliveryType.COURIER && (address == null || address.isEmpty())) {
            val price = this.price?.deliveryPriceFormatted
            // When the cart has no delivery term, itemCount is passed in its place.
            val deliveryTerm = if (model?.cart?.deliveryTerm != null) model?.cart?.deliveryTerm else model?.itemCount
            newText =
                DeliveryTextFormatter.deliveryPriceFirstLine(context, deliveryTerm, price, null)
        } else if (model?.deliveryType == DeliveryType.PICKUP_POINT) {
            val pickupPoint = model?.validation?.pickupPoint
            // A pickup point with validation entries shows the generic courier text instead of the
            // point details.
            if (pickupPoint != null && pickupPoint.isNotEmpty()) {
                newText = context.getString(R.string.confirm_delivery_courier)
            } else {
                val name: String? = model?.pickupPointState?.name
                val price = this.price?.deliveryPrice
                val deliveryTerm = if (model?.cart?.deliveryTerm != null) model?.cart?.deliveryTerm else model?.itemCount
                // A missing or zero price shows the free label; for example, a price of 0 gives
                // delivery_free, while 5.5 goes through formatPriceByn.
                val priceFormat = if (price != null && price.toFloat() != 0.0f) PriceUtils.formatPriceByn(context, price) else context.getString(R.string.delivery_free)
                val timeFormat = Plurals.formatPlural(
                    context,
                    deliveryTerm ?: 1,
                    R.string.product_delivery_time_one,
                    R.string.product_delivery_time_two,
                    R.string.product_delivery_time_five
                )
                val title = context.getString(R.string.delivery_point_price_first_line, name)
                // The result is "title — price", followed directly by the time phrase.
                newText = "$title — $priceFormat$timeFormat"
            }
        } else {
            newText = context.getString(R.string.confirm_delivery_courier)
        }
        // Delivery error lines come from model.discount, not from validation, so they can appear
        // even when canCreateOrder is true.
        val deliveryLines = deliveryErrorList
        val deliveryModel = OrderSubtitleModel2()
        deliveryModel.text(newText)
        // The same text is used for both text and title.
        deliveryModel.title(newText)
        deliveryModel.section = OrderSubtitleModel.SubtitleSection.DELIVERY
        deliveryModel.paymentError(deliveryLines.isNotEmpty())
        deliveryModel.lines = deliveryLines
        add(deliveryModel)
    }

    fun addSubtitlePayment() {
        var paymentMethod: Int? = null
        // A null or unlisted type leaves paymentMethod null, and then no payment subtitle is
        // added.
        when (model?.paymentState?.type) {
            "online" -> paymentMethod = R.string.label_filter_product_offer_payment_online
            "terminal" -> paymentMethod = R.string.payment_confirm_other_credit_card
            "cash" -> paymentMethod = R.string.payment_confirm_other_cash
            "cashless" -> paymentMethod = R.string.payment_confirm_cashless
            "raldavia" -> paymentMethod = R.string.payment_confirm_raldavia
            "by_parts" -> paymentMethod = R.string.payment_confirm_credit
        }
        val paymentErrorList = getPaymentErrorList()
        if (paymentMethod != null) {
            val model = OrderSubtitleModel2()
            // The id comes from the string resource, so it stays the same for each payment type.
            model.id(paymentMethod.toLong())
            model.textRes(paymentMethod)
            model.paymentError(paymentErrorList.isNotEmpty())
            model.lines = paymentErrorList
            add(model)
        }
    }

    /**
     * The deliveryPrice entries come first, then the deliveryTerm entries; a missing discount
     * gives an empty list.
     */
    private val deliveryErrorList: List<String>
        get() {
            val ret: MutableList<String> = ArrayList()
            var errorList = model?.discount?.deliveryPrice
            if (errorList != null) ret.addAll(errorList)
            errorList = model?.discount?.deliveryTerm
            if (errorList != null) ret.addAll(errorList)
            return ret
        }

    /**
     * The by-parts monthly payment lines come first, then the installment term lines; each is
     * skipped when null.
     */
    fun getPaymentErrorList(): List<String> {
        val ret: MutableList<String> = ArrayList()
        if (model?.discount?.payment?.byParts?.monthlyPayment != null) {
            ret.addAll(model!!.discount!!.payment!!.byParts!!.monthlyPayment!!)
        }
        if (model?.discount?.installmentTerm != null) {
            ret.addAll(model!!.discount!!.installmentTerm!!)
        }
        return ret
    }

}

/*
 * Fills one ordered-product row of an Epoxy list from an OrderProductEntity. bind first copies the
 * model's attributes into locals. If the product has a non-empty error message, the row is in
 * error mode: most detail views are hidden and the row cannot be clicked. Otherwise it is in
 * normal mode and shows the price, quantity, warranty, delivery, action button and click handlers.
 * After either mode it sets the divider, a background that depends on the order and payment
 * status, a ripple foreground on API 23 and up, and a fixed bottom padding. Views are shown,
 * hidden and re-enabled in each mode because Epoxy reuses holders across rows.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.order.product.OrderProductEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import by.dorrinix.core.utils.Plurals
import views.ViewFinder
import by.dorrinix.catalog.core.format.OfferFormatter
import by.dorrinix.payment.feature.base.context
import price.util.PriceUtils
import ui.util.disable
import ui.util.enable
import ui.util.gone
import ui.util.show
import ui.extensions.setBackgroundResourcePreservePadding
import kotlin.math.roundToInt

abstract class OrderProductModel : EpoxyModelWithHolder<OrderProductModel.OrderProductHolder>() {

    /**
     * Receives taps on the whole row. It is attached through ProductInfoClickListener only in
     * normal mode, and only when it is non-null.
     */
    interface ProductInfoListener {
        fun onProductInfo(orderKey: String, productFullName: String?, productKey: String?)
    }

    /**
     * Receives taps on the shared productReview button. ProductClickListener calls the review
     * method for action type 0 and the reorder method for 1.
     */
    interface OrderActionListener {
        fun onReviewClick(productKey: String?, productFullName: String?)
        fun onReorderClick(productKey: String?, productFullName: String?)
    }

    /**
     * Held in reviewListener and attached to the services view, but only when hasEditAction is
     * also true.
     */
    interface OrderNotifyListener {
        fun onOrderAction(orderKey: String?, actionType: String?)
    }

    @EpoxyAttribute
    @JvmField var productInfoListener: ProductInfoListener? = null
    @EpoxyAttribute
    @JvmField var orderActionListener: OrderActionListener? = null
    @EpoxyAttribute
    @JvmField var reviewListener: OrderNotifyListener? = null
    /**
     * Must be set before bind runs; reading it unset throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var orderProduct: OrderProductEntity
    /**
     * Read only in the confirmed-order error rule, where PAYMENT_CHANGE_BY_USER stops AUTHORIZING
     * from counting as an error.
     */
    @EpoxyAttribute
    @JvmField var actionLogStatus: OrderActionLogStatus? = null
    @EpoxyAttribute
    @JvmField var hasEditAction: Boolean = false
    /**
     * Used only when showReview is false, because review takes precedence on the shared button.
     */
    @EpoxyAttribute
    @JvmField var showReorder: Boolean = false
    @EpoxyAttribute
    @JvmField var showReview: Boolean = false
    /**
     * When true, this overrides the pre-authorized rule and uses the narrowest error condition: a
     * NEW order with AUTH_FAILED.
     */
    @EpoxyAttribute
    @JvmField var isPendingPayment: Boolean = false
    @EpoxyAttribute
    @JvmField var isDividerVisible: Boolean = true
    /**
     * True paints itemView with a status drawable. False paints productLayout white instead.
     */
    @EpoxyAttribute
    @JvmField var useOrderStatusStyle: Boolean = true
    @EpoxyAttribute
    @JvmField var showSelectableBackground: Boolean = true

    override fun getDefaultLayout(): Int = R.layout.order_product_view

    override fun bind(holder: OrderProductHolder) {

        val ctx = holder.context

        // Local copies of the mutable attributes let the later null checks smart-cast, so the
        // listeners can be passed as non-null values.
        val op = orderProduct
        val productInfoListener = productInfoListener
        val orderActionListener = orderActionListener
        val reviewListener = reviewListener
        val actionLogStatus = actionLogStatus
        val hasEditAction = hasEditAction
        val isDividerVisible = isDividerVisible
        val useOrderStatusStyle = useOrderStatusStyle
        val showSelectableBackground = showSelectableBackground
        val showReorder = showReorder
        val showReview = showReview
        val isPendingPayment = isPendingPayment

        // The load is bound to the view and cleared on detach, so a recycled row does not receive
        // an image requested for an earlier product. The placeholder is shown until the image
        // arrives.
        PriceUtils.getRequestManagerForView(holder.productIcon)
                .load(op.productIcon)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(holder.productIcon)
                .clearOnDetach()

        holder.productName.text = op.productFullName

        val errorInformation: String? = op.errorMessage

        // Error mode. Any non-empty errorMessage hides the pricing, warranty, delivery and action
        // views and disables the name and icon.
        if (errorInformation != null && errorInformation.isNotEmpty()) {
            holder.productErrorInformation.show()
            holder.productErrorInformation.text = errorInformation

            holder.productName.disable()
            holder.productIcon.disable()
            holder.productArticle.gone()
            holder.productCost.gone()
            holder.productCostOld.gone()
            holder.productReview.gone()
            holder.services.gone()
            holder.productDelivery.gone()
            holder.productTotalPrice.gone()
            holder.productQuantity.gone()
            holder.productWarranty.gone()
            holder.productNotDeliveredView.gone()
            // The listener and flags are cleared because a reused holder may still carry the row
            // tap handler of a product bound earlier.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            holder.itemView.isFocusable = false
        } else {
            holder.productErrorInformation.gone()

            // Re-enabled here because a holder last bound in error mode or as delivered would
            // otherwise stay disabled.
            holder.productName.enable()
            holder.productIcon.enable()
            holder.productArticle.enable()
            holder.productCost.enable()

            val article = op.article

            if (article == null || article.isEmpty()) {
                holder.productArticle.gone()
            } else {
                holder.productArticle.show()
                holder.productArticle.text = ctx.getString(R.string.label_offer_article_format, article)
            }

            val priceTotalText = PriceUtils.formatPriceByn(ctx, op.totalPrice)

            holder.productTotalPrice.show()
            holder.productTotalPrice.text = priceTotalText
            holder.productTotalPrice.enable()

            val quantity = op.quantity

            holder.productQuantity.show()
            holder.productQuantity.text = ctx.getString(R.string.label_amount_new, quantity)
            holder.productQuantity.enable()

            // The per-item price line appears only when there are several items. For quantity 1
            // only the total shows; for quantity 3 productPrice is shown through
            // mask_price_one_quantity.
            if (quantity < 2) {
                holder.productCost.gone()
            } else {
                val priceText = PriceUtils.formatPriceByn(ctx, op.productPrice)
                holder.productCost.show()
                holder.productCost.text = ctx.getString(R.string.mask_price_one_quantity, priceText)
            }

            val oldPrice = op.oldProductPrice

            // The old price is struck through, and it uses the per-item mask under the same
            // quantity threshold as the current price. For example, quantity 2 wraps it in the
            // mask, while quantity 1 shows the bare formatted price.
            if (oldPrice != null && oldPrice.isNotEmpty()) {

                holder.productCostOld.show()

                val oldCostPriceText = if (quantity > 1)
                    ctx.getString(R.string.mask_price_one_quantity, PriceUtils.formatPriceByn(ctx, oldPrice))
                else
                    PriceUtils.formatPriceByn(ctx, oldPrice)

                holder.productCostOld.text = oldCostPriceText
                holder.productCostOld.paintFlags = holder.productCostOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.productCostOld.gone()
            }

            // A null warranty counts as 0, which shows the "none" text. Any other value, for
            // example 12, is passed to Plurals.formatPlural together with the three month string
            // ids.
            val productWarranty = op.warranty ?: 0

            val warrantyText = ctx.getString(R.string.label_offer_warranty_short) + if (productWarranty == 0)
                " " + ctx.getString(R.string.label_offer_period_warranty_none)
            else
                " " + Plurals.formatPlural(
                        ctx,
                        productWarranty,
                        R.string.warranty_one_month,
                        R.string.warranty_two_month,
                        R.string.warranty_five_month)

            holder.productWarranty.show()
            holder.productWarranty.text = warrantyText
            holder.productWarranty.enable()

            // If both showReview and showReorder are true, review wins. It gets a green background
            // and action type 0; reorder gets orange and action type 1.
            if (showReview) {

                setBackgroundResourcePreservePadding(holder.productReview, R.drawable.bg_button_green)
                holder.productReview.text = ctx.getString(R.string.button_product_review)
                holder.productReview.show()
                holder.productReview.setOnClickListener(ProductClickListener(orderActionListener, op))

            } else if (showReorder) {

                setBackgroundResourcePreservePadding(holder.productReview, R.drawable.bg_button_orange)
                holder.productReview.text = ctx.getString(R.string.button_prpduct_reorder)
                holder.productReview.show()
                holder.productReview.setOnClickListener(ProductClickListener(orderActionListener, op, 1))

            } else {
                // The listener is dropped along with hiding the button, so a recycled holder keeps
                // no stale product.
                holder.productReview.gone()
                holder.productReview.setOnClickListener(null)
            }

            if (hasEditAction && reviewListener != null) {
                holder.services.show()
                holder.services.setOnClickListener(ProductServicesClickListener(reviewListener, op))
            } else {
                holder.services.gone()
            }

            // The row only acts as a button when a listener exists. Otherwise clickability and
            // focus are switched off, though a previously set click listener is not removed here.
            if (productInfoListener != null) {
                holder.itemView.isClickable = true
                holder.itemView.isFocusable = true
                holder.itemView.setOnClickListener(ProductInfoClickListener(productInfoListener, op))
            } else {
                holder.itemView.isClickable = false
                holder.itemView.isFocusable = false
            }

            if (op.isNewFlow)
                holder.productDelivery.gone()

            else {
                val deliveryCity = op.cityDelivery
                val deliveryCountry = op.countryDelivery

                val deliveryText: String

                // The empty text is used only when both city and country are null. If just one is
                // null, that null is still passed to OfferFormatter, with false for the city and
                // true for the country, and the two parts are joined as "city, country".
                if (deliveryCity == null && deliveryCountry == null) {
                    deliveryText = ctx.getString(R.string.label_offer_delivery_empty)
                } else {
                    val cityDeliveryText = OfferFormatter.formatOfferDelivery(ctx, deliveryCity, false)
                    val countryDeliveryText = OfferFormatter.formatOfferDelivery(ctx, deliveryCountry, true)

                    deliveryText = "%s, %s".format(ctx.getString(R.string.label_offer_delivery_city, cityDeliveryText),
                            ctx.getString(R.string.label_offer_delivery_country, countryDeliveryText))
                }

                holder.productDelivery.show()
                holder.productDelivery.text = deliveryText
            }

            // This block must stay after the services and delivery blocks, because it hides those
            // views again after they were shown above. It also disables the remaining detail
            // views.
            if (op.isDelivered == true) {
                holder.productNotDeliveredView.show()
                holder.productName.disable()
                holder.productIcon.disable()
                holder.productArticle.disable()
                holder.productCost.disable()
                holder.productTotalPrice.disable()
                holder.productWarranty.disable()
                holder.services.gone()
                holder.productDelivery.gone()
            } else {
                holder.productNotDeliveredView.gone()
            }
        }

        if (isDividerVisible)
            holder.divider.show()
        else
            holder.divider.gone()

        if (useOrderStatusStyle) {

            val orderPaymentStatus = op.paymentStatus
            val orderStatus = op.orderStatus

            // The pending-payment check runs first, so it overrides preAuthorized. For example,
            // NEW with AUTHORIZING is an error when pre-authorized but not when pending. CONFIRMED
            // with AUTHORIZING is an error unless actionLogStatus is PAYMENT_CHANGE_BY_USER; a
            // null actionLogStatus still counts as an error.
            val hasError = if (isPendingPayment) {
                orderStatus == CartOrderStatus.NEW
                        && orderPaymentStatus == PaymentStatus.AUTH_FAILED
            } else if (op.preAuthorized) {
                orderStatus == CartOrderStatus.NEW
                        && (orderPaymentStatus == PaymentStatus.AUTH_FAILED
                        || orderPaymentStatus == PaymentStatus.AUTHORIZING)
            } else {
                orderStatus == CartOrderStatus.CONFIRMED
                        && (orderPaymentStatus == PaymentStatus.AUTH_FAILED
                        || (orderPaymentStatus == PaymentStatus.AUTHORIZING
                        && actionLogStatus != OrderActionLogStatus.PAYMENT_CHANGE_BY_USER))
            }

            if (hasError)
                holder.itemView.setBackgroundResource(R.drawable.order_middle_error)

            else
                holder.itemView.setBackgroundResource(R.drawable.order_middle_default)

        } else {
            holder.productLayout.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.white_primary))
        }

        // View.setForeground exists only from API 23, so older devices get no ripple. The theme's
        // selectableItemBackground attribute is resolved to a resource id, and the drawable is
        // loaded from that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (showSelectableBackground) {
                val typedValue = TypedValue()
                holder.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                holder.itemView.foreground = ViewFinder.getDrawable(holder.context, typedValue.resourceId)
            } else
                holder.itemView.foreground = null
        }

        // 12 dp is converted to pixels with the system density, for example 2.75 × 12 = 33 px.
        // This runs last because setting a background drawable can replace the view's padding, and
        // setPadding also zeroes the other three sides.
        val insets = (Resources.getSystem().displayMetrics.density * 12f).roundToInt()

        holder.itemView.setPadding(0, 0, 0, insets)
    }

    /**
     * Each view is looked up by its id through ViewHolderModel's viewById delegate.
     */
    class OrderProductHolder : ViewHolderModel() {
        val productIcon: ImageView by viewById(R.id.product_icon)
        val productName: TextView by viewById(R.id.product_name)
        val productArticle: TextView by viewById(R.id.product_article)
        val productTotalPrice: TextView by viewById(R.id.product_total_price)
        val productQuantity: TextView by viewById(R.id.product_quantity)
        val productCost: TextView by viewById(R.id.product_cost)
        val productWarranty: TextView by viewById(R.id.product_warranty)
        val services: TextView by viewById(R.id.services)
        val productReview: Button by viewById(R.id.product_review)
        val divider: View by viewById(R.id.divider)
        val productErrorInformation: TextView by viewById(R.id.product_error_information)
        val productCostOld: TextView by viewById(R.id.product_cost_old)
        val productDelivery: TextView by viewById(R.id.product_delivery)
        val productNotDeliveredView: TextView by viewById(R.id.product_not_delivered)
        val productLayout: ConstraintLayout by viewById(R.id.product_layout)
    }
}

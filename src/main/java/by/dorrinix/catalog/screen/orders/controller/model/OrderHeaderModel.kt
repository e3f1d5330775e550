/*
 * Binds the header row of an order list from an OrderHeader snapshot and two optional listeners.
 * Bind reads the entity to fill in the order number and a cost line chosen by payment type. It
 * then applies foreground, background and action-button state from the flags. Every visual
 * property is set on both sides of each condition because holders are reused across orders. Clicks
 * report the order key to the listeners, or an empty string when the entity or key is null.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCancelModel
import by.dorrinix.ui.base.ViewHolderModel
import cart2.CartOrderEntity
import app.ui.LocaleHolder
import loading.ViewUtils
import price.util.PriceUtils
import ui.util.gone
import ui.util.show

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

import kotlin.math.roundToInt

abstract class OrderHeaderModel : EpoxyModelWithHolder<OrderHeaderModel.OrderHeaderHolder>() {

    override fun getDefaultLayout() = R.layout.order_header_view

    @EpoxyAttribute
    lateinit var orderHeader: OrderHeader

    @EpoxyAttribute
    @JvmField var clickListener: OrderClickListener? = null

    @EpoxyAttribute
    @JvmField var reorderListener: OrderActionListener? = null

    /**
     * Immutable bind input; the entity may be null, in which case the cost falls back to the total
     * line and the background to the default.
     */
    data class OrderHeader(
        val cartOrderEntity: CartOrderEntity?,
        val needClickableForeground: Boolean,
        val needActions: Boolean,
        val needCustomBackground: Boolean,
        val progress: Boolean,
        val isOrderInfo: Boolean
    )

    override fun bind(holder: OrderHeaderHolder) {
        /**
         * Copied into locals so the click lambdas below use the listeners present at this bind.
         */
        val clickListener = clickListener
        val reorderListener = reorderListener
        val headerData = orderHeader
        val orderEntity = headerData.cartOrderEntity

        holder.orderNumber.text =
            holder.itemView.context.getString(
                R.string.label_cart_order_key, orderEntity?.key?.uppercase(
                LocaleHolder.BELARUS)
            )
        /**
         * The payment type picks the cost line. "raldavia" shows term and total, plus the monthly
         * payment outside order info. "by_parts" shows only the monthly payment. Anything else,
         * including a null entity, shows the formatted total.
         */
        val isRaldavia = orderEntity?.paymentType == "raldavia"
        val isMonthPayments = orderEntity?.paymentType == "by_parts"

        if (isRaldavia) {
            // Non-null here because isRaldavia is true only when orderEntity is non-null.
            val h = orderEntity!!.price
            val stringBuilder = StringBuilder().apply {
                append(h.raldaviaTermFormatted)
                append(": ").append(h.orderTotalPrice)
                if (!headerData.isOrderInfo)
                    append("\n")
                    .append(holder.itemView.context.getString(
                        R.string.order_installment_cost,
                        h.monthPayment
                        ))
            }
            holder.orderCost.text = stringBuilder.toString()
        } else if (isMonthPayments) {
            // The !! holds for the same reason as above: the payment type matched only when
            // orderEntity is non-null.
            holder.orderCost.text =
                holder.itemView.context.getString(
                    R.string.order_installment_cost,
                    orderEntity!!.price.monthPayment
                )
        } else {
            // Also reached with a null entity, in which case a null cost is passed to the
            // formatter.
            holder.orderCost.text =
                holder.itemView.context.getString(
                    R.string.order_total_cost,
                    PriceUtils.formatPriceByn(holder.itemView.context, orderEntity?.orderCost)
                )
        }

        holder.itemView.setOnClickListener {
            clickListener?.onReorder(headerData.cartOrderEntity?.key ?: "")
        }

        /**
         * View.setForeground is available on all views only from API 23, so below that this step
         * is skipped.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (headerData.needClickableForeground) {
                val outValue = TypedValue()
                holder.itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                holder.itemView.foreground =
                    ContextCompat.getDrawable(holder.itemView.context, outValue.resourceId)
            } else {
                holder.itemView.foreground = null
            }
        }

        /**
         * Chooses between the error and default backgrounds; a null entity yields a null status,
         * which never equals the checked status, so it gets the default.
         */
        if (headerData.needCustomBackground) {
            val paymentStatus = orderEntity?.paymentStatus
            val isPreAuthorized = orderEntity?.preAuthorized ?: false
            val isPrime = orderEntity?.isPrime ?: false
            val status = orderEntity?.status
            val actionLogStatus = orderEntity?.actionLogStatus
            val isDefaultBackground = if (isPrime) {
                // Prime orders show the error background only when the status is NEW and the
                // payment is AUTH_FAILED.
                status !== CartOrderStatus.NEW || paymentStatus !== PaymentStatus.AUTH_FAILED
            } else if (isPreAuthorized) {
                // && binds tighter than ||, so this shows the error background only when the
                // status is NEW and the payment is AUTH_FAILED or AUTHORIZING.
                status !== CartOrderStatus.NEW || paymentStatus !== PaymentStatus.AUTH_FAILED && paymentStatus !== PaymentStatus.AUTHORIZING
            } else {
                // Shows the error background only when the status is CONFIRMED and the payment is
                // AUTH_FAILED, or AUTHORIZING with an action log other than
                // PAYMENT_CHANGE_BY_USER; for example CONFIRMED, AUTHORIZING with
                // PAYMENT_CHANGE_BY_USER stays default.
                status !== CartOrderStatus.CONFIRMED || paymentStatus !== PaymentStatus.AUTH_FAILED && (paymentStatus !== PaymentStatus.AUTHORIZING || actionLogStatus === OrderActionLogStatus.PAYMENT_CHANGE_BY_USER)
            }
            if (!isDefaultBackground)
                holder.itemView.setBackgroundResource(R.drawable.order_middle_error)
            else
                holder.itemView.setBackgroundResource(R.drawable.order_middle_default)
        } else {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(holder.itemView.context, R.color.white_primary)
            )
        }

        /**
         * With actions, the restart button is shown and its loading state follows the progress
         * flag; without them every action view is hidden and loading is stopped, so a reused
         * holder shows no stale spinner.
         */
        if (headerData.needActions) {
            holder.restartCheckoutFlowView.show()
            holder.restartCheckoutFlowView.setOnClickListener {
                reorderListener?.onOrderAction(headerData.cartOrderEntity?.key ?: "")
            }

            if (headerData.progress) {
                ViewUtils.startLoading(holder.restartCheckoutFlowView)
                holder.progress.show()
            } else {
                ViewUtils.stopLoading(holder.restartCheckoutFlowView)
                holder.progress.gone()
            }
            // A NEW order offers restarting checkout and cancelling; any other status, including
            // that of a null entity, offers reorder and hides cancel.
            if (orderEntity?.status === CartOrderStatus.NEW) {
                holder.restartCheckoutFlowView.setText(R.string.restart_checkout_flow)
                holder.cancelOrderView.run {
                    show()
                    setOnClickListener { reorderListener?.onCancelClick() }
                }
            } else {
                holder.cancelOrderView.gone()
                holder.restartCheckoutFlowView.setText(R.string.reorder_flow)
            }
        } else {
            ViewUtils.stopLoading(holder.restartCheckoutFlowView)
            holder.progress.gone()
            holder.restartCheckoutFlowView.gone()
            holder.cancelOrderView.gone()
        }
        /**
         * Bottom padding of 8dp in pixels, from the system density, applied on every bind.
         */
        val extraMargin = 8 * Resources.getSystem().displayMetrics.density
        holder.itemView.setPadding(0, 0, 0, extraMargin.roundToInt())
    }

    class OrderHeaderHolder : ViewHolderModel() {

        val orderNumber by viewById<TextView>(R.id.order_number)
        val orderCost by viewById<TextView>(R.id.order_cost)
        val restartCheckoutFlowView by viewById<TextView>(R.id.restart_checkout)
        val progress by viewById<View>(R.id.progress)
        val cancelOrderView by viewById<TextView>(R.id.cancel_order)

    }

    /**
     * Called when the whole row is tapped, with the order key or an empty string.
     */
    interface OrderClickListener {
        fun onReorder(orderKey: String)
    }

    /**
     * Adds onOrderAction for the restart or reorder button; onCancelClick, used by the cancel
     * view, comes from the inherited listener.
     */
    interface OrderActionListener : OrderCancelModel.CancelOrderListener {
        fun onOrderAction(orderKey: String)
    }
}

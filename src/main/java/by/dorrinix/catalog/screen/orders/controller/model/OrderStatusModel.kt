/*
 * Binds one order-status row in an Epoxy list. bind copies the model's action log, listener and
 * status text into the holder, then draws the status text and icon. It also picks an error or
 * default background from the cart order's payment state and attaches the click handler. The
 * holder keeps those three values because later redraws read them from the holder, not from the
 * model. When a row is attached and its action log asks for a timer, a RepeatingTask keeps
 * redrawing the text until the row is detached, which cancels it.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.os.Build
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.format.NoOpCallback
import by.dorrinix.catalog.core.format.StatusLogFormatter
import by.dorrinix.catalog.util.RepeatingTask
import by.dorrinix.ui.base.ViewHolderModel
import cart2.CartOrderEntity
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import by.dorrinix.payment.feature.base.context

abstract class OrderStatusModel : EpoxyModelWithHolder<OrderStatusModel.OrderStatusHolder>() {

    /**
     * Must be set before bind, which reads it first. Its payment fields choose the background, and
     * it is handed to the click listener.
     */
    @set:JvmSynthetic lateinit var cartOrderEntity: CartOrderEntity

    @JvmField var listener: OrderStatusListener? = null
    @JvmField var cartOrderActionLog: CartOrderActionLogNew? = null

    @JvmField var statusText: String? = null

    /**
     * Only controls the ripple foreground on API 23 and above. The click listener in bind is set
     * either way.
     */
    @JvmField var clickable = true

    override fun getDefaultLayout() = R.layout.order_status_view

    override fun bind(holder: OrderStatusHolder) {
        holder.apply {
            val order = cartOrderEntity
            val statusListener = this@OrderStatusModel.listener
            val isClickable = clickable
            val cartActionLog = cartOrderActionLog
            val statusText = statusText
            // Stored on the holder so that startTimerIfNeeded and the timer callback can redraw
            // after bind without reaching back into the model.
            listener = statusListener
            this.order = cartActionLog
            this.statusMessage = statusText
            bindFields(cartActionLog, statusListener, statusText)

            orderStatusIcon.setImageResource(
                OrderActionLogStatus.getIcon(cartActionLog?.type, true)
            )

            val actionLogStatus = order.actionLogStatus
            val isPriME = order.isPrime
            val paymentStatus = order.paymentStatus
            val cartOrderStatus = order.status

            // Prime and pre-authorized orders count as failed only while NEW; other orders only
            // once CONFIRMED. Example: a plain CONFIRMED order that is still AUTHORIZING is an
            // error, unless its action log status is PAYMENT_CHANGE_BY_USER, in which case the
            // default background is kept.
            val isAuthError = if (isPriME)
                cartOrderStatus == CartOrderStatus.NEW &&
                    paymentStatus == PaymentStatus.AUTH_FAILED
            else if (order.preAuthorized)
                cartOrderStatus == CartOrderStatus.NEW &&
                    (paymentStatus == PaymentStatus.AUTH_FAILED ||
                        paymentStatus == PaymentStatus.AUTHORIZING)
            else
                cartOrderStatus == CartOrderStatus.CONFIRMED &&
                    (paymentStatus == PaymentStatus.AUTH_FAILED ||
                        (paymentStatus == PaymentStatus.AUTHORIZING &&
                            actionLogStatus != OrderActionLogStatus.PAYMENT_CHANGE_BY_USER))

            if (isAuthError) {
                itemView.setBackgroundResource(R.drawable.order_middle_error)
            } else {
                itemView.setBackgroundResource(R.drawable.order_middle_default)
            }

            // View.setForeground exists only from API 23, so older devices keep whatever
            // foreground the layout sets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isClickable) {
                    val outValue = TypedValue()
                    // Resolves the theme's selectable background to a resource id, so the pressed
                    // ripple follows the current theme.
                    context.theme.resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        outValue,
                        true
                    )
                    itemView.foreground = ContextCompat.getDrawable(context, outValue.resourceId)
                } else {
                    itemView.foreground = null
                }
            }

            itemView.setOnClickListener(
                OrderLinkClickListener(
                    statusListener,
                    order
                )
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: OrderStatusHolder) {
        holder.apply {
            // Stops the periodic redraw so a detached or recycled row is no longer updated.
            // Clearing the field lets the next attach start a fresh task.
            timer?.cancel()
            timer = null
        }
    }

    override fun onViewAttachedToWindow(holder: OrderStatusHolder) {
        startTimerIfNeeded(holder)
    }

    private fun startTimerIfNeeded(holder: OrderStatusHolder) {
        holder.apply {
            // Redraws once right away, so the text is current on attach before the first tick.
            bindFields(order, listener, statusMessage)
            // A null action log, or one without isNeedTimer, gets no task.
            if (order?.isNeedTimer == true) {
                timer = RepeatingTask().apply {
                    restart {
                        // Redraws with the fields stored at bind.
                        bindFields(order, listener, statusMessage)
                    }
                }
            }
        }
    }

    interface OrderStatusListener : StatusLogFormatter.StatusLogListener {
        fun onLinkClicked(link: String)
    }

    class OrderStatusHolder : ViewHolderModel() {

        val orderStatusIcon by viewById<ImageView>(R.id.order_status_icon)
        private val orderStatus by viewById<TextView>(R.id.order_status)

        var order: CartOrderActionLogNew? = null
        var listener: OrderStatusListener? = null
        var statusMessage: String? = null
        var timer: RepeatingTask? = null

        /**
         * Writes the status text into orderStatus through StatusLogFormatter, passing the listener
         * for its status-log callbacks and NoOpCallback as the other callback.
         */
        fun bindFields(
            cartOrder: CartOrderActionLogNew?,
            listener: OrderStatusListener?,
            message: String?
        ) {
            StatusLogFormatter.bindStatusText(
                context,
                orderStatus,
                cartOrder,
                listener,
                message,
                NoOpCallback
            )
        }
    }
}

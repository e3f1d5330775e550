/*
 * Renders an order's action log as a vertical list of OrderStatusView rows inside one Epoxy
 * holder. bind rebuilds every row from cartOrder and records in the holder which row, if any, the
 * timer should update. On attach a RepeatingTask is started with TimerRestartAction, and on detach
 * it is cancelled and dropped. Row callbacks reach the holder, which forwards them to the model's
 * OrderActionListener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.LinearLayout
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.format.StatusLogFormatter.StatusLogListener
import by.dorrinix.catalog.util.RepeatingTask
import by.dorrinix.ui.base.ViewHolderModel
import cart2.CartOrderEntity
import com.airbnb.epoxy.EpoxyModelWithHolder
import extensions.getContext
import app.widget.OrderStatusView

abstract class OrderActionLogModel : EpoxyModelWithHolder<OrderActionLogModel.OrderActionLogHolder>() {
    @JvmField var cartOrder: CartOrderEntity? = null
    @JvmField var listener: OrderActionListener? = null
    @JvmField var needToShowChangePayment: Boolean = false

    override fun bind(holder: OrderActionLogHolder) {
        val order = this.cartOrder
        holder.listener = this.listener
        holder.order = order
        val container = holder.parent
        container.removeAllViews()
        // Timer fields are cleared before the loop because the holder is reused across binds;
        // otherwise a row from a previous order could still be refreshed.
        holder.timerView = null
        holder.timerLog = null
        holder.needsTimer = false
        // A null order or a null log list gives an empty range, so the container stays empty and
        // no timer row is set.
        for (i in order?.actionLogNew?.indices ?: IntRange.EMPTY) {
            val log = order?.actionLogNew?.get(i)
            val isLast = i + 1 == order?.actionLogNew?.size
            // A step is highlighted when it is current and, unless it is last, the next step has
            // not occurred. Example with steps A done, B current and not occurred, and C future: B
            // is highlighted, gets resetDivider because it is not last, skips setIsFuture, and
            // becomes the timer row, while C only gets setIsFuture(true).
            val highlight = if (!isLast) {
                val nextLog = order?.actionLogNew?.get(i + 1)
                log?.current == true && nextLog?.occurred == null
            } else {
                log?.current == true
            }
            val child = OrderStatusView(holder.getContext())
            child.listener = holder
            child.bindStatus(log, order?.paymentType, highlight) {}
            if (log?.isFuture == true || highlight) {
                val fromLast = i == (order?.actionLogNew?.size ?: 0) - 1
                if (!fromLast) {
                    child.resetDivider()
                }
                if (!highlight) {
                    child.setIsFuture(fromLast)
                }
            }
            container.addView(child)
            // The highlighted step that has not happened yet is refreshed by a timer while attached
            if (highlight && (log?.occurred == null)) {
                // If several steps qualify, the last one wins.
                holder.timerView = child
                holder.timerLog = log
                holder.needsTimer = log?.isNeedTimer == true
            }
        }
    }

    override fun onViewAttachedToWindow(holder: OrderActionLogHolder) {
        // No task is created when bind found no pending highlighted row; with needsTimer false the
        // task is still created, but TimerRestartAction skips the rebind.
        if (holder.timerView != null) {
            val timer = RepeatingTask()
            holder.timer = timer
            timer.restart(TimerRestartAction(holder))
        }
    }

    override fun onViewDetachedFromWindow(holder: OrderActionLogHolder) {
        holder.timer?.cancel()
        holder.timer = null
    }

    override fun getDefaultLayout(): Int = R.layout.order_action_log_view

    interface OrderActionListener {
        fun onReplenishCard()
        fun onByPartsInit()
        fun onStatusChanged(orderKey: String, isPrime: Boolean)
        fun onTimerExpired()
        fun onFakeDelivery()
        fun onFlagChanged(isPrime: Boolean)
    }

    class OrderActionLogHolder : ViewHolderModel(), StatusLogListener {
        val parent: LinearLayout by bind(R.id.parent)

        var listener: OrderActionListener? = null
        var order: CartOrderEntity? = null

        var timer: RepeatingTask? = null
        var timerView: OrderStatusView? = null
        var timerLog: CartOrderActionLogNew? = null
        var needsTimer: Boolean = false

        override fun onReplenishCard() {
            listener?.onReplenishCard()
        }

        override fun onByPartsInit() {
            listener?.onByPartsInit()
        }

        override fun onFakeDelivery() {
            listener?.onFakeDelivery()
        }

        /**
         * Payment toggles from a row reach the listener as onFlagChanged.
         */
        override fun onPaymentChanged(mark: Boolean) {
            listener?.onFlagChanged(mark)
        }

        override fun onReasonChanged() {
            listener?.onStatusChanged(order?.key ?: "", order?.isPrime == true)
        }
    }
}

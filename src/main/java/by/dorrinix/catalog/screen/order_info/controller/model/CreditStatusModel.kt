/*
 * Epoxy row showing a credit's payment status, the time it was processed and a button that starts
 * the credit order. bind copies the status into the holder, and while the view is attached a
 * RepeatingTask redraws the time from that copy. Detaching cancels the task, so each attach starts
 * a new one.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.util.RepeatingTask
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cart2.CartOrderCreditEntity
import by.dorrinix.payment.feature.base.context
import java.util.Date

@EpoxyModelClass
abstract class CreditStatusModel : EpoxyModelWithHolder<CreditStatusModel.CreditStatusHolder>() {

    interface CreditStatusListener {
        fun onCreditOrderClick()
    }

    @EpoxyAttribute
    @JvmField var status: CartOrderCreditEntity? = null
    @EpoxyAttribute
    @JvmField var progress: Boolean = false
    @EpoxyAttribute
    @JvmField var listener: CreditStatusListener? = null

    override fun bind(holder: CreditStatusHolder) {
        // Kept on the holder because the timer block reads creditInfo, not the model, when it
        // redraws the time.
        holder.creditInfo = status
        // The formatted text is shown only when a raw status is present; with none, the fixed
        // initial-status string is used.
        status?.creditPaymentStatus?.let {
            holder.creditStatus.text = status?.creditPaymentStatusFormatted
        } ?: run {
            holder.creditStatus.setText(R.string.credit_init_status)
        }
        // A missing processTime falls back to the current moment, so in the timer such a row keeps
        // showing the time of each redraw.
        val initTime = status?.processTime ?: Date()
        holder.showInitTime(initTime)
        holder.creditButton.setText(R.string.button_cart_start_order_credit)
        holder.progressGroup.isVisible = progress
        holder.creditButton.setOnClickListener { listener?.onCreditOrderClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.credit_status_view

    override fun onViewAttachedToWindow(holder: CreditStatusHolder) {
        holder.timer = RepeatingTask().apply {
            restart {
                val initTime = holder.creditInfo?.processTime ?: Date()
                holder.showInitTime(initTime)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: CreditStatusHolder) {
        // Cancelled and cleared so a detached or recycled holder keeps no running task.
        holder.timer?.cancel()
        holder.timer = null
    }

    class CreditStatusHolder : ViewHolderModel() {
        val creditStatus by viewById<TextView>(R.id.credit_status)
        val creditSubheader by viewById<TextView>(R.id.credit_subheader)
        val creditButton by viewById<Button>(R.id.credit_button)
        val progressGroup by viewById<Group>(R.id.progress_group)

        var creditInfo: CartOrderCreditEntity? = null
        var timer: RepeatingTask? = null

        /**
         * Formats the time of day (the formatter's HH:mm) into the credit_init_time template.
         */
        fun showInitTime(initTime: Date) {
            creditSubheader.text = context.getString(
                    R.string.credit_init_time,
                    DateFormatter.formatTime(initTime)
            )
        }
    }
}

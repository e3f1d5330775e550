/*
 * Epoxy row for the CASHLESS method with a fill button. It reuses BaseFillModel's expand, collapse
 * and selection click, and it can hide its divider.
 */
package by.dorrinix.payment.feature.choose_payment.controller.model

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.airbnb.epoxy.EpoxyAttribute

abstract class CashlessUnavailableModel : BaseFillModel<CashlessUnavailableModel.CashlessUnavailableHolder>() {

    /**
     * One listener serves both callbacks: it reports row selection through BaseFillModel.Listener
     * and it handles presses of the fill button.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: Listener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var hideDivider = false

    override fun methodType(): PaymentMethodType {
        return PaymentMethodType.CASHLESS
    }

    override fun bind(holder: CashlessUnavailableHolder) {
        val listener = listener
        val hideDivider = hideDivider

        // Row clicks report CASHLESS. A paymentType of CASHLESS expands the subtitle, and any
        // other value collapses it.
        holder.bindSelection(paymentType, PaymentMethodType.CASHLESS, listener)
        val typedValue = TypedValue()
        holder.context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        holder.fillButton.setOnClickListener {
            listener?.onFillClick()
        }
        // The divider uses GONE rather than INVISIBLE, so a hidden divider takes no space.
        holder.divider.visibility = if (hideDivider) View.GONE else View.VISIBLE
    }

    override fun getDefaultLayout(): Int {
        return R.layout.cashless_unavailable_view
    }

    /**
     * Extends the base listener, so the same object passed to bindSelection also receives
     * onFillClick.
     */
    interface Listener : BaseFillModel.Listener {

        fun onFillClick()
    }

    class CashlessUnavailableHolder : BaseFillModel.BaseFillHolder() {

        val title: TextView by bind(R.id.title)
        val subtitle: TextView by bind(R.id.subtitle)
        val fillButton: Button by bind(R.id.button)
        val divider: View by bind(R.id.divider)
    }
}

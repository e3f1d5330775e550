/*
 * Renders one selectable monthly payment option, showing its amount, its term in months and
 * whether it is selected. bind connects both the radio button and the whole card to a
 * MonthPaymentClickListener. That listener reports a selection through PaymentSelectListener. The
 * selected look is driven entirely by MonthPaymentInfoEntity.isSelected, so the owner must change
 * that flag and rebuild the row for the highlight to move.
 */
package app.credit2

import android.widget.RadioButton
import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import app.credit3.MonthPaymentInfoEntity
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.core.utils.Plurals
import util.ViewUtils

abstract class CreditTermModel : EpoxyModelWithHolder<CreditTermModel.Holder>() {

    /**
     * Must be assigned before bind runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmSynthetic
    lateinit var monthPaymentInfo: MonthPaymentInfoEntity

    @JvmField
    var listener: PaymentSelectListener? = null

    override fun bind(holder: Holder) {
        val tempMonthPayment = monthPaymentInfo
        val tempListener = listener

        holder.term.text = tempMonthPayment.monthlyPayment?.amount
        // A null term is formatted as 0 months, and the plural form is chosen from the one, two
        // and five month resources.
        holder.termMonth.text = Plurals.formatPlural(
            ViewUtils.getContext(holder),
            tempMonthPayment.term ?: 0,
            R.string.credit_one_month,
            R.string.credit_two_month,
            R.string.credit_five_month
        )
        // The radio button gets click type 0 and the card gets click type 1, but both lead to the
        // same listener behaviour.
        holder.checkButton.setOnClickListener(MonthPaymentClickListener(tempMonthPayment, tempListener, 0))
        holder.cardLayout.setOnClickListener(MonthPaymentClickListener(tempMonthPayment, tempListener, 1))

        holder.cardLayout.setBackgroundResource(
            if (tempMonthPayment.isSelected) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal
        )

        // The radio state is set from the entity on every bind, so a recycled view never keeps the
        // previous row's check.
        holder.checkButton.isChecked = tempMonthPayment.isSelected
    }

    override fun getDefaultLayout() = R.layout.model_credit_term

    interface PaymentSelectListener {
        fun onMonthPaymentChanged(monthPaymentInfo: MonthPaymentInfoEntity, isSelected: Boolean)
    }

    class Holder : ViewHolderModel() {
        val cardLayout by viewById<View>(R.id.card_layout)
        val term by viewById<TextView>(R.id.term)
        val termMonth by viewById<TextView>(R.id.term_months)
        val checkButton by viewById<RadioButton>(R.id.check_button)
    }
}

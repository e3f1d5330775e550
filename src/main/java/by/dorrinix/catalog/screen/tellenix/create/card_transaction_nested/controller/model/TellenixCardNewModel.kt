/*
 * Binds the "fill a new card" payment option as a selectable row on the shared card-field layout.
 * Each bind shows the card errors and hides the layout's unused parts. It marks the row checked
 * only when the chosen payment type is ADD_CREDIT_CARD, and expands or collapses the add-card
 * fields to match. Clicks on the row or on its radio button report the selection through the
 * listener.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController.CardNewError
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.base.BaseCardTransactionModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.credit.CreditPaymentType
import ui.util.gone
import ui.util.isGone
import ui.util.isVisible

abstract class TellenixCardNewModel : EpoxyModelWithHolder<TellenixCardNewModel.TellenixCardNewHolder>() {

    @EpoxyAttribute
    @JvmField
    var data: TellenixCardNewData? = null

    @EpoxyAttribute
    @JvmField
    var listener: TellenixCardNewListener? = null

    override fun getDefaultLayout() = R.layout.model_credit_card_add

    override fun bind(holder: TellenixCardNewHolder) {
        val header = data
        // Copied to a local val so that the null checks inside the click lambdas can smart-cast,
        // which the var property would not allow.
        val listener = listener

        holder.showErrors(listener, header?.cardError)

        holder.topDivider.gone()
        holder.brandName.setText(R.string.tellenix_fill_new_card)
        holder.addCardButton.gone()
        holder.explain.gone()

        // Null data gives false, so the row shows unselected and collapsed.
        val isChecked = header?.paymentChoose == CreditPaymentType.ADD_CREDIT_CARD
        holder.dividerOne.gone()
        holder.cardLayout.setBackgroundResource(if (isChecked) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
        holder.checkButton.isChecked = isChecked
        // Tapping the row notifies the listener only while the radio is unchecked, so tapping a
        // row that is already selected sends nothing.
        holder.cardLayout.setOnClickListener {
            if (!holder.checkButton.isChecked && listener != null) {
                listener.onCardSelected()
            }
        }
        // A RadioButton is already checked when its click listener runs, so any tap on it notifies
        // the listener, even if it was checked before.
        holder.checkButton.setOnClickListener {
            if (holder.checkButton.isChecked && listener != null) {
                listener.onCardSelected()
            }
        }
        val layout = holder.addCardLayout
        // Expanding or collapsing only when the current visibility differs keeps a rebind with the
        // same selection from running the change again.
        if (isChecked) {
            //expand
            if (layout != null && layout.isGone) {
                holder.expandAddCard()
            }
        } else {
            //collapse
            if (layout != null && layout.isVisible) {
                holder.collapseAddCard()
            }
        }

        holder.approveRulesText.gone()
        holder.approveRules.gone()
        holder.divider.gone()
    }

    class TellenixCardNewHolder : BaseCardTransactionModel() {

        val topDivider by viewById<View>(R.id.top_divider)
        val brandName by viewById<TextView>(R.id.brand_name)
        val dividerOne by viewById<View>(R.id.divider1)

        val cardLayout by viewById<View>(R.id.card_layout)
        val checkButton by viewById<RadioButton>(R.id.check_button)

        val addCardButton by viewById<View>(R.id.add_card_button)
        val explain by viewById<View>(R.id.explain)
        val approveRulesText by viewById<TextView>(R.id.approve_rules_text)
        val approveRules by viewById<View>(R.id.approve_rules)
        val divider by viewById<View>(R.id.divider)
    }

    interface TellenixCardNewListener : BaseCardTransactionModel.CardFieldsListener {

        fun onCardSelected()
    }

    /**
     * As a data class it is compared by value, so a change in paymentChoose or cardError makes the
     * model differ and be bound again.
     */
    data class TellenixCardNewData(
        val id: Int = 0,
        val paymentChoose: CreditPaymentType? = null,
        val cardError: CardNewError? = null
    )
}

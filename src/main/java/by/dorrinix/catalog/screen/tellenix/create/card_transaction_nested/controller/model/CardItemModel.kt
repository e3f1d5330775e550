/*
 * Binds one saved card row: brand icon and name, expiry text, a selection radio, and a CVV field
 * that appears only for the selected, unexpired card. `bind` sets the holder's card and listener
 * first, because the watchers created once in `bindView` read those fields when the CVV text
 * changes. Both click listeners and the watchers report back through `TellenixCardListener`, and
 * selection comes only from `creditCard.selected`. The rows do not change their own selection
 * state.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import u7.CreditCardEntity
import org.threeten.bp.LocalDate
import ui.util.getTextString
import ui.util.gone
import ui.util.show
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class CardItemModel : EpoxyModelWithHolder<CardItemModel.TellenixCreditCardHolder>() {

    @EpoxyAttribute
    @JvmField
    var tellenixCard: TellenixCard? = null

    @EpoxyAttribute
    @JvmField
    var listener: TellenixCardListener? = null

    override fun bind(holder: TellenixCreditCardHolder) {
        // `tellenixCard` must be set before binding; the `!!` throws if Epoxy binds the model
        // without it.
        val item: TellenixCard = tellenixCard!!
        val host: TellenixCardListener? = listener

        // The holder is reused across cards, so these fields are overwritten on every bind. The
        // CVV watcher then reports the card currently shown.
        holder.listener = host
        holder.creditCard = item.cardEntity

        holder.brandIcon.setImageResource(holder.creditCard.creditCardIcon)
        holder.brandName.setText(holder.creditCard.creditCardBrand)

        val expired = holder.context.getString(
                R.string.payment_card_expired, holder.creditCard.expMonth, holder.creditCard.expYear
        )

        // The card is expired once the first day of the current month is past its expiry month
        val today: LocalDate = LocalDate.now()
        // Example: expiry month 5, current month 6 of the same year gives the 1st of month 6 after
        // the 1st of month 5, so the card is expired. In the same month as its expiry, it is not
        // expired.
        val isExpired = LocalDate.of(today.year, today.month.value, 1)
                .isAfter(LocalDate.of(holder.creditCard.expYearFull, holder.creditCard.expMonth, 1))
        if (isExpired) {
            holder.cardUnavailableText().show()

            // An expired card shows its expiry text and an unavailable notice, both in the warning
            // colour. The notice has null text, so it falls back to the string resource.
            holder.setTextOrRes(holder.context, holder.cardExpired, null, expired)
            holder.setTextOrRes(holder.context, holder.cardUnavailableText(), R.string.credit_card_expired, null)
        } else {
            holder.cardExpired.setText(expired)
            holder.cardUnavailableText().gone()
        }

        holder.checkButton.isChecked = holder.creditCard.selected
        // Mode 0 marks the radio-button click and mode 1 the row click. Both get the expiry flag
        // computed here.
        holder.checkButton.setOnClickListener(TellenixCreditCardClickListener(holder, host, isExpired, 0))

        holder.cardLayout.setBackgroundResource(when (holder.creditCard.selected) {
            true -> R.drawable.bg_payment_selected
            false -> R.drawable.bg_payment_normal
        })
        holder.cardLayout.setOnClickListener(TellenixCreditCardClickListener(holder, host, isExpired, 1))

        // Only a selected, unexpired card shows the CVV input and its image.
        holder.cvvLayout().visibility = when (holder.creditCard.selected && !isExpired) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        holder.cvvImage.visibility = when (holder.creditCard.selected && !isExpired) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Errors are shown only on the selected card. Every other branch clears the error so a
        // reused holder does not keep a stale one.
        if (holder.creditCard.selected) {
            val error: TellenixCardTransactionController.CardNewError? = item.cardError

            when (error?.cardCvvError != null) {
                true -> holder.cvvLayout().setError(error?.cardCvvError)
                false -> {
                    holder.cvvLayout().error = null
                    holder.cvvLayout().clearError()
                }
            }
        } else {
            holder.cvvLayout().error = null
            holder.cvvLayout().clearError()
        }

        // Each bind of the selected card reports the CVV already typed, so the listener has it
        // even without a new keystroke. A null card id is sent as an empty string.
        if (holder.creditCard.selected && host != null) {
            host.onCvvChanged(holder.creditCard.cardId ?: "", holder.cardCvv.getTextString())
        }
    }

    override fun getDefaultLayout(): Int = R.layout.tellenix_model_credit_card

    class TellenixCreditCardHolder : ViewHolderModel() {

        val brandIcon: ImageView by viewById(R.id.brand_icon)

        val brandName: TextView by viewById(R.id.brand_name)

        val cardExpired: TextView by viewById(R.id.card_expired)

        val cardLayout: View by viewById(R.id.card_layout)

        val checkButton: RadioButton by viewById(R.id.check_button)

        val cvvImage: View by viewById(R.id.cvv_image)

        val cardCvvLayout: OnlinerInputLayout by viewById(R.id.card_cvv_layout)

        val cardCvv: TextInputEditTextAutofill by viewById(R.id.card_cvv)

        val cardUnavailable: TextView by viewById(R.id.card_unavailable)

        lateinit var creditCard: CreditCardEntity

        var listener: TellenixCardListener? = null

        lateinit var textWatcher: CallbackTextWatcher
        lateinit var clearErrorWatcher: ViewErrorClearingWatcher


        /**
         * Watchers are added here once per holder rather than in `bind`, so rebinding does not
         * stack duplicate listeners.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)

            textWatcher = CallbackTextWatcher({
                listener?.onCvvChanged(creditCard.cardId ?: "", it.toString())
            })
            cardCvv.addTextChangedListener(textWatcher)

            clearErrorWatcher = ViewErrorClearingWatcher(cvvLayout())
            cardCvv.addTextChangedListener(clearErrorWatcher)
        }

        /**
         * `apply {}` does nothing, so this returns the same layout view.
         */
        fun cvvLayout() = cardCvvLayout.apply {}

        fun cardUnavailableText() = cardUnavailable.apply { }

        // Shows the text if it is not empty, otherwise the string resource, in the warning colour
        fun setTextOrRes(context: Context, view: TextView, res: Int?, text: String?) {
            // An empty or null text falls back to the resource. If both are missing, the view
            // keeps whatever text it already had.
            val myText = if (!text.isNullOrEmpty()) {
                text
            } else {
                res?.let { context.getString(res) }
            }
            myText?.also {
                // The colour span runs from 0 to the full length, covering the whole string.
                view.text = SpannableString(it).apply {
                    setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.watermelon)), 0, length, 0
                    )
                }
            }
        }
    }

    /**
     * Pairs a card with its optional validation error, of which `bind` reads only the CVV error.
     */
    data class TellenixCard(
            val cardEntity: CreditCardEntity,
            val cardError: TellenixCardTransactionController.CardNewError?
    )

    interface TellenixCardListener {
        fun onCvvChanged(cardId: String, cvv: String)
        fun onCardSelected(card: CreditCardEntity, selected: Boolean, expired: Boolean)
    }
}

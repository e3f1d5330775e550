/*
 * Renders a saved payment card row: brand, expiry text (coloured when expired), selection state
 * and a CVV field. The CVV field animates open only when the card is selected, not expired and
 * needs a CVV. Bind copies the listener and card into the holder. The holder's text watchers,
 * registered once in bindView, read these fields to report CVV input and clear errors. Attach and
 * detach set the CVV area straight to the end state for the current card.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.payment.feature.payment.controller.model.base.CardFormModel
import by.dorrinix.ui.base.ViewHolderModel
import ui.util.color
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.creditcards.CreditCardEntity
import org.threeten.bp.LocalDate
import by.dorrinix.payment.feature.base.context
import ui.util.getTextString
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class CreditCardViewModel : EpoxyModelWithHolder<CreditCardViewModel.CreditCardHolder>() {

    @EpoxyAttribute
    var clearInput = false

    /**
     * Only its CVV error is used, and only for the selected card.
     */
    @EpoxyAttribute
    var cardError: CardFormModel.CardError? = null

    @EpoxyAttribute
    var listener: CreditCardListener? = null

    /**
     * DoNotHash keeps this attribute out of Epoxy's hashing, so a change in the entity alone does
     * not mark the model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var creditCardEntity: CreditCardEntity

    override fun getDefaultLayout() = R.layout.card_view

    override fun bind(holder: CreditCardHolder) = bindCreditCard(holder)

    private fun bindCreditCard(holder: CreditCardHolder) {
        val creditCard = creditCardEntity
        val cr = listener
        val error = cardError
        val clear = clearInput

        // The holder's watchers read these fields on every keystroke, so rebinding a recycled
        // holder points them at this card and listener.
        holder.listener = cr
        holder.creditCard = creditCard

        if (creditCard.isSelected && clear) {
            holder.cardCvv.setText("")
        }

        holder.brandIcon.setImageResource(creditCard.creditCardIcon)
        holder.brandName.text = creditCard.creditCardBrand

        val expirationString = holder.context.getString(
            R.string.payment_card_expired,
            creditCard.expMonth,
            creditCard.expYear
        )

        // Expiry is compared at month precision by moving both dates to the first of the month. A
        // card is still valid during its own month and counts as expired from the first day of the
        // next month.
        val currentDate = LocalDate.now()
        val currentPeriod = LocalDate.of(currentDate.year, currentDate.monthValue, 1)
        val cardPeriod = LocalDate.of(creditCard.expYearFull, creditCard.expMonth, 1)

        val isExpired = currentPeriod.isAfter(cardPeriod)

        if (isExpired) {
            holder.cardUnavailable.show()

            // With a null string id, setColoredText colours the expiry text itself.
            holder.setColoredText(holder.context, holder.cardExpired, null, expirationString)
            holder.setColoredText(
                holder.context, holder.cardUnavailable, R.string.credit_card_expired, null
            )
        } else {
            holder.cardExpired.text = expirationString
            holder.cardUnavailable.gone()
        }

        holder.checkButton.isChecked = creditCard.isSelected

        holder.cardLayout.setBackgroundResource(CreditCardUtils.getPaymentBackground(creditCard.isSelected))

        holder.cardLayout.setOnClickListener {
            // The card is read from the holder at click time, while isExpired is the value
            // captured during this bind.
            cr?.onCardStateChanged(holder.creditCard, isExpired, holder.creditCard.isSelected)
        }

        if (creditCard.isSelected && !isExpired && creditCard.cvvRequired) {
            // The open animation runs only if the layout is currently hidden, so rebinding a row
            // that is already open does not restart it.
            if (holder.cvvLayout.isVisible.not()) {
                val parentView = holder.cvvLayout.parent as View
                // Measuring at the parent's exact width with an unspecified height gives the
                // layout's natural height before it is shown. The height is then set to 0 so the
                // expansion starts from collapsed.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                holder.cvvLayout.measure(widthMeasureSpec, heightMeasureSpec)
                val height = holder.cvvLayout.measuredHeight
                holder.cvvLayout.layoutParams?.height = 0
                holder.cvvLayout.show()

                val expandAnimation = CardExpandAnimation(height, holder)

                val density = holder.context.resources.displayMetrics.density
                // The duration is the height in dp used as milliseconds: 144 px at density 3 gives
                // 144 / 3.0 = 48 ms.
                val duration = (height / density).toLong()

                expandAnimation.duration = duration

                holder.cvvLayout.startAnimation(expandAnimation)
            }
        } else {
            // This also runs when the layout is INVISIBLE, and it starts from the last measured
            // height.
            if (holder.cvvLayout.isGone.not()) {
                val height = holder.cvvLayout.measuredHeight
                val collapseAnimation = CardCollapseAnimation(height, holder)

                val density = holder.context.resources.displayMetrics.density
                val duration = (height / density).toLong()

                collapseAnimation.duration = duration

                holder.cvvLayout.startAnimation(collapseAnimation)
            }
        }

        val cvvError = error?.cardCvvError
        // A CVV error is shown only on the selected card; every other case clears the error.
        if (cvvError != null && creditCard.isSelected) {
            holder.cardCvvLayout.error = cvvError
        } else {
            holder.cardCvvLayout.error = null
            holder.cardCvvLayout.clearError()
        }

        if (creditCard.isSelected && cr != null) {
            // Pushes the current CVV text on each bind of the selected card, so the listener has a
            // value even before any typing.
            cr.onCardNumberChanged(creditCard.cardId, holder.cardCvv.getTextString())
        }
    }

    override fun onViewAttachedToWindow(holder: CreditCardHolder) {
        holder.updateLayoutHeight()
    }

    override fun onViewDetachedFromWindow(holder: CreditCardHolder) {
        holder.updateLayoutHeight()
    }

    class CreditCardHolder : ViewHolderModel() {

        val brandIcon by viewById<ImageView>(R.id.brand_icon)
        val brandName by viewById<TextView>(R.id.brand_name)
        val cardExpired by viewById<TextView>(R.id.card_expired)
        val cardUnavailable by viewById<TextView>(R.id.card_unavailable)
        val cardLayout by viewById<View>(R.id.card_layout)
        val cvvLayout by viewById<View>(R.id.cvv_layout)
        val cvvImage by viewById<View>(R.id.cvv_image)
        val cardCvvLayout by viewById<OnlinerInputLayout>(R.id.card_cvv_layout)
        val cardCvv by viewById<TextInputEditTextAutofill>(R.id.card_cvv)
        val checkButton by viewById<RadioButton>(R.id.check_button)

        /**
         * Must be set by bind before a watcher fires or updateLayoutHeight runs; reading it
         * earlier throws.
         */
        lateinit var creditCard: CreditCardEntity

        private lateinit var inputLayoutWatcher: ViewErrorClearingWatcher
        private lateinit var cardNumberWatcher: CallbackTextWatcher

        var listener: CreditCardListener? = null

        /**
         * The watchers are attached once per view binding. They read listener and creditCard at
         * call time, not at registration.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)

            cardNumberWatcher = CallbackTextWatcher({
                listener?.onCardNumberChanged(creditCard.cardId, it.toString())
            })
            cardCvv.addTextChangedListener(cardNumberWatcher)
            inputLayoutWatcher = ViewErrorClearingWatcher(cardCvvLayout)
            cardCvv.addTextChangedListener(inputLayoutWatcher)
        }

        /**
         * A non-empty expirationText takes precedence over stringId. If neither yields text, the
         * view is left unchanged.
         */
        fun setColoredText(context: Context, view: TextView, @StringRes stringId: Int?, expirationText: String?) {
            val text = when {
                expirationText.isNullOrEmpty().not() -> expirationText
                stringId != null -> context.getString(stringId)
                else -> null
            }

            text?.let {
                val content = SpannableString(it)
                content.setSpan(
                    ForegroundColorSpan(context.color(R.color.watermelon)),
                    0,
                    content.length,
                    0
                )

                view.text = content
            }
        }

        /**
         * Repeats bind's month-level expiry check and jumps the CVV layout to its final size
         * without animating.
         */
        fun updateLayoutHeight() {
            val currentDate = LocalDate.now()
            val currentPeriod = LocalDate.of(currentDate.year, currentDate.monthValue, 1)
            val cardPeriod = LocalDate.of(creditCard.expYearFull, creditCard.expMonth, 1)

            val isExpired = currentPeriod.isAfter(cardPeriod)

            if (creditCard.isSelected && !isExpired && creditCard.cvvRequired) {
                cvvLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                cvvLayout.requestLayout()
            } else {
                // Height 0 plus gone matches the state the expand path expects before it measures
                // and opens the layout.
                cvvLayout.layoutParams?.height = 0
                cvvLayout.gone()
                cvvLayout.requestLayout()
            }
        }
    }

    interface CreditCardListener {

        fun onCardNumberChanged(cardId: String, cardNumber: String)

        fun onCardStateChanged(creditCard: CreditCardEntity, isExpired: Boolean, isSelected: Boolean)
    }
}

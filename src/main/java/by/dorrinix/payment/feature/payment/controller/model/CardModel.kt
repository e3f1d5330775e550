/*
 * Renders one saved credit card row with its brand, expiry date, selection state and a CVV field.
 * Expired cards get a red unavailable label, and the CVV area animates open or closed depending on
 * whether the card is selected, not expired and requires CVV. bind stores the card and listener in
 * the holder, and the text watchers installed once in bindView read them to report CVV edits for
 * the card currently shown. updateCardLayout applies the same expiry rule but sets the CVV height
 * directly, without animation.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.content.Context
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.HideErrorTextWatcher
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.payment.core.mapping.entity.CreditCardEntity
import by.dorrinix.payment.feature.payment.controller.model.base.BaseCardHolder
import by.dorrinix.ui.base.KotlinEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.threeten.bp.LocalDate
import timber.log.Timber
import by.dorrinix.payment.feature.base.context

abstract class CardModel : EpoxyModelWithHolder<CardModel.CardHolder>() {
    @EpoxyAttribute
    lateinit var creditCardEntity: CreditCardEntity

    @EpoxyAttribute
    var listener: Listener? = null

    @EpoxyAttribute
    var cardError: BaseCardHolder.CardError? = null

    @EpoxyAttribute
    var clear: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.card_view

    override fun bind(holder: CardHolder) {
        // The attributes are copied to locals so the click listener below captures this bind's
        // values.
        val card = creditCardEntity
        val listener = listener
        val cardError = cardError
        val clear = clear

        // These fields must be set before the CVV is cleared. setText fires the watcher from
        // bindView, which reads both fields.
        holder.listener = listener
        holder.creditCard = card
        // Clearing applies only to the selected card. The emptied text is reported to the listener
        // through the watcher.
        if (card.isSelected && clear) {
            holder.cardCvv.setText("")
        }
        holder.brandIcon.setImageResource(card.creditCardIcon)
        holder.brandName.text = card.creditCardBrand
        val context = holder.context
        val expiringDate = context.getString(
            R.string.payment_card_expired,
            card.expMonth,
            card.expYear
        )
        // A card is expired once the current month is past its expiry month
        val date = LocalDate.now()
        // Both dates are moved to day 1 of their month. With expiry month 3, the card stays valid
        // throughout month 3 and counts as expired from month 4 on. LocalDate.of throws if
        // expMonth is outside 1..12.
        var cardExpired = LocalDate.of(date.year, date.month.value, 1).isAfter(
            LocalDate.of(card.expYearFull, card.expMonth, 1)
        )
        if (cardExpired) {
            // For an expired card, the expiry date is passed as text and the label as a string
            // resource, and both are painted watermelon.
            OnlinerAccount.Type.makeVisible(holder.cardUnavailable)
            holder.setTextWithColor(
                context,
                holder.cardExpired,
                R.color.watermelon,
                null,
                expiringDate
            )
            holder.setTextWithColor(
                context,
                holder.cardUnavailable,
                R.color.watermelon,
                R.string.credit_card_expired,
                null
            )
        } else {
            // Assigning plain text drops any red span left from an earlier bind of this view.
            holder.cardExpired.text = expiringDate
            OnlinerAccount.Type.makeGone(holder.cardUnavailable)
        }
        holder.checkButton.isChecked = card.isSelected
        holder.cardLayout.setBackgroundResource(
            if (card.isSelected) R.drawable.bg_payment_selected
            else R.drawable.bg_payment_normal
        )
        holder.cardLayout.setOnClickListener {
            // Exactly one flag is true: showDialog for a valid card, showError for an expired one.
            listener?.onCardChanged(holder.creditCard, !cardExpired, cardExpired)
        }
        if (card.isSelected && !cardExpired && card.cvvRequired) {
            // The expansion runs only when the CVV area is hidden, so rebinding an already open
            // row does not restart it.
            if (holder.cvvLayout.visibility != View.VISIBLE) {
                val widthSpec = View.MeasureSpec.makeMeasureSpec(
                    (holder.cvvLayout.parent as View).width,
                    View.MeasureSpec.EXACTLY
                )
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // The area is measured at the parent's exact width with unspecified height, which
                // gives its natural height before it is shown.
                holder.cvvLayout.measure(widthSpec, heightSpec)
                val measuredHeight = holder.cvvLayout.measuredHeight
                // The height is set to 0 before the area is made visible, so the growth starts
                // collapsed.
                holder.cvvLayout.layoutParams?.height = 0
                OnlinerAccount.Type.makeVisible(holder.cvvLayout)
                val animation: Animation = object : Animation() {
                    override fun willChangeBounds(): Boolean {
                        return true
                    }

                    override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation
                    ) {
                        // The height grows linearly with the fraction: a measured height of 120 px
                        // at 0.5 gives 60. At the end it becomes WRAP_CONTENT, so later content
                        // changes can resize the area.
                        val newHeight: Int =
                            if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (measuredHeight
                                    * interpolatedTime).toInt()
                        Timber.d("Height = ${holder.cvvLayout.height}, new = $newHeight")
                        // A computed 0 is replaced by 1 px, so the first frame is never exactly 0.
                        holder.cvvLayout.layoutParams?.height = if (newHeight == 0) 1 else newHeight
                        holder.cvvLayout.requestLayout()
                    }
                }
                // The duration in milliseconds equals the height in dp. For example, 120 px at
                // density 2 gives 60 ms.
                animation.duration = (measuredHeight / holder.context.resources.displayMetrics.density).toLong()
                holder.cvvLayout.startAnimation(animation)
            }
        } else
            if (holder.cvvLayout.visibility != View.GONE) {
                // The collapse starts from the last measured height and shrinks linearly to 0. The
                // final frame hides the view instead of assigning a zero height.
                val measuredHeight = holder.cvvLayout.measuredHeight
                val animation: Animation = object : Animation() {
                    override fun willChangeBounds(): Boolean {
                        return true
                    }

                    override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation
                    ) {
                        if (interpolatedTime == 1f) {
                            OnlinerAccount.Type.makeGone(holder.cvvLayout)
                        } else {
                            holder.cvvLayout.layoutParams?.height =
                                measuredHeight - (measuredHeight * interpolatedTime).toInt()
                            holder.cvvLayout.requestLayout()
                        }
                    }
                }
                animation.duration = (measuredHeight / holder.context.resources.displayMetrics.density).toLong()

                holder.cvvLayout.startAnimation(animation)
            }
        // A CVV error is shown only on the selected card. Every other case resets the error in
        // both ways.
        if (card.isSelected && cardError?.cardCvvError != null) {
            holder.cardCvvLayout.setError(cardError.cardCvvError)
        } else {
            holder.cardCvvLayout.error = null
            holder.cardCvvLayout.clearError()
        }
        // After each bind, the selected card reports its current CVV text, so the listener holds
        // the value even if the user never types.
        if (card.isSelected && listener != null) {
            listener.onCardDataChanged(
                card.cardId,
                OnlinerAccount.Type.getTextString(holder.cardCvv)
            )
        }
    }

    /**
     * Sets the final CVV height without animation.
     */
    override fun r1(holder: CardHolder) {
        holder.updateCardLayout()
    }

    /**
     * Sets the final CVV height without animation, like r1.
     */
    override fun s1(holder: CardHolder) {
        holder.updateCardLayout()
    }

    /**
     * onCardChanged fires on a row click. onCardDataChanged fires on every CVV edit and after each
     * bind of the selected card.
     */
    interface Listener {
        fun onCardChanged(creditCard: CreditCardEntity, showDialog: Boolean, showError: Boolean)
        fun onCardDataChanged(cardId: String, cvv: String?)
    }

    class CardHolder : KotlinEpoxyHolder() {
        val brandIcon by bindViewById<ImageView>(R.id.brand_icon)
        val brandName by bindViewById<TextView>(R.id.brand_name)
        val cardLayout by bindViewById<View>(R.id.card_layout)
        val cvvLayout by bindViewById<View>(R.id.cvv_layout)
        val cardExpired by bindViewById<TextView>(R.id.card_expired)
        val checkButton by bindViewById<RadioButton>(R.id.check_button)
        val cvvImage by bindViewById<View>(R.id.cvv_image)
        val cardCvvLayout by bindViewById<OnlinerInputLayout>(R.id.card_cvv_layout)
        val cardCvv by bindViewById<TextInputEditTextAutofill>(R.id.card_cvv)
        val cardUnavailable by bindViewById<TextView>(R.id.card_unavailable)

        /**
         * Both watchers are created and added once per holder in bindView, not on each bind.
         */
        var textWatcher: TextWatcher? = null
        var hideErrorWatcher: HideErrorTextWatcher? = null


        /**
         * The listener and card are rewritten on every bind, so the single watcher follows
         * whichever card the recycled view now shows.
         */
        var listener: Listener? = null
        lateinit var creditCard: CreditCardEntity

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // Each CVV edit reports the current card's id and text. creditCard must be assigned by
            // bind before any edit.
            textWatcher = TextWatcherAdapter({
                listener?.onCardDataChanged(
                    creditCard.cardId,
                    it.toString()
                )
            }).also {
                cardCvv.addTextChangedListener(it)
            }

            hideErrorWatcher = HideErrorTextWatcher(cardCvvLayout).also {
                cardCvv.addTextChangedListener(it)
            }
        }

        /**
         * Uses the same month-based expiry rule as bind. The height is set to WRAP_CONTENT when
         * CVV is needed; otherwise it is set to 0 and the area is made GONE.
         */
        fun updateCardLayout() =
            creditCard.let {
                val date = LocalDate.now()
                val cardExpired = LocalDate.of(date.year, date.month.value, 1)
                    .isAfter(LocalDate.of(it.expYearFull, it.expMonth, 1))
                if (it.isSelected && !cardExpired && it.cvvRequired) {
                    cvvLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    cvvLayout.requestLayout()
                } else {
                    cvvLayout.layoutParams?.height = 0
                    OnlinerAccount.Type.makeGone(cvvLayout)
                    cvvLayout.requestLayout()
                }
            }

        // Uses the given text if it is not empty, otherwise the string resource
        fun setTextWithColor(
            context: Context,
            view: TextView,
            color: Int,
            string: Int?,
            text: String?
        ) {
            // If both text and string are null, the view's text is left unchanged. Otherwise the
            // color span covers the whole string, from 0 to its length.
            var _string = text
            if (_string.isNullOrEmpty()) {
                _string = string?.let { context.getString(it) }
            }
            _string?.let {
                SpannableString(it)
                    .apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, color)),
                            0, length, 0
                        )
                    }.let { view.text = it }
            }
        }

    }
}

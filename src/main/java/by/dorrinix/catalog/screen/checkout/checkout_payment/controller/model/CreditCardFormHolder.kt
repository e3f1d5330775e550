/*
 * Base view holder for a card entry form with number, expiry and CVV inputs inside a collapsible
 * container. bindView finds the container, registers autofill ids on newer platforms and stacks
 * text watchers on each input: error clearing first, then formatting, then focus and card-type
 * handling supplied by the subclass through createCardInfoWatcher. collapseAddCard and
 * expandAddCard animate the container height between zero and its measured size. bindView must run
 * before either of them, since both use addCardLayout and autofillManager.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.autofill.AutofillManager
import android.widget.EditText
import by.dorrinix.catalog.R
import by.dorrinix.catalog.util.CardUtils
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.ui.base.ViewHolderModel.Companion.viewById
import logging.Logger
import by.dorrinix.payment.feature.base.context
import ui.util.getTextString
import ui.util.gone
import ui.util.show

abstract class CreditCardFormHolder : ViewHolderModel() {
    val cardNumberLayout: OnlinerInputLayout by viewById(R.id.card_number_layout)
    val cardNumber: EditText by viewById(R.id.card_number)
    val cardExpiredLayout: OnlinerInputLayout by viewById(R.id.card_expired_layout)
    val cardExpired: EditText by viewById(R.id.card_expired)
    val cardCvvLayout: OnlinerInputLayout by viewById(R.id.card_cvv_layout)
    val cardCvv: EditText by viewById(R.id.card_cvv)

    /**
     * Stays null when the layout has no add_card_layout view; every use goes through a safe call.
     */
    var addCardLayout: View? = null
    /**
     * Only set on API 26 and above, where AutofillManager exists.
     */
    var autofillManager: AutofillManager? = null

    var numberWatcher: ViewErrorClearingWatcher? = null
    var expiredWatcher: ViewErrorClearingWatcher? = null
    var cvvWatcher: ViewErrorClearingWatcher? = null

    var cardNumberFormatter: CardUtils.CardNumberWatcher? = null
    var cardExpiredFormatter: CardUtils.ExpiryDateWatcher? = null
    var cardInfoWatcher: CallbackTextWatcher? = null

    override fun bindView(itemView: View) {
        super.bindView(itemView)

        addCardLayout = itemView.findViewById(R.id.add_card_layout)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager = context().getSystemService(AutofillManager::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setAutofillId exists from API 28; each field takes the manager's next id.
                cardNumber.setAutofillId(autofillManager?.nextAutofillId)
                cardExpired.setAutofillId(autofillManager?.nextAutofillId)
                cardCvv.setAutofillId(autofillManager?.nextAutofillId)
            }
        }

        // Clears the matching layout's error as the user edits that field.
        numberWatcher = ViewErrorClearingWatcher(cardNumberLayout).also {
            cardNumber.addTextChangedListener(it)
        }
        expiredWatcher = ViewErrorClearingWatcher(cardExpiredLayout).also {
            cardExpired.addTextChangedListener(it)
        }
        cvvWatcher = ViewErrorClearingWatcher(cardCvvLayout).also {
            cardCvv.addTextChangedListener(it)
        }

        cardNumberFormatter = CardUtils.CardNumberWatcher().also {
            cardNumber.addTextChangedListener(it)
        }
        cardExpiredFormatter = CardUtils.ExpiryDateWatcher().also {
            cardExpired.addTextChangedListener(it)
        }
        // Registered after the expiry formatter, so it sees the formatted text; once that text is
        // five characters long, focus moves to the CVV field.
        cardExpired.addTextChangedListener(CallbackTextWatcher(afterTextChangedCallback = {
            if (cardExpired.getTextString().length == 5) cardCvv.requestFocus()
        }))

        // Added last on the number field, after error clearing and formatting.
        cardInfoWatcher = createCardInfoWatcher().also {
            cardNumber.addTextChangedListener(it)
        }
    }

    fun clearCardFields(clear: Boolean) {
        if (clear) {
            cardNumber.setText("")
            cardExpired.setText("")
            cardCvv.setText("")
        }
    }

    fun collapseAddCard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager?.cancel()
        }
        // Height before the animation starts; a layout that was never measured gives 0 and
        // therefore a 0 ms animation.
        val initialHeight = addCardLayout?.measuredHeight ?: 0
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame hides the view instead of setting the height to 0, so the last
                // frame's height stays in the params.
                if (interpolatedTime == 1f) {
                    addCardLayout?.gone()
                } else {
                    addCardLayout?.layoutParams?.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    addCardLayout?.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // One millisecond per dp of height, e.g. 480px at density 3 lasts 160 ms.
        animation.duration = (initialHeight / context().resources.displayMetrics.density).toLong()
        addCardLayout?.startAnimation(animation)
    }

    fun expandAddCard() {
        // Measures at the parent's exact width with unbounded height to learn the natural height
        // before the view is shown; bind calls this only when addCardLayout is non-null.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((addCardLayout?.parent as View).width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        addCardLayout?.measure(widthSpec, heightSpec)

        val targetHeight = addCardLayout?.measuredHeight ?: 0
        // Starts at zero height and then becomes visible, so the animation grows it from nothing.
        addCardLayout?.layoutParams?.height = 0
        addCardLayout?.show()
        val animation: Animation = object : Animation() {
            // Guards the autofill request so that it runs once even if the final frame is applied
            // more than once.
            var autofilled = false
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val newHeight = if (interpolatedTime == 1f) {
                    if (!autofilled) {
                        autofilled = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) autofillManager?.requestAutofill(cardNumber)
                    }
                    // Ends on wrap content rather than the measured pixels, so later content
                    // changes can resize the form.
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                Logger.log("Height = ${addCardLayout?.height}, new = $newHeight")
                // A zero height on the first frame is replaced by 1px, e.g. interpolatedTime 0
                // gives 0 and therefore 1.
                addCardLayout?.layoutParams?.height = if (newHeight != 0) newHeight else 1
                addCardLayout?.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // Same rule as collapse: one millisecond per dp of target height.
        animation.duration = (targetHeight / context().resources.displayMetrics.density).toLong()
        addCardLayout?.startAnimation(animation)
    }

    /**
     * Supplies the watcher that runs last on the card number field.
     */
    abstract fun createCardInfoWatcher(): CallbackTextWatcher
}

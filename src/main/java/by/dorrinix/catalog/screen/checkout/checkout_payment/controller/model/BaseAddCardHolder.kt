/*
 * Base Epoxy holder for a card-entry form with number, expiry and CVV fields; subclasses extend it
 * by supplying one extra watcher for the card number. bindView must run first: it attaches
 * autofill IDs, error-hiding and formatting watchers, and the expiry-to-CVV focus jump to the
 * annotation-bound views. collapseCardForm and expandCardForm then animate the height of
 * addCardLayout, and both use the autofill manager captured in bindView to cancel or request
 * autofill. clearCardFields empties the three fields when told a wallet is enabled.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.os.Build
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.autofill.AutofillManager
import android.widget.EditText
import butterknife.BindView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.util.CreditCardUtils
import by.dorrinix.core.common.textwatcher.HideErrorTextWatcher
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.payment.feature.base.context
import by.dorrinix.ui.base.BaseEpoxyHolder
import timber.log.Timber

abstract class BaseAddCardHolder : BaseEpoxyHolder() {

    @BindView(R.id.card_number_layout)
    lateinit var cardNumberLayout: OnlinerInputLayout

    @BindView(R.id.card_expired_layout)
    lateinit var cardExpiredLayout: OnlinerInputLayout

    @BindView(R.id.card_cvv_layout)
    lateinit var cardCvvLayout: OnlinerInputLayout

    @BindView(R.id.card_number)
    lateinit var cardNumber: EditText

    @BindView(R.id.card_expired)
    lateinit var cardExpired: EditText

    @BindView(R.id.card_cvv)
    lateinit var cardCvv: EditText

    /**
     * Nullable, unlike the other bound views, so the animation code reaches it through safe calls;
     * when it is null, both animations start from a height of 0.
     */
    @JvmField
    @BindView(R.id.add_card_layout)
    var addCardLayout: View? = null

    private var cardNumberWatcher: HideErrorTextWatcher? = null
    private var cardExpiredWatcher: HideErrorTextWatcher? = null
    private var cardCvvWatcher: HideErrorTextWatcher? = null
    private var cardNumberFormatWatcher: TextWatcher? = null
    private var cardExpiredFormatWatcher: TextWatcher? = null
    private var adapterWatcher: TextWatcher? = null

    /**
     * Set in bindView only on API 26 and above; otherwise it stays null, and the later cancel and
     * requestAutofill calls do nothing through their safe calls.
     */
    private var autofillManager: AutofillManager? = null

    override fun bindView(itemView: View) {
        super.bindView(itemView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager = context().getSystemService(AutofillManager::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Each field takes a fresh ID from nextAutofillId, in number, expiry, CVV order.
                cardNumber.setAutofillId(autofillManager?.nextAutofillId)
                cardExpired.setAutofillId(autofillManager?.nextAutofillId)
                cardCvv.setAutofillId(autofillManager?.nextAutofillId)
            }
        }

        // Each field is paired with the input layout that wraps it; the error-hiding watchers are
        // added before the formatting ones, and Android calls a field's watchers in the order they
        // were added.
        cardNumberWatcher = HideErrorTextWatcher(cardNumberLayout).also {
            cardNumber.addTextChangedListener(it)
        }
        cardExpiredWatcher = HideErrorTextWatcher(cardExpiredLayout).also {
            cardExpired.addTextChangedListener(it)
        }
        cardCvvWatcher = HideErrorTextWatcher(cardCvvLayout).also {
            cardCvv.addTextChangedListener(it)
        }

        cardNumberFormatWatcher = CreditCardUtils.CreditCardNumberFormattingTextWatcher().also {
            cardNumber.addTextChangedListener(it)
        }
        cardExpiredFormatWatcher = CreditCardUtils.CreditCardExpiredFormattingTextWatcher().also {
            cardExpired.addTextChangedListener(it)
        }

        // Moves focus to the CVV field once the expiry date is complete
        cardExpired.addTextChangedListener(
            TextWatcherAdapter({
                // Runs on every expiry edit: focus jumps whenever the text is exactly 5 characters
                // long, so re-editing a complete date moves focus again, while shorter or longer
                // text leaves focus where it is.
                if (OnlinerAccount.Type.run { cardExpired.getTextString() }.length == 5) {
                    cardCvv.requestFocus()
                }
            })
        )

        // The subclass watcher is attached last, to the card number field only, so it runs after
        // both card number watchers added above.
        adapterWatcher = createTextWatcherAdapter().apply {
            cardNumber.addTextChangedListener(this)
        }
    }

    /**
     * Called once per bindView; the returned watcher listens only to card number edits.
     */
    protected abstract fun createTextWatcherAdapter(): TextWatcherAdapter

    /**
     * A false flag changes nothing; a true flag clears all three fields, and each cleared field
     * counts as an edit, so the watchers attached in bindView run for it.
     */
    fun clearCardFields(isWalletEnabled: Boolean) {
        if (isWalletEnabled) {
            cardNumber.setText("")
            cardExpired.setText("")
            cardCvv.setText("")
        }
    }

    fun collapseCardForm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager?.cancel()
        }

        // Start height comes from the last measure, and each frame shrinks it linearly, e.g. 400
        // px at interpolatedTime 0.25 gives 400 - 100 = 300 px.
        val initialHeight = addCardLayout?.measuredHeight ?: 0

        val closeAnim = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 1f) {
                    // The last frame hides the view through makeGone rather than setting a height;
                    // expandCardForm resets the height to 0 before showing it again.
                    addCardLayout?.let { OnlinerAccount.Type.makeGone(it) }
                } else {
                    addCardLayout?.apply {
                        layoutParams?.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    }?.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // The duration in milliseconds equals the height in density-independent pixels: 300 px at
        // density 2.0 gives 150 ms, so taller forms take longer to animate.
        closeAnim.duration = (initialHeight / context().resources.displayMetrics.density).toLong()
        addCardLayout?.startAnimation(closeAnim)
    }

    fun expandCardForm() {
        // Measures at the parent's exact width with unbounded height, which gives the natural
        // height the form needs even while it is hidden.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((addCardLayout?.parent as View).width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        addCardLayout?.apply {
            measure(widthSpec, heightSpec)
        }

        val expandedHeight = addCardLayout?.measuredHeight ?: 0
        // The height is zeroed before the view is shown, so the first visible frame starts
        // collapsed rather than at its old height.
        addCardLayout?.layoutParams?.height = 0
        addCardLayout?.let { OnlinerAccount.Type.makeVisible(it) }

        val expandAnim = object : Animation() {

            // Autofill is requested only once, when the form is fully expanded
            private var autofillRequested = false

            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Frames before the end scale toward the measured height, e.g. 200 px at 0.5 gives
                // 100 px; the final frame switches to WRAP_CONTENT so the form can resize
                // afterwards.
                val newHeight = if (interpolatedTime == 1f) {

                    if (!autofillRequested) {
                        autofillRequested = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            autofillManager?.requestAutofill(cardNumber)
                        }
                    }

                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (expandedHeight * interpolatedTime).toInt()
                }
                Timber.d("Height = ${addCardLayout?.height}, new = $newHeight")
                addCardLayout?.apply {
                    // Keeps the layout at least one pixel high while expanding
                    layoutParams?.height = if (newHeight == 0) {
                        // With 200 px expanded, any interpolatedTime below 0.005 rounds to 0 and
                        // is raised to 1; the negative WRAP_CONTENT passes through unchanged.
                        1
                    } else {
                        newHeight
                    }
                }?.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // Uses the same rule as collapse: the height in dp becomes the duration in milliseconds.
        expandAnim.duration = (expandedHeight / context().resources.displayMetrics.density).toLong()
        addCardLayout?.startAnimation(expandAnim)
    }

}

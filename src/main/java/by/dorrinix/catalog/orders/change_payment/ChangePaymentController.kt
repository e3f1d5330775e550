/*
 * Builds the Epoxy list for choosing a payment card. When cards exist, the list has a header, one
 * row per saved card and a spacer. After that comes an add-card row and a spacer, unless
 * raldaviaInfo is set. updateList feeds in the cards and the current choice, while onCardSelected
 * and onAddCardLayoutClick rewrite every card's selected flag and the PaymentChoice, and each then
 * requests a rebuild. The listener is cast to ChangePaymentActivity to hide the keyboard and, in
 * onCardAdd, to reach its presenter, so setListener must receive that activity.
 */
package by.dorrinix.catalog.orders.change_payment

import by.dorrinix.catalog.R
import by.dorrinix.catalog.orders.order_info.controller.model.PaymentHeaderModel
import by.dorrinix.catalog.ui.epoxy.models.AddCreditCardModel
import by.dorrinix.catalog.ui.epoxy.models.CreditCardModel
import com.airbnb.epoxy.EpoxyController
import fc.PaymentChoice
import fj.KeyboardUtils
import fj.dpToPx
import gk.BottomSpaceModel
import mb.CreditCard2
import r6.RaldaviaInfo

class ChangePaymentController : EpoxyController() {
    /**
     * Entries are replaced with copies rather than changed in place, and their order sets the
     * order of the card rows.
     */
    private val creditCards: MutableList<CreditCard2> = ArrayList()
    private var paymentChoose: PaymentChoice? = null
    private var selectedCreditCard: CreditCard2? = null
    private var isRaldavia = false
    /**
     * One-shot flag: updateList sets it, and buildModels clears it after the add-card model is
     * built, so only the first build after updateList passes true.
     */
    private var clearCardInput = false
    private var raldaviaInfo: RaldaviaInfo? = null
    private var addCardProgress = false
    private var listener: ChangePaymentListener? = null

    fun onCardSelected(cardId: String, isSelected: Boolean) {
        changeSelected(cardId, isSelected)
    }

    /**
     * Marks only the card whose id matches and clears every other card. Example: for cards A, B,
     * C, onCardSelected("B", true) leaves A false, B true, C false and makes selectedCreditCard B.
     * If no id matches, every card is cleared and selectedCreditCard keeps its old value.
     */
    private fun changeSelected(cardId: String, isSelected: Boolean) {
        listener?.let {
            val changePaymentActivity = it as ChangePaymentActivity
            KeyboardUtils.hideKeyboard(changePaymentActivity)
        }
        paymentChoose = null
        for (i in creditCards.indices) {
            if (cardId == creditCards[i].id) {
                creditCards[i] = creditCards[i].copy(selected = isSelected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = creditCards[i].copy(selected = false)
            }
        }
        requestModelBuild()
    }

    fun updateList(creditCards: List<CreditCard2>, paymentChoose: PaymentChoice?, raldaviaInfo: RaldaviaInfo?) {
        // Appends to the cards already held instead of replacing them, so each call adds its cards
        // to the list.
        this.creditCards.addAll(creditCards)
        clearCardInput = true
        this.paymentChoose = paymentChoose
        isRaldavia = raldaviaInfo != null
        this.raldaviaInfo = raldaviaInfo
        // The first selected card in the passed list wins, and the search covers only this
        // argument, not cards held from earlier calls.
        val selectedIndex = creditCards.indexOfFirst { it.selected }
        selectedCreditCard = if (selectedIndex > -1) creditCards[selectedIndex] else null
        requestModelBuild()
    }

    public override fun buildModels() {
        // Without saved cards neither the header nor any card row is built.
        if (creditCards.isNotEmpty()) {
            PaymentHeaderModel().apply {
                textRes(R.string.title_payment_online_protection_onliner_pay)
                titleRes(R.string.title_payment_online_protection_onliner_pay)
            }.addTo(this)
            creditCards.forEach { card ->
                CreditCardModel().apply {
                    id(card.id)
                    creditCard = card
                    paymentChoice = paymentChoose
                    raldaviaInfo = this@ChangePaymentController.raldaviaInfo
                    listener = this@ChangePaymentController.listener
                }.addTo(this@ChangePaymentController)
            }
            BottomSpaceModel().apply {
                id("space_1")
                width(-1)
                height(8f.dpToPx())
                applyLayoutParams()
            }.addTo(this@ChangePaymentController)
        }
        // When raldaviaInfo is present, neither the add-card row nor its spacer is built.
        if (!isRaldavia) {
            AddCreditCardModel().apply {
                id("addCreditCard")
                clearCardInput = this@ChangePaymentController.clearCardInput
                paymentChoice = paymentChoose
                listener = this@ChangePaymentController.listener
                hasSavedCards = creditCards.isNotEmpty()
                // An empty card list shows the saved-cards header text on the add row, and a
                // non-empty one shows the add-card text.
                textRes = if (creditCards.isEmpty()) R.string.payment_saved_credit_cards_header else R.string.payment_add_card
                progress = addCardProgress
                noSavedCards = creditCards.isEmpty()
            }.addTo(this@ChangePaymentController)
            BottomSpaceModel().apply {
                id("space_3")
                width(-1)
                height(16f.dpToPx())
                applyLayoutParams()
            }.addTo(this@ChangePaymentController)
            // Cleared after the model has read it, so later rebuilds don't wipe the card input
            // again.
            clearCardInput = false
        }
    }

    /**
     * Clears every card selection and selectedCreditCard, so a PaymentChoice and a selected card
     * never stand together. The keyboard stays open only for ADD_CREDIT_CARD.
     */
    private fun setPaymentChoose(paymentChoose: PaymentChoice?) {
        if (paymentChoose != PaymentChoice.ADD_CREDIT_CARD) {
            listener?.let {
                val changePaymentActivity = it as ChangePaymentActivity
                KeyboardUtils.hideKeyboard(changePaymentActivity)
            }
        }
        selectedCreditCard = null
        this.paymentChoose = paymentChoose
        for (i in creditCards.indices) {
            creditCards[i] = creditCards[i].copy(selected = false)
        }
        requestModelBuild()
    }

    fun onAddCardLayoutClick() {
        setPaymentChoose(PaymentChoice.ADD_CREDIT_CARD)
    }

    /**
     * Does nothing without a listener. Otherwise it turns on the presenter's progress and hands
     * the four card fields to AddCreditCardAction through the presenter's fetch call, with
     * AddCreditCardErrorAction as the failure path.
     */
    fun onCardAdd(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String) {
        listener?.let {
            val changePaymentActivity = it as ChangePaymentActivity
            KeyboardUtils.hideKeyboard(changePaymentActivity)
            val presenter = changePaymentActivity.getPresenter2()
            with(presenter) {
                viewState.setProgressVisible(true)
                firebaseRemoteConfig.fetch(AddCreditCardAction(this, cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv), AddCreditCardErrorAction(this), false)
            }
        }

    }

    /**
     * Rebuilds only when the flag actually changes, so repeated calls with the same value cost
     * nothing.
     */
    fun setAddProgress(progress: Boolean) {
        if (addCardProgress != progress) {
            addCardProgress = progress
            requestModelBuild()
        }
    }

    fun setListener(listener: ChangePaymentListener) {
        this.listener = listener
    }
}

/*
 * Builds the payment screen's Epoxy model list from mutable state held in the controller. First
 * comes a subscription summary or a not-active notice, then a header. With no linked cards a
 * first-card form follows; otherwise each linked card gets a row, plus a new-card entry. A pay
 * button comes next, and rules approval only when there are no cards. Public setters change state
 * and call requestModelBuild, while buildModels consumes one-shot state: error sets are reset and
 * the clear flag returns to false after each build.
 */
package by.dorrinix.payment.feature.payment.controller

import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.payment.controller.model.ApproveRulesModel_
import by.dorrinix.payment.feature.payment.controller.model.ApproveRulesViewModel
import by.dorrinix.payment.feature.payment.controller.model.CardFirstModel_
import by.dorrinix.payment.feature.payment.controller.model.CardFirstViewModel
import by.dorrinix.payment.feature.payment.controller.model.CardFirstViewModel.CardFirstData
import by.dorrinix.payment.feature.payment.controller.model.CardModel_
import by.dorrinix.payment.feature.payment.controller.model.CardNewDataModel
import by.dorrinix.payment.feature.payment.controller.model.CardNewDataModel.CardNewData
import by.dorrinix.payment.feature.payment.controller.model.CreditCardViewModel
import by.dorrinix.payment.feature.payment.controller.model.DividerModel_
import by.dorrinix.payment.feature.payment.controller.model.HeaderModel_
import by.dorrinix.payment.feature.payment.controller.model.PayButtonModel_
import by.dorrinix.payment.feature.payment.controller.model.PayButtonViewModel
import by.dorrinix.payment.feature.payment.controller.model.SubPaymentNewModel_
import by.dorrinix.payment.feature.payment.controller.model.SubheaderModel_
import by.dorrinix.payment.feature.payment.controller.model.SubscriptionNotActiveModel.PaymentErrorData
import by.dorrinix.payment.feature.payment.controller.model.SubscriptionNotActiveModel_
import by.dorrinix.payment.feature.payment.controller.model.SubscriptionPaymentModel.SubscriptionPaymentData
import by.dorrinix.payment.feature.payment.controller.model.SubscriptionPaymentModel_
import by.dorrinix.payment.feature.payment.controller.model.base.CardFormModel
import com.airbnb.epoxy.EpoxyController
import app.creditcards.CreditCardEntity
import kotlin.math.roundToInt

/**
 * A null duration becomes 0 and a null text becomes an empty string when the summary model is
 * built.
 */
class PaymentController(private val subscriptionPrice: String,
                        private val subscriptionDuration: Int?,
                        private val subscriptionText: String?): EpoxyController() {


    private val creditCards = mutableListOf<CreditCardEntity>()
    private var paymentChoose: PaymentChoose? = null
    private var payEnable = true
    /**
     * Errors for the linked card named by errorCardId; reset after every build that shows linked
     * cards.
     */
    private var cardErrorId = CardFormModel.CardErrors()
    /**
     * Errors for the first-card or new-card form; reset after every build.
     */
    private var cardError = CardFormModel.CardErrors()
    private var cardFirstData = CardFirstData()
    private var cardNewData = CardNewData()
    private var paymentErrorData = PaymentErrorData()
    private var listener: Listener? = null
    private var selectedCreditCard: CreditCardEntity? = null
    private var errorCardId: String? = null
    /**
     * Set by setPaymentError and passed to the card models for one build only.
     */
    private var clear = false


    override fun buildModels() {

        if (!paymentErrorData.isPaymentError) {
            SubscriptionPaymentModel_()
                .idSubscriptionPayment()
                .setData(SubscriptionPaymentData(subscriptionPrice,
                                                 subscriptionDuration ?: 0,
                                                 subscriptionText ?: "")
                )
                .addTo(this)
        } else {
            SubscriptionNotActiveModel_()
                .id("subscriptionNotActive")
                .subtitleRes(if (paymentErrorData.fromLinkedCard) {
                    R.string.subscription_not_active_from_linked_card_description
                } else {
                    R.string.subscription_not_active_from_new_card_description
                })
                .addTo(this)
        }

        HeaderModel_()
            .id("header")
            .headerTextRes(if (creditCards.isEmpty()) R.string.new_card else R.string.linked_cards)
            .addTo(this)

        if (creditCards.isEmpty()) {
            SubheaderModel_()
                .idSubheader()
                .setSubheaderText(null)
                .addTo(this)

            // The id is bumped on every build, for example 3 then 4, so the form always gets fresh
            // data carrying the current error and clear flag.
            cardFirstData = CardFirstData(cardFirstData.id + 1, cardError, clear)
            CardFirstModel_()
                .idCardFirst()
                .setListener(listener)
                .setCardData(cardFirstData)
                .addTo(this)
            // Resets clear as soon as the first-card form has received it.
            clear = false
        } else {
            // Each row uses cardId as its Epoxy id; only the card matching errorCardId gets
            // cardErrorId, and every other card gets an empty error set.
            creditCards.forEach {
                CardModel_()
                    .id(it.cardId)
                    .creditCard(it)
                    .listener(listener)
                    .setCardError(if (it.cardId == errorCardId) cardErrorId else CardFormModel.CardErrors())
                    .setClear(clear)
                    .addTo(this)
            }
            // Resetting the errors means a linked-card error shows for one build; errorCardId
            // stays set, but later builds pass empty errors.
            cardErrorId = CardFormModel.CardErrors()

            // cardId and progress are kept while the current error and clear flag are taken in.
            cardNewData = CardNewData(cardNewData.cardId, cardError, clear, cardNewData.progress)
            SubPaymentNewModel_()
                .id("cardNew")
                .paymentChoose(paymentChoose)
                .listener(listener)
                .data(cardNewData)
                .addTo(this)

            // The "divider" id is reused further down, but the two branches are exclusive, so ids
            // never collide in one build.
            DividerModel_()
                .id("divider")
                .addTo(this)
        }
        cardError = CardFormModel.CardErrors()
        PayButtonModel_()
            .idPayButton()
            .setEnable(payEnable)
            .setPrice(subscriptionPrice)
            .setPadding(((if (creditCards.isEmpty()) 20 else 16) * Resources.getSystem().displayMetrics.density).roundToInt())
            .setListener(listener)
            .addTo(this)
        if (creditCards.isEmpty()) {
            DividerModel_()
                .id("divider")
                .addTo(this)

            ApproveRulesModel_()
                .idApproveRules()
                .setListener(listener)
                .addTo(this)
        }
        // The linked-card branch does not reset clear itself, so it is reset here.
        if (clear) clear = false
    }

    /**
     * The listener is notified first. Only the matching card takes the selected value and all
     * others are deselected; selectedCreditCard points at the match even when selected is false,
     * and it keeps its old value if no card matches.
     */
    private fun changeSelected(cardId: String, selected: Boolean) {
        listener?.onSelectionChanged()
        paymentChoose = PaymentChoose.CREDIT_CARD
        for (i in 0 until creditCards.size) {
            if (cardId == creditCards[i].cardId) {
                creditCards[i] = creditCards[i].copy(isSelected = selected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = creditCards[i].copy(isSelected = false)
            }
        }
        requestModelBuild()
    }

    fun onCardSelected(cardId: String, selected: Boolean) {
        changeSelected(cardId, selected)
    }

    fun onAddCardLayoutClick() {
        // Switches to adding a card and deselects every linked card; unlike changeSelected, it
        // does not notify the listener.
        selectedCreditCard = null
        paymentChoose = PaymentChoose.ADD_CREDIT_CARD
        for (i in 0 until creditCards.size) {
            creditCards[i] = creditCards[i].copy(isSelected = false)
        }
        requestModelBuild()
    }

    /**
     * Show errors on payment fields: on the linked card with [errorCardId] if it is set, else on the new card form.
     */
    fun showCardError(cardError: CardFormModel.CardErrors, errorCardId: String?) {
        // With a card id, only the linked-card errors change; otherwise the id is cleared and the
        // form errors are set.
        if (errorCardId != null) {
            this.errorCardId = errorCardId
            cardErrorId = cardError
        } else {
            this.errorCardId = null
            this.cardError = cardError
        }
        requestModelBuild()
    }

    /**
     * Set user't credit cards.
     */
    fun setCards(cards: List<CreditCardEntity>, paymentChoose: PaymentChoose?) {
        // Replaces the list wholesale; selection comes from the entities, and selectedCreditCard
        // is left unchanged.
        creditCards.clear()
        creditCards.addAll(cards)
        this.paymentChoose = paymentChoose
        requestModelBuild()
    }

    fun updateRulesChecked(payEnable: Boolean) {
        // Controls whether the pay button is enabled.
        this.payEnable = payEnable
        requestModelBuild()
    }


    fun setListener(listener: Listener?) {
        // Triggers no rebuild, so models receive the listener on the next build.
        this.listener = listener
    }

    fun setPaymentError(clear: Boolean) {
        // Whether paymentChoose is CREDIT_CARD is captured now, so later choice changes do not
        // alter the message until the next call.
        paymentErrorData = PaymentErrorData(clear, paymentChoose == PaymentChoose.CREDIT_CARD)
        this.clear = clear
        requestModelBuild()
    }

    /**
     * Joins every model's listener interface, so a single object can be passed to all models;
     * onSelectionChanged is called from changeSelected before selection state is updated.
     */
    interface Listener:
        CreditCardViewModel.CreditCardListener,
        CardNewDataModel.CardNewListener,
        ApproveRulesViewModel.OnRulesCheckedListener,
        CardFirstViewModel.CardFirstListener,
        PayButtonViewModel.PayButtonListener {
        fun onSelectionChanged()
    }

}

/*
 * Holds the state of the saved-card payment list and renders it as Epoxy models. The output is
 * either an error row alone, or a placeholder, one row per card and an add-card row. Every mutator
 * updates fields and then calls requestModelBuild, and buildModels later draws from that state.
 * Selection lives both in each card's isSelected flag and in selectedCreditCard, and paymentChoose
 * set to ADD_CREDIT_CARD marks add-card mode. The listener is passed to the card and add-card
 * models, so their callbacks reach it.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCardAddModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCardAddModel
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCreditCardModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCreditCardModel
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaErrorModel2
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaPlaceholderModel_
import com.airbnb.epoxy.EpoxyController
import app.credit.CreditPaymentType
import u7.CreditCardEntity
import lists.replaceAll

class RaldaviaPaymentController : EpoxyController() {
    /**
     * Entries are replaced with copy(isSelected = …) rather than changed in place, so each
     * selection change puts new card objects into the list.
     */
    private val creditCards = mutableListOf<CreditCardEntity>()
    /**
     * Null in add-card mode or when no card is selected; getSelectedCard and getPaymentType read
     * it.
     */
    private var selectedCreditCard: CreditCardEntity? = null
    private var paymentChoose: CreditPaymentType? = null
    internal var listener: Listener? = null
    private var isExpiredCard = false
    private var addCardProgress = false
    private var clearCardInput = false
    private var raldaviaPrice: RaldaviaPriceContainer? = null
    /**
     * Once set, this message replaces the whole list in buildModels, and nothing in this class
     * clears it.
     */
    private var raldaviaErrorMessage: String? = null
    private var installmentPriceIsDifferent = false

    /**
     * Fires onSelectionReset first, then leaves add-card mode and gives only the card with the
     * matching id the passed flag, unselecting all the others. Example: cards a and b with b
     * selected, and a call with "a", true, false, select a and clear b, with selectedCreditCard
     * becoming a. With an unknown id, every card is unselected and selectedCreditCard keeps its
     * old value.
     */
    private fun changeSelected(cardSelectedId: String?, selected: Boolean, isExpiredCard: Boolean) {
        listener?.onSelectionReset()
        this.isExpiredCard = isExpiredCard
        this.paymentChoose = null

        for (i in 0 until creditCards.size) {
            val card = creditCards[i]
            if (cardSelectedId == card.id) {
                creditCards[i] = card.copy(isSelected = selected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = card.copy(isSelected = false)
            }
        }

        requestModelBuild()
    }

    override fun buildModels() {
        if (raldaviaErrorMessage != null) {
            add(
                RaldaviaErrorModel2()
                    .addRaldaviaError()
                    .setErrorMessage(raldaviaErrorMessage!!)
            )
        } else {
            add(
                RaldaviaPlaceholderModel_()
                    .addPaymentPlaceholder()
                    .setEmpty(creditCards.isEmpty())
                    .setInstallmentPriceIsDifferent(installmentPriceIsDifferent)
            )

            // Keying each card model by its id lets Epoxy match rows across builds.
            creditCards.forEach {
                add(
                    RaldaviaCreditCardModel_()
                        .id(it.id)
                        .setCreditCard(it)
                        .setPaymentChoice(paymentChoose)
                        .setRaldaviaPrice(raldaviaPrice)
                        .setListener(listener)
                )
            }

            // A divider is shown only when at least one card row sits above.
            add(
                RaldaviaCardAddModel_()
                    .addRaldaviaCard()
                    .setClear(clearCardInput)
                    .setRaldaviaPrice(raldaviaPrice)
                    .setPaymentChoice(paymentChoose)
                    .setListener(listener)
                    .setWithDivider(creditCards.isNotEmpty())
                    .setAddCardProgress(addCardProgress)
                    .setIsEmptyCards(creditCards.isEmpty())
            )

            // the card input is cleared only on the build right after the request
            if (clearCardInput) {
                clearCardInput = false
            }
        }
    }

    fun getRaldaviaError(): String? {
        return raldaviaErrorMessage
    }

    /**
     * "raldavia" only while a saved card is selected. In add-card mode this is null.
     */
    fun getPaymentType(): String? {
        return if (selectedCreditCard != null) {
            "raldavia"
        } else {
            null
        }
    }

    fun getSelectedCard(): CreditCardEntity? {
        return selectedCreditCard
    }

    fun haveRaldaviaError(): Boolean {
        return raldaviaErrorMessage != null
    }

    /**
     * Holds the flag from the last card selection; onAddCardLayoutClick resets it, while
     * updateList leaves it as it was.
     */
    fun isCardExpired(): Boolean {
        return isExpiredCard
    }

    /**
     * Enters add-card mode by clearing the expiry flag, the selected card and every card's flag,
     * so getPaymentType then returns null.
     */
    fun onAddCardLayoutClick() {
        isExpiredCard = false
        selectedCreditCard = null
        paymentChoose = CreditPaymentType.ADD_CREDIT_CARD

        for (i in 0 until creditCards.size) {
            creditCards[i] = creditCards[i].copy(isSelected = false)
        }

        requestModelBuild()
    }

    fun onCardSelected(cardId: String, selected: Boolean, isExpiredCard: Boolean) {
        changeSelected(cardId, selected, isExpiredCard)
    }

    fun setAddProgress(addProgress: Boolean) {
        addCardProgress = addProgress
        requestModelBuild()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun showRaldaviaError(raldaviaError: String) {
        this.raldaviaErrorMessage = raldaviaError
        requestModelBuild()
    }

    fun updateList(creditCards: List<CreditCardEntity>, paymentChoose: CreditPaymentType?, raldaviaPrice: RaldaviaPriceContainer?, clearCardInput: Boolean, installmentPriceIsDifferent: Boolean) {
        this.raldaviaPrice = raldaviaPrice
        replaceAll(creditCards, this.creditCards)
        this.installmentPriceIsDifferent = installmentPriceIsDifferent

        // The selection is taken from the incoming list: the first card flagged isSelected, and
        // only when paymentChoose is null. Example: for [a, b(selected)] with null, b is selected;
        // with ADD_CREDIT_CARD, selectedCreditCard is null although b keeps its flag.
        val selectedIndex = creditCards.indexOfFirst { it.isSelected }
        selectedCreditCard = if (selectedIndex > -1 && paymentChoose == null) creditCards[selectedIndex] else null

        this.clearCardInput = clearCardInput
        this.paymentChoose = paymentChoose
        requestModelBuild()
    }

    /**
     * Adds onSelectionReset to both model callbacks; changeSelected calls it before it changes any
     * selection.
     */
    interface Listener : RaldaviaCardAddModel.CardAddCallback, RaldaviaCreditCardModel.CreditCardCallback {
        fun onSelectionReset()
    }
}

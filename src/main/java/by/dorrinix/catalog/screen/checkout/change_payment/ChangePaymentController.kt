/*
 * Keeps the change-payment state in fields and rebuilds the list from them. updateList loads the
 * cards and mode from the presenter, and the selection and progress calls change the fields. Each
 * change ends in requestModelBuild, so buildModels reads the new state.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardModel
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel2
import com.airbnb.epoxy.EpoxyController
import u7.CreditCardEntity
import app.epoxy.models.SpaceModel
import app.credit.CreditPaymentType
import price.util.PriceUtils
import kotlin.math.roundToInt

/**
 * Epoxy controller that lists saved cards, then the add-card form. The form is hidden whenever
 * raldavia info was passed to the last updateList.
 */
class ChangePaymentController : EpoxyController() {

    /**
     * The listener given to setListener is handed to every card model and to the add-card form,
     * and this controller itself calls its addCard and onPaymentReset.
     */
    interface ChangePaymentListener : CreditCardAddModel.CreditCardAddCallback, CreditCardModel.CardSelectionListener {
        fun addCard(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String)

        fun onPaymentReset()
    }

    /**
     * Local copy of the cards, refilled by updateList and rewritten in place with isSelected
     * copies whenever the selection changes.
     */
    private val creditCards = ArrayList<CreditCardEntity>()

    private var listener: ChangePaymentListener? = null

    private var selectedCreditCard: CreditCardEntity? = null

    private var paymentChoose: CreditPaymentType? = null

    private var addCardProgress = false

    /**
     * Set by updateList and read once by the add-card form as clearFields, then reset in
     * buildModels so later rebuilds keep what the user typed.
     */
    private var clearCardInput = false

    private var raldaviaInfo: RaldaviaCreditCardInfo? = null

    private var isRaldavia = false

    public override fun buildModels() {
        if (creditCards.isNotEmpty()) {

            // The string resource id doubles as the model id, so the subtitle keeps the same id
            // across rebuilds.
            OrderSubtitleModel2()
                .withId(R.string.title_payment_online_protection_onliner_pay.toLong())
                .textRes(R.string.title_payment_online_protection_onliner_pay)
                .addTo(this)

            for (card in creditCards) {
                CreditCardModel2().apply {
                    id(card.id)
                    creditCard = card
                    selectedMethod = paymentChoose
                    raldaviaInfo(this@ChangePaymentController.raldaviaInfo)
                    listener = this@ChangePaymentController.listener
                }.addTo(this)
            }

            // Height is 8 dp turned into pixels with the system display density; for example,
            // density 2.75 gives 22 px.
            SpaceModel()
                .id("space_1")
                .width(-1)
                .height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
                .color(R.color.white_three)
                .addTo(this)
        }

        // Raldavia mode shows only the cards, with no add-card form.
        if (!isRaldavia) {
            val title =
                if (creditCards.isEmpty()) R.string.payment_saved_credit_cards_header else R.string.payment_add_card

            // Inputs are locked while a card is being added, autofill is offered only when there
            // are no saved cards, and the top divider appears only under a card list.
            CreditCardAddModel_()
                .id("addCreditCard")
                .clearFields(clearCardInput)
                .paymentType(paymentChoose)
                .callback(listener)
                .topDividerVisible(creditCards.isNotEmpty())
                .titleRes(title)
                .editable(!addCardProgress)
                .autofillEnabled(creditCards.isEmpty())
                .addTo(this)

            SpaceModel()
                .id("space_3")
                .width(-1)
                .height((Resources.getSystem().displayMetrics.density * 20f).roundToInt())
                .color(R.color.white_three)
                .addTo(this)

            // Reset only on builds that show the form, so in raldavia mode the flag stays set
            // until a later build without raldavia info.
            clearCardInput = false
        }
    }

    fun updateList(creditCards: List<CreditCardEntity>, paymentChoose: CreditPaymentType?, raldaviaInfo: RaldaviaCreditCardInfo?) {
        PriceUtils.replaceAll(creditCards, this.creditCards)

        clearCardInput = true
        this.paymentChoose = paymentChoose

        isRaldavia = raldaviaInfo != null
        this.raldaviaInfo = raldaviaInfo

        // indexOfFirst gives -1 when no card is selected, which leaves selectedCreditCard null.
        val selectPosition = creditCards.indexOfFirst { it.isSelected }
        selectedCreditCard = if (selectPosition > -1) creditCards[selectPosition] else null

        requestModelBuild()
    }

    fun setListener(listener: ChangePaymentListener) {
        this.listener = listener
    }

    fun setAddProgress(addCardProgress: Boolean) {
        // Rebuilds only when the flag actually changes, so repeated calls with the same value do
        // nothing.
        if (this.addCardProgress != addCardProgress) {
            this.addCardProgress = addCardProgress
            requestModelBuild()
        }
    }

    fun onCardSelected(cardId: String, selected: Boolean) = changeSelected(cardId, selected)

    fun onCardAdd(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String) {
        listener?.addCard(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv)
    }

    fun onAddCardLayoutClick() = setPaymentChoose(CreditPaymentType.ADD_CREDIT_CARD)

    /**
     * onAddCardLayoutClick passes ADD_CREDIT_CARD, so that path skips onPaymentReset. Every path
     * still clears the selected card and each card's isSelected.
     */
    private fun setPaymentChoose(value: CreditPaymentType?) {
        if (value != CreditPaymentType.ADD_CREDIT_CARD) {
            listener?.onPaymentReset()
        }

        selectedCreditCard = null
        this.paymentChoose = value

        creditCards.forEachIndexed { index, item ->
            creditCards[index] = item.copy(isSelected = false)
        }

        requestModelBuild()
    }

    /**
     * Selecting one card clears all the others: with cards A and B where B is selected,
     * changeSelected(A, true) leaves only A selected and stores it as selectedCreditCard. An id
     * matching no card clears every card and keeps the previous selectedCreditCard. paymentChoose
     * is always set to null.
     */
    private fun changeSelected(id: String, selected: Boolean) {
        listener?.onPaymentReset()

        this.paymentChoose = null

        for (i in creditCards.indices) {
            if (id == creditCards[i].id) {
                creditCards[i] = creditCards[i].copy(isSelected = selected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = creditCards[i].copy(isSelected = false)
            }
        }
        requestModelBuild()
    }
}

/*
 * Builds an Epoxy list for a card top-up form: a header, the saved cards or a card-transfer form,
 * an amount field, an optional order row, a fill button, rules and a privacy toggle. Public
 * methods change private state, and most of them call requestModelBuild; buildModels then reads
 * that state in a fixed order. Card errors and the amount error are one-shot: buildModels resets
 * them after adding the models that show them, so each error appears in one build only. Every user
 * event goes to one TellenixCardTransactionListener, and models receive whatever listener is set
 * when the build runs.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller

import android.content.res.Resources
import android.view.ViewGroup
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CheckoutPlaceholderModel_
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.CardTransferModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.CardItemModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixCardHeaderModel2
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixCardNewModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixCardNewModel2
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixCardTransferModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixCreditCardModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillButtonModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillButtonModelBase
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillOrderModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillOrderModelBase
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillPrivacyModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillRulesModel2
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillValueModel2
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixPrivacyModel
import com.airbnb.epoxy.EpoxyController
import u7.CreditCardEntity
import app.epoxy.models.SpaceModel
import app.credit.CreditPaymentType
import util.ViewUtils
import extensions.replaceAll

/**
 * fromProfile is passed to the header. A non-null fillAmount adds an order row and may also
 * prefill the amount.
 */
class TellenixCardTransactionController(
    private val fromProfile: Boolean,
    private val fillAmount: String?
) : EpoxyController() {

    /**
     * Selection is stored by replacing entries with copies, not by keeping a separate index.
     */
    private val creditCards = ArrayList<CreditCardEntity>()
    private var paymentChoose: CreditPaymentType? = null
    private var listener: TellenixCardTransactionListener? = null
    /**
     * Error for the new-card or transfer form; it is cleared after each build.
     */
    private var cardError = CardNewError()
    /**
     * Error for the one saved card whose id is errorCardId; it is also cleared after each build.
     */
    private var cardErrorId = CardNewError()
    private var errorCardId: String? = null
    /**
     * The id counter here and in cardNewData goes up on each build, so the data never equals the
     * data of the previous build.
     */
    private var cardTransferData = CardTransferModel.CardTransferData()
    private var fillValueData: TellenixFillValueModel.FillValueData
    private var fillButtonData = TellenixFillButtonModelBase.TellenixFillButtonData()
    private var cardNewData = TellenixCardNewModel.TellenixCardNewData()
    private var selectedCreditCard: CreditCardEntity? = null
    private var cashback: String? = null
    /**
     * Set by setInit. Until then, setMaxAndMinFill only stores the limits and does not rebuild.
     */
    private var isInit: Boolean = false

    init {
        // Example: "1500,50" parses to 1500.5 and is kept as the prefilled amount; "2500" is above
        // 2100, so no amount is prefilled; unparseable text becomes 0 and is kept.
        val maxValueF = fillAmount?.let { max ->
            try {
                max.replace(',', '.').toFloat()
            } catch (error: NumberFormatException) {
                0F
            }
        } ?: 0F
        val amount = if (maxValueF > 2100F) null else fillAmount
        this.fillValueData = TellenixFillValueModel.FillValueData(amount = amount)
    }

    private fun changeSelected(cardId: String, isSelected: Boolean) {
        // The listener is notified first, then any payment choice is cleared, because picking a
        // saved card replaces it.
        listener?.onSelectionChanged()
        paymentChoose = null
        for (i in 0 until creditCards.size) {
            val card = creditCards[i]
            // Each matching card takes isSelected and becomes selectedCreditCard, even when
            // isSelected is false; every other card is deselected. With no match, all cards end
            // deselected and selectedCreditCard keeps its old value.
            if (cardId == card.cardId) {
                creditCards[i] = CreditCardEntity.copyWithSelected(card, isSelected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = CreditCardEntity.copyWithSelected(card, false)
            }
        }
        requestModelBuild()
    }

    override fun buildModels() {
        TellenixCardHeaderModel2()
            .useHeaderLayout()
            .setCashback(cashback)
            .setFromProfile(fromProfile)
            .addTo(this)
        if (!creditCards.isEmpty()) {
            CheckoutPlaceholderModel_()
                .id("checkoutPlaceholder")
                .addTo(this)
        }
        // Only the card whose id equals errorCardId gets cardErrorId; every other card gets an
        // empty error.
        creditCards.forEach { card ->
            TellenixCreditCardModel()
                .id(card.cardId)
                .setTellenixCard(CardItemModel.TellenixCard(card, if (card.cardId == errorCardId) cardErrorId else CardNewError()))
                .setListener(listener)
                .addTo(this)
        }
        // Resetting after use makes the card error one-shot: a later build without a new
        // showCardError call shows no error.
        cardErrorId = CardNewError()
        if (creditCards.isEmpty()) {
            // With no saved cards, the transfer form is shown instead of the new-card form and
            // spacer.
            cardTransferData = CardTransferModel.CardTransferData(
                cardTransferData.id + 1, cardError = cardError
            )
            TellenixCardTransferModel()
                .useTransferLayout()
                .setListener(listener)
                .setData(cardTransferData)
                .addTo(this)
        } else {
            cardNewData = TellenixCardNewModel.TellenixCardNewData(
                cardNewData.id + 1, paymentChoose, cardError = cardError
            )
            TellenixCardNewModel2()
                .useNewCardLayout()
                .setData(cardNewData)
                .setListener(listener)
                .addTo(this)
            SpaceModel()
                .id("space1")
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 8))
                .addTo(this)
        }
        cardError = CardNewError()
        TellenixFillValueModel2()
            .setFillValueId()
            .setListener(listener)
            .setData(fillValueData)
            .addTo(this)
        // The amount error is cleared once added, so it shows in this build only.
        fillValueData = fillValueData.copy(error = null)
        // The order row appears only when a fillAmount was given, and it shows the maximum last
        // set by setMaxAndMinFill.
        fillAmount?.let { max ->
            TellenixFillOrderModel()
                .useFillOrderLayout()
                .setListener(listener)
                .setOrderFillValue(
                    TellenixFillOrderModelBase.TellenixFillOrderValue(
                        amount = max, maxAmount =  fillValueData.maxValue
                    )
                )
                .addTo(this)
        }
        TellenixFillButtonModel()
            .useFillButtonLayout()
            .setListener(listener)
            .setData(fillButtonData)
            .addTo(this)
        if (creditCards.isEmpty()) {
            TellenixFillRulesModel2()
                .setFillRulesId()
                .addTo(this)
        }
        // The privacy model gets an adapter that forwards its toggle to onSaveCardChecked.
        TellenixFillPrivacyModel()
            .setFillPrivacyHolderId()
            .setListener(object : TellenixPrivacyModel.PrivacyListener {
                override fun onPrivacyChanged(isSaveCard: Boolean) {
                    listener?.onSaveCardChecked(isSaveCard)
                }})
            .addTo(this)
    }

    fun addCards(cards: List<CreditCardEntity>) {
        cards.replaceAll(creditCards)
    }

    fun changeAmount(transferValue: String?) {
        fillValueData = fillValueData.copy(amount = transferValue)
        requestModelBuild()
    }

    fun enableFillButton(isReady: Boolean) {
        fillButtonData = fillButtonData.copy(enabled = isReady)
        requestModelBuild()
    }

    /**
     * No rebuild is requested; the value appears on the next build.
     */
    fun initCashbackValue(cashback: String?) {
        this.cashback = cashback
    }

    /**
     * Deselects every card and selects the add-card choice. This is the reverse of changeSelected,
     * which clears paymentChoose.
     */
    fun onAddCardLayoutClick() {
        selectedCreditCard = null
        paymentChoose = CreditPaymentType.ADD_CREDIT_CARD
        for(i in 0 until creditCards.size) {
            creditCards[i] = CreditCardEntity.copyWithSelected(creditCards[i], false)
        }
        requestModelBuild()
    }

    fun onCardSelected(cardId: String, isSelected: Boolean) {
        changeSelected(cardId, isSelected)
    }

    fun requestBuild() {
        requestModelBuild()
    }

    fun setInit() {
        this.isInit = true
    }

    fun setListener(listener: TellenixCardTransactionListener?) {
        this.listener = listener
    }

    fun setMaxAndMinFill(minTransferValue: String, maxTransferValue: String) {
        fillValueData = fillValueData.copy(minValue = minTransferValue, maxValue = maxTransferValue)
        if (isInit) {
            requestModelBuild()
        }
    }

    /**
     * Raising the id makes the data differ even when the same message is shown twice in a row.
     */
    fun showAmountError(error: String?) {
        fillValueData = fillValueData.copy(id = fillValueData.id + 1, error = error)
        requestModelBuild()
    }

    /**
     * A non-null errorCardId targets that saved card. Null targets the new-card or transfer form
     * and clears any card target.
     */
    fun showCardError(cardError: CardNewError, errorCardId: String?) {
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
     * Replaces the whole button data: the button is disabled and loading while busy, and
     * afterwards it is enabled even after an earlier enableFillButton(false).
     */
    fun showProgress(isLoading: Boolean) {
        fillButtonData = TellenixFillButtonModelBase.TellenixFillButtonData(
            enabled = !isLoading, loading = isLoading
        )
        fillValueData = fillValueData.copy(progress = isLoading)
        requestModelBuild()
    }

    /**
     * Like initCashbackValue, this does not rebuild.
     */
    fun updatePaymentChoose(payment: CreditPaymentType?) {
        paymentChoose = payment
    }

    /**
     * Fields left null mean no error, so a fresh default instance clears an error.
     */
    data class CardNewError(
        val cardNumberError: String? = null,
        val cardExpiredError: String? = null,
        val cardCvvError: String? = null
    )
    
    /**
     * Combines the listeners of every model, so one object can be passed to each of them.
     */
    interface TellenixCardTransactionListener:
            TellenixCardNewModel.TellenixCardNewListener,
            CardTransferModel.CardTransferListener,
            CardItemModel.TellenixCardListener,
            TellenixFillValueModel.FillValueListener,
            TellenixFillOrderModelBase.Listener,
            TellenixFillButtonModelBase.TellenixFillButtonListener {
        fun onSaveCardChecked(isSaveCard: Boolean)
        fun onSelectionChanged()
    }
    
}

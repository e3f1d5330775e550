package by.dorrinix.catalog.screen.checkout.checkout_payment.online.controller

import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CheckoutPlaceholderModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardModel
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import by.dorrinix.catalog.screen.product_offers.controller.model.TellenixBannerModel
import by.dorrinix.catalog.screen.product_offers.controller.model.TellenixBannerModel_
import u7.CreditCardEntity
import syrivia.TellenixCreditCardPaymentModel
import syrivia.TellenixCreditCardPaymentModel.TellenixCreditCardPaymentData
import syrivia.TellenixCreditCardPaymentModel_
import com.airbnb.epoxy.EpoxyController
import app.credit.CreditPaymentType
import lists.replaceAll
import app.epoxy.models.DividerShadowModel_
import app.epoxy.models.SpaceModel
import kotlin.math.roundToInt

/**
 * Checkout payment controller
 */
class CheckoutPaymentController : EpoxyController() {

    /**
     * Edited in place by replaceAll and copyWithSelected. Order sets the order of the saved-card
     * rows.
     */
    private val creditCards = mutableListOf<CreditCardEntity>()

    private var selectedCreditCard: CreditCardEntity? = null

    private var availablePaymentTypes: PaymentTypes? = null

    private var paymentChoose: CreditPaymentType? = null

    private var checkoutFlowStatePayment: CheckoutFlowStatePayment? = null

    private var listener: CardListener? = null

    private var tellenixCreditCardPaymentData = TellenixCreditCardPaymentData()

    private var addCardProgress: Boolean = false

    private var cashbackPercent: String? = null
    private var cashbackValue: String? = null
    private var isFailedActivation: Boolean = false
    private var deliveryPromotion: Boolean = false
    private var isMaxCashback: Boolean = false

    private var clearCardInput: Boolean = false
    private var isExpiredCard = false

    override fun buildModels() {

        // show create tellenix promo banner
        val cashbackValue = this.cashbackValue
        // The promo banner needs both the cashback value and the cashback percent. If either is
        // null, no banner is shown.
        if (cashbackValue != null) {
            val cashbackPercent = this.cashbackPercent
            if (cashbackPercent != null) {
                val banner = TellenixBannerModel_()
                banner.id("tellenixCreateBanner")
                banner.cashbackPercent = cashbackPercent
                banner.setCashbackValue(cashbackValue)
                banner.setMaxCashbackReached(isMaxCashback)
                banner.setFailedActivation(isFailedActivation)
                banner.setDeliveryPromotion(deliveryPromotion)
                banner.listener = listener
                add(banner)
                val divider = DividerShadowModel_()
                divider.id("tellenixCreateBannerDivider")
                add(divider)
            }
        }

        // show header
        if (creditCards.isNotEmpty() || tellenixCreditCardPaymentData.tellenix?.tellenix != null) {
            val placeholder = CheckoutPlaceholderModel_()
            placeholder.id("checkoutPlaceholder")
            placeholder.titleResId = R.string.title_payment_online_protection_onliner_pay
            add(placeholder)
        }

        // show tellenix item
        if (tellenixCreditCardPaymentData.tellenix?.tellenix != null && this.cashbackValue == null) {
            tellenixCreditCardPaymentData = tellenixCreditCardPaymentData.copy(
                paymentChoose = paymentChoose
            )
            val tellenixModel = TellenixCreditCardPaymentModel_()
            tellenixModel.id("tellenixCreditCardPayment")
            tellenixModel.listener(listener)
            tellenixModel.data(tellenixCreditCardPaymentData)
            add(tellenixModel)

            val space = SpaceModel()
            space.id("space_2")
            // match parent
            space.width(-1)
            // 8dp in pixels. For example, density 2.75 gives 22px.
            space.height((Resources.getSystem().displayMetrics.density * 8.0f).roundToInt())
            add(space)
        }

        // show saved cards
        for (creditCard in creditCards) {
            val cardModel = CreditCardModel_()
            cardModel.id(creditCard.id)
            cardModel.creditCard = creditCard
            cardModel.selectedMethod = paymentChoose
            cardModel.listener = listener
            add(cardModel)
        }

        // show space
        val space = SpaceModel()
        space.id("space_1")
        // match parent
        space.width(-1)
        space.height((8.0f * Resources.getSystem().displayMetrics.density).roundToInt())
        space.color(R.color.white_three)
        add(space)

        // show add card item
        val addCardModel = CreditCardAddModel_()
        addCardModel.id("addCreditCardModel")
        addCardModel.clearFields(clearCardInput)
        addCardModel.paymentType(paymentChoose)
        addCardModel.callback(listener)
        addCardModel.topDividerVisible(creditCards.isNotEmpty())
        // With no saved cards, the add row carries the saved-cards header itself and shows no
        // divider.
        addCardModel.titleRes(if (creditCards.isNotEmpty()) R.string.payment_add_card else R.string.payment_saved_credit_cards_header)
        // The card input is editable while no card is being added.
        addCardModel.editable(!addCardProgress)
        addCardModel.autofillEnabled(creditCards.isEmpty())
        add(addCardModel)

        // The clear request is one-shot. Resetting it here keeps later rebuilds from wiping the
        // card input again.
        if (clearCardInput) {
            clearCardInput = false
        }
    }

    /**
     * Update list
     */
    fun updateList(creditCards: List<CreditCardEntity>,
                   checkoutFlowState: CheckoutFlowStatePayment?,
                   availablePaymentTypes: PaymentTypes?,
                   selectedMethod: CreditPaymentType?,
                   clear: Boolean,
                   tellenixData: OnlinePaymentPresenter.TellenixData) {
        replaceAll(creditCards, this.creditCards)
        this.availablePaymentTypes = availablePaymentTypes
        this.checkoutFlowStatePayment = checkoutFlowState

        val selectedCardPosition = creditCards.indexOfFirst { it.isSelected }
        // A saved card counts as selected only when no payment method is chosen. Otherwise the
        // selection is null.
        selectedCreditCard = if (selectedCardPosition > -1 && selectedMethod == null) creditCards[selectedCardPosition] else null

        clearCardInput = clear

        paymentChoose = selectedMethod

        // A full update always ends any tellenix progress or loading state.
        tellenixCreditCardPaymentData = tellenixCreditCardPaymentData.copy(
            tellenix = tellenixData,
            progress = false,
            isError = false
        )
        requestModelBuild()
    }

    /**
     * Find tellenix model index
     *
     * @return tellenix model index in list or -1
     */
    fun findTellenix(): Int {
        var index = 0
        for (position in 0 until adapter.itemCount) {
            val model = adapter.getModelAtPosition(position)
            if (model is TellenixCreditCardPaymentModel) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Get selected payment method
     *
     * @return payment method
     */
    fun getPaymentType(): String? {
        // "online" means a saved card is selected or the tellenix method is chosen. Otherwise the
        // result is null.
        val result = if (selectedCreditCard == null && paymentChoose != CreditPaymentType.TELLENIX_CARD) {
            null
        } else {
            "online"
        }
        return result
    }

    /**
     * Get selected credit card
     *
     * @return credit card or null
     */
    fun getSelectedCard(): CreditCardEntity? {
        // With the tellenix method, the tellenix's own card is returned, even if a saved card was
        // selected earlier.
        val result = if (paymentChoose != CreditPaymentType.TELLENIX_CARD) {
            selectedCreditCard
        } else {
            tellenixCreditCardPaymentData.tellenix?.tellenix
        }
        return result
    }

    /**
     * Check if the selected credit card is expired
     *
     * @return is expired flag
     */
    fun isCardExpired() = isExpiredCard

    /**
     * Credit cards listener
     */
    interface CardListener: CreditCardAddModel.CreditCardAddCallback, CreditCardModel.CardSelectionListener, TellenixBannerModel.TellenixBannerListener, TellenixCreditCardPaymentModel.Listener {

        /**
         * On credit card add
         *
         * @param cardNumber credit card number
         * @param expiredMonth credit card expired month
         * @param expiredYear credit card expired year
         * @param cvv credit card cvv/cvc
         */
        fun onAddCardRequested(cardNumber: String, expiredMonth: String, expiredYear: String, cvv: String)

        /**
         * On card selection reset
         */
        fun onCardSelectionReset()
    }

    /**
     * Set controller listener
     *
     * @param listener listener
     */
    fun setListener(listener: CardListener) {
        this.listener = listener
    }

    /**
     * On card selected
     *
     * @param cardId card id selected
     */
    fun onCardSelected(cardId: String, selected: Boolean, isExpired: Boolean) {
        changeSelected(cardId, selected, isExpired)
    }

    /**
     * On add card layout click
     *
     * @param method payment method
     */
    fun onAddCardLayoutClick(method: CreditPaymentType?) {
        // Choosing the add-card row drops the saved-card selection and the expired flag.
        isExpiredCard = false
        selectedCreditCard = null
        paymentChoose = method
        for (i in 0 until creditCards.size) {
            creditCards[i] = creditCards[i].copy(isSelected = false)
        }
        requestModelBuild()
    }

    /**
     * On card add
     */
    fun onCardAdd(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String) {
        listener?.onAddCardRequested(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv)
    }

    private fun changeSelected(cardId: String, selected: Boolean, isExpired: Boolean) {
        // The listener is told before any state changes. Selecting a card clears the chosen
        // payment method, so getSelectedCard returns the saved card.
        listener?.onCardSelectionReset()
        isExpiredCard = isExpired
        paymentChoose = null
        for (i in 0 until creditCards.size) {
            if (cardId == creditCards[i].id) {
                creditCards[i] = creditCards[i].copy(isSelected = selected)
                selectedCreditCard = creditCards[i]
            } else {
                creditCards[i] = creditCards[i].copy(isSelected = false)
            }
        }
        requestModelBuild()
    }

    /**
     * On add credit card progress state changed
     *
     * @param addProgress true if progress active
     */
    fun setAddProgress(addProgress: Boolean) {
        addCardProgress = addProgress
        requestModelBuild()
    }

    /**
     * Update tellenix bonus user flag
     *
     * @param useBonus bonus user flag
     */
    fun updateTellenixBonusUser(useBonus: Boolean) {
        // If there is no tellenix data, it stays null and useBonus is not stored.
        tellenixCreditCardPaymentData = tellenixCreditCardPaymentData.copy(
            tellenix = tellenixCreditCardPaymentData.tellenix?.copy(
                useBonus = useBonus
            )
        )
        requestModelBuild()
    }

    /**
     * Show tellenix progress
     *
     * @param progress show flag
     */
    fun showTellenixProgress(progress: Boolean) {
        // progress and isLoading are always opposite here. Showing progress sets isLoading and
        // clears progress.
        tellenixCreditCardPaymentData = tellenixCreditCardPaymentData.copy(
            progress = !progress ,
            isError = progress
        )
        requestModelBuild()
    }

    /**
     * Set tellenix entity data
     *
     * @param cashbackPercent cashback percent
     * @param cashbackValue cashback value
     * @param isMaxCashback cashback limit reached
     */
    fun setUpTellenixEntity(cashbackPercent: String?,
                           cashbackValue: String?,
                           isMaxCashback: Boolean,
                           isFailedActivation: Boolean?,
                           withUpdate: Boolean,
                           deliveryPromotion: Boolean) {
        this.cashbackPercent = cashbackPercent
        this.cashbackValue = cashbackValue
        // A null failed-activation flag is treated as false.
        this.isFailedActivation = isFailedActivation ?: false
        this.deliveryPromotion = deliveryPromotion
        this.isMaxCashback = isMaxCashback
        // When withUpdate is false, the values take effect on the next build requested elsewhere.
        if (withUpdate) {
            requestModelBuild()
        }
    }
}

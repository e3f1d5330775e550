/*
 * Builds an Epoxy list for picking a payment. The list has an optional "subscription not active"
 * banner, a divider and one button whose label and enabled state follow the chosen payment option.
 * Callers push state through setter methods. Each setter stores its value and, except setListener,
 * calls requestModelBuild so Epoxy reruns buildModels with the new state. A button tap is passed
 * on to the registered Listener.
 */
package by.dorrinix.payment.feature.choose_payment.controller

import ui.payment.CancelClickHandler
import ui.payment.ErrorState
import ui.payment.buttonView
import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment.controller.model.CardNewModel
import by.dorrinix.payment.feature.payment.controller.model.dividerView2
import by.dorrinix.payment.feature.payment.controller.model.subscriptionNotActiveView
import by.dorrinix.payment.feature.payment.controller.model.base.CardFormModel
import com.airbnb.epoxy.EpoxyController
import kotlin.math.roundToInt
import we.PaymentMethods

class ChoosePaymentController(
    private val paymentError: Boolean,
    private val isCommonUser: Boolean
) : EpoxyController() {

    /**
     * Hosts implement this to receive the button tap. It adds nothing beyond
     * CancelClickHandler.ClickListener.
     */
    interface Listener : CancelClickHandler.ClickListener

    private var listener: Listener? = null
    private var payEnable: Boolean = true
    private var invoiceUrl: String? = null
    private var paymentChoose: PaymentChoose? = null
    private var userId: Long? = null
    private var paymentMethods: PaymentMethods? = null
    private var cardError: CardFormModel.CardErrors = CardFormModel.CardErrors(null, null, null)
    private var missingAmount: String? = null
    private var amountError: ErrorState = ErrorState(false)
    private var cardNewData: CardNewModel.CardNewData = CardNewModel.CardNewData(0)
    private var cardProgress: Boolean = false
    private var invoiceProgress: Boolean = false
    private var fillAccountMethod: PaymentMethodType? = null
    /**
     * A one-shot flag: buildModels turns it back to false at the end of the build that sees it.
     */
    private var clear: Boolean = false

    override fun buildModels() {
        // paymentError is fixed in the constructor, so the banner stays shown or stays hidden for
        // as long as this controller lives.
        if (paymentError) {
            subscriptionNotActiveView {
                id("subscriptionNotActive")
                failedTitle()
                subtitleRes(R.string.subscription_not_active_from_linked_card_description)
            }
        }

        dividerView2 {
            id("divider 2")
            // Converts 12 dp to pixels with the system display density. For example, a density of
            // 2.75 gives 33 px, and the same value is used for the bottom margin.
            marginTop((Resources.getSystem().displayMetrics.density * 12f).roundToInt())
            marginBottom((Resources.getSystem().displayMetrics.density * 12f).roundToInt())
        }
        // While cardProgress is true, the first branch gives false, so the button is disabled
        // whatever else is set. Otherwise the add-card choice follows payEnable, and any other
        // choice, including null, is enabled. For example, cardProgress false, ADD_CREDIT_CARD and
        // payEnable false give a disabled button.
        val isEnable = when {
            cardProgress -> !cardProgress
            paymentChoose == PaymentChoose.ADD_CREDIT_CARD -> payEnable
            else -> true
        }
        buttonView {
            withDefaultStyle()
            enabled(isEnable)
            // Only ADD_CREDIT_CARD shows the add-card label; a null or any other choice shows the
            // confirm label.
            textRes(if (paymentChoose == PaymentChoose.ADD_CREDIT_CARD) R.string.payment_add_card else R.string.button_confirm)
            // The wrapper reads listener at tap time. A listener set later through setListener is
            // therefore used without a rebuild, and a null listener makes the tap do nothing.
            clickListener(object : CancelClickHandler.ClickListener {
                override fun onClick() {
                    listener?.onClick()
                }
            })
        }

        // Resetting here means a setClear(true) lasts for just this one build pass.
        if (clear) {
            clear = false
        }
    }

    fun changeFillPaymentMethod(fillAccountMethod: PaymentMethodType?) {
        this.fillAccountMethod = fillAccountMethod
        requestModelBuild()
    }

    fun setCardProgress(cardProgress: Boolean) {
        this.cardProgress = cardProgress
        requestModelBuild()
    }

    fun setClear(clear: Boolean) {
        this.clear = clear
        requestModelBuild()
    }

    fun setInvoiceUrl(invoiceUrl: String?) {
        this.invoiceUrl = invoiceUrl
        requestModelBuild()
    }

    fun setListener(usr: Listener?) {
        this.listener = usr
    }

    fun setPaymentMethods(
        paymentMethods: PaymentMethods,
        userId: Long?,
        paymentChoose: PaymentChoose?,
        missingAmount: String?
    ) {
        this.userId = userId
        this.paymentChoose = paymentChoose
        this.missingAmount = missingAmount
        requestModelBuild()
    }

    fun setProgress(invoiceProgress: Boolean) {
        this.invoiceProgress = invoiceProgress
        requestModelBuild()
    }

    fun showCardError(cardError: CardFormModel.CardErrors, amountError: ErrorState) {
        this.cardError = cardError
        this.amountError = amountError
        requestModelBuild()
    }

    fun updatePaymentMethods(paymentMethods: PaymentMethods, paymentChoose: PaymentChoose?) {
        this.paymentChoose = paymentChoose
        requestModelBuild()
    }

    /**
     * payEnable only affects the button when paymentChoose is ADD_CREDIT_CARD and cardProgress is
     * false.
     */
    fun updateRulesChecked(payEnable: Boolean) {
        this.payEnable = payEnable
        requestModelBuild()
    }

    private fun isLast(list: List<Any?>, count: Int): Boolean {
        return list.size == count
    }
}

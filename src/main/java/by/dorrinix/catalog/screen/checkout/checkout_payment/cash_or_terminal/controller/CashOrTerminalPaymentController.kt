/*
 * Turns a list of payment methods into an Epoxy list with one OfflinePaymentModel row per method,
 * in the given order. setPayments replaces the held methods and the chosen value, then calls
 * requestModelBuild so that Epoxy runs buildModels again. Each build reads listener and
 * paymentChoose as they are at that moment, so rows pick up a new listener only on the next build.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.controller

import android.content.res.Resources
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import com.airbnb.epoxy.EpoxyController
import common.UiUtils
import app.payment.PaymentMethodModel
import app.payment.OfflinePaymentModel

class CashOrTerminalPaymentController :
    EpoxyController() {

    interface Listener : PaymentMethodModel.PaymentSelectionListener

    internal var listener: Listener? = null
    private var paymentChoose: String? = null
    private val availablePaymentTypes: ArrayList<PaymentMethod> = ArrayList()

    override fun buildModels() {
        // Margins are dp values scaled by the system density. At density 2.0 the first row gets 32
        // px on top, later rows get 16 px, and the last of several rows gets 48 px below.
        for (index in availablePaymentTypes.indices) {
            val paymentMethod = availablePaymentTypes[index]
            val isLast = index + 1 == availablePaymentTypes.size
            val isFirst = index == 0

            val topMargin = if (isFirst) {
                UiUtils
                    .roundToInt(16f.times(Resources.getSystem().displayMetrics.density))
            } else {
                UiUtils
                    .roundToInt(8f.times(Resources.getSystem().displayMetrics.density))
            }
            // only the last item, when it is not also the first, gets a bottom margin
            val bottomMargin = if (isFirst || !isLast) {
                0
            } else {
                UiUtils
                    .roundToInt(24f.times(Resources.getSystem().displayMetrics.density))
            }

            add(
                OfflinePaymentModel().apply {
                    // The method type is the model id, so two methods with the same type would
                    // share one id.
                    id(paymentMethod.type)
                    setTopMargin(topMargin)
                    setBottomMargin(bottomMargin)
                    setListener(this@CashOrTerminalPaymentController.listener)
                    setPaymentMethod(paymentMethod)
                    setPaymentChoose(this@CashOrTerminalPaymentController.paymentChoose)
                }
            )
        }

    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setPayments(availablePaymentTypes: List<PaymentMethod>, paymentChoose: String?) {
        this.availablePaymentTypes.clear()
        this.availablePaymentTypes.addAll(availablePaymentTypes)
        this.paymentChoose = paymentChoose
        requestModelBuild()
    }
}

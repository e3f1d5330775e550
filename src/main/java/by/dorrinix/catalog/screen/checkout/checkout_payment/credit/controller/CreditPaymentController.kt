/*
 * Builds the Epoxy list for credit terms: either one error model, or an info header carrying the
 * credit range, one term model per entry and a conditions footer. setError and updateList store
 * their input and call requestModelBuild, which later runs buildModels. setListener does not
 * rebuild, so the listener reaches term models only on the next build.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.credit.controller

import collectionutils.replace
import com.airbnb.epoxy.EpoxyController
import kotlin.ranges.IntRange
import app.credit2.CreditErrorModel
import app.credit2.CreditInfoConditionsModel_
import app.credit2.CreditInfoModel_
import app.credit2.CreditTermModel
import app.credit2.CreditTermModel_
import app.credit3.MonthPaymentInfoEntity

class CreditPaymentController : EpoxyController() {
    private val creditList = ArrayList<MonthPaymentInfoEntity>()

    private var creditRange: IntRange? = null
    private var isCreditError: Boolean = false
    private var creditError: String? = null

    private var listener: CreditItemListener? = null

    interface CreditItemListener : CreditTermModel.PaymentSelectListener

    override fun buildModels() {
        // While the error flag is set, stored terms and range are kept but not shown.
        if (isCreditError) {
            val errorModel = CreditErrorModel()
            errorModel.setCreditErrorId()
            errorModel.setCreditError(creditError)
            add(errorModel)
        } else {
            val infoModel = CreditInfoModel_()
            infoModel.setCreditInfoId()
            infoModel.setCreditRange(creditRange)
            add(infoModel)

            creditList.forEach {
                val termModel = CreditTermModel_()
                // Ids come from the term, so term 12 gives "creditTerm12"; entries need distinct
                // terms to get distinct ids.
                termModel.id("creditTerm${it.term}")
                termModel.setMonthPaymentInfo(it)
                termModel.setListener(listener)
                add(termModel)
            }

            val conditionsModel = CreditInfoConditionsModel_()
            conditionsModel.setCreditInfoConditionsId()
            add(conditionsModel)
        }
    }

    val error: String?
        get() = creditError

    val isError: Boolean
        get() = isCreditError

    fun setError(isCreditError: Boolean, creditError: String?) {
        this.isCreditError = isCreditError
        this.creditError = creditError
        requestModelBuild()
    }

    fun setListener(listener: CreditItemListener?) {
        this.listener = listener
    }

    fun updateList(creditRange: IntRange, creditList: List<MonthPaymentInfoEntity>) {
        this.creditRange = creditRange
        creditList.replace(this.creditList)
        requestModelBuild()
    }
}

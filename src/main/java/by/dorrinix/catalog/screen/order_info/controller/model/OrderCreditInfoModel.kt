/*
 * Shows a credit purchase summary: the order total as given, the monthly payment formatted by
 * PriceUtils, the term with a plural month word, and an optional confirmation icon and message.
 * bind reads all its data from three Epoxy attributes, copied into locals at its start.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.TextView
import app.credit3.CreditInfoEntity
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.core.utils.Plurals
import price.util.PriceUtils
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class OrderCreditInfoModel : EpoxyModelWithHolder<OrderCreditInfoModel.OrderCreditInfoHolder>() {

    @JvmField
    @EpoxyAttribute var creditInfo: CreditInfoEntity? = null
    @JvmField
    @EpoxyAttribute var totalPrice: String? = null
    /**
     * Defaults to true, so the confirmation icon and message show unless this is turned off.
     */
    @JvmField
    @EpoxyAttribute var infoVisible: Boolean = true

    public final override fun getDefaultLayout() = R.layout.order_credit_info_holder

    final override fun bind(holder: OrderCreditInfoHolder): Unit = with(holder) {
        val orderTotal = totalPrice
        val credit = creditInfo
        val showInfo = infoVisible

        // The total string is shown unchanged; a null total leaves the view empty.
        totalPriceView.text = orderTotal
        monthlyPriceView.text = PriceUtils.formatPriceByn(context(), credit?.monthlyPayment)

        // The one-, two- and five-month string forms let the term take the matching plural. With a
        // null term, termView is cleared.
        termView.text = null
        credit?.term?.let { term ->
            termView.text = Plurals.formatPlural(
                context(),
                term,
                R.string.credit_one_month, R.string.credit_two_month, R.string.credit_five_month
            )
        }
        // Both views share this one flag, so they always appear or disappear together.
        infoConfirmIconView.visibility = if (showInfo) View.VISIBLE else View.GONE
        creditConfirmInfoMessageView.visibility = if (showInfo) View.VISIBLE else View.GONE
    }

    class OrderCreditInfoHolder : ViewHolderModel() {

        val totalPriceView by viewById<TextView>(R.id.total_price)
        val termView by viewById<TextView>(R.id.term)
        val monthlyPriceView by viewById<TextView>(R.id.monthly_price)
        val infoConfirmIconView by viewById<View>(R.id.info_icon)
        val creditConfirmInfoMessageView by viewById<View>(R.id.credit_info_message)
    }
}

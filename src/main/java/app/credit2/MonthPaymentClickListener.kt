/*
 * Turns a click on a payment option into a selection callback.
 */
package app.credit2

import android.view.View
import app.credit3.MonthPaymentInfoEntity

class MonthPaymentClickListener(
    private val monthPaymentInfo: MonthPaymentInfoEntity,
    private val listener: CreditTermModel.PaymentSelectListener?,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches behave the same: the listener hears about the option only while it is
        // unselected, always with isSelected true. Clicking an option that is already selected
        // does nothing, and a null listener silently ignores the click.
        when (clickType) {
            0 -> {
                if (!monthPaymentInfo.isSelected) {
                    listener?.onMonthPaymentChanged(monthPaymentInfo, !monthPaymentInfo.isSelected)
                }
            }
            else -> {
                if (!monthPaymentInfo.isSelected) {
                    listener?.onMonthPaymentChanged(monthPaymentInfo, !monthPaymentInfo.isSelected)
                }
            }
        }
    }
}

/*
 * Routes taps on the payment row to onPaymentSelected. Action 0 fires only while the radio is
 * unchecked, and any other action fires only while it is checked. A null listener ignores taps.
 */
package syrivia

import android.view.View

class ClickListener(
        private val holder: TellenixCreditCardPaymentModel.Holder,
        private val listener: TellenixCreditCardPaymentModel.Listener?,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (!holder.checkButton.isChecked) {
                    listener?.onPaymentSelected()
                }
            }

            else -> {
                if (holder.checkButton.isChecked) {
                    listener?.onPaymentSelected()
                }
            }
        }
    }
}

/*
 * Second phase of the order progress bar, started after a successful order: it moves the bar from
 * the presenter's last progress to 100, then asks the view to open payment verification.
 */
package by.dorrinix.catalog.screen.prime_create_order

import android.os.CountDownTimer
import kotlin.math.roundToInt

class PaymentCountDownTimer(
    private val presenter: CreatePrimeOrderPresenter,
    private val orderId: String,
    private val paymentType: String?,
    millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        val progress = (100 - millisUntilFinished / 20.0).roundToInt()
        presenter.run {
            // Example: with base 40 and 1000 of 2000 ms left, progress is 50 and delta is 30, so
            // 70 is shown.
            val delta = ((progress / 100.0) * (100 - presenter.progress)).roundToInt()
            viewState.showProgress(presenter.progress + delta)
        }
    }

    override fun onFinish() {
        presenter.run {
            viewState.showPaymentVerification(
                orderId,
                checkoutStateStore.state.payment?.verificationValueRequired == true,
                paymentType == "by_parts"
            )
        }
    }
}

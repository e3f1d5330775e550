/*
 * Counts down the SMS lock in one-second ticks and shows the remaining time as mm:ss through the
 * presenter's view.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class ResendCountDownTimer(
    private val presenter: TellenixCardInfoSmsVerificationPresenter,
    millisFuture: Long
) : CountDownTimer(millisFuture, 1000L) {
    /**
     * Sets the lock time to zero before restarting, so restartResendTimer refreshes the view and
     * starts no new timer.
     */
    override fun onFinish() {
        presenter.identifyResponse = presenter.identifyResponse?.copy(smsLockedTime = 0)
        presenter.restartResendTimer()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are what is left after whole minutes; for 125000 ms that is 2 minutes and 125 −
        // 120 = 5 seconds, giving "02:05".
        val time = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        presenter.viewState.showPhone(time)
    }
}

/*
 * Counts the SMS resend lock down and shows the remaining time as mm:ss on each tick. When it
 * finishes, it clears smsLockedTime and calls startCountdownIfLocked, which refreshes the view and
 * starts no new timer for a lock of zero.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class ResendCountDownTimer(
        private val presenter: TellenixSmsValidationPresenter,
        millisInFuture: Long,
        countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        presenter.identifyResponse = presenter.identifyResponse?.copy(smsLockedTime = 0)
        presenter.startCountdownIfLocked()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: 95000 ms left gives 1 minute and 95 - 60 = 35 seconds, shown as "01:35".
        presenter.viewState.showTimerText(
                String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
        )
    }

}

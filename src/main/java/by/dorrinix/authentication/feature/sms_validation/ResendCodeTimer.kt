/*
 * Counts down the resend delay in one-second ticks and shows the time left as mm:ss on the
 * get-code button. When finished, it re-enables getting a code and shows the remaining attempts,
 * or null at zero.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class ResendCodeTimer(
    val activity: SmsValidationActivity,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.viewModel.enableGetCode(true)
        val attempts = activity.remainingAttempts
        activity.updateGetCodeButton(if (attempts == 0) null else attempts.toString())
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are the remainder after whole minutes: 95000 ms gives 1 minute and 95 − 60 = 35
        // seconds, shown as 01:35.
        val string = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
        )
        activity.updateGetCodeButton(string)
    }
}

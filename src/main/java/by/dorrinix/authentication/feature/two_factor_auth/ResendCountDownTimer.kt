/*
 * Counts down a resend wait in one-second ticks, showing the time left as mm:ss, then re-enables
 * code requests and shows the remaining tries.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import android.annotation.SuppressLint
import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class ResendCountDownTimer(
    val activity: TwoFactorAuthActivity,
    millis: Long,
) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        activity.viewModel.enableGetCode(true)
        val tries = activity.tries
        activity.showTries(if (tries == 0) null else tries.toString())
    }

    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        // Seconds are what is left after whole minutes: 125000 ms gives 2 minutes and 125 - 120 =
        // 5 seconds, shown as 02:05.
        val hms = String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        activity.showTries(hms)
    }
}

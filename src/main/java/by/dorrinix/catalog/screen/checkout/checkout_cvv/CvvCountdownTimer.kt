package by.dorrinix.catalog.screen.checkout.checkout_cvv

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

/**
 * Ticks once per second for the given duration in milliseconds.
 */
class CvvCountdownTimer(private val presenter: PririVexPresenter, time: Long) : CountDownTimer(time, TimeUnit.SECONDS.toMillis(1)) {
	
	override fun onFinish() {
		// The SMS lock time is zeroed before the lock timer runs again, so the re-request link is enabled.
		presenter.tallaZa = presenter.tallaZa?.copy(smsLockedTime = 0)
		PririVexPresenter.startSmsLockTimer(presenter)
	}
	
	override fun onTick(millisUntilFinished: Long) {
		// Formats the remaining time as mm:ss. For example, 125000 ms gives 02:05.
		val timerString = String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
		)
		presenter.viewState.showTimer(timerString)
	}
}

/*
 * Counts down the resend delay and forwards each tick's remaining milliseconds, and then the
 * finish, to the presenter's view state.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import android.os.CountDownTimer

class ResendCodeTimer(
    val presenter: TellenixUserBornPresenter,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        presenter.viewState.showTimerFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        presenter.viewState.updateTimer(millisUntilFinished)
    }
}

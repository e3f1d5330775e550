/*
 * Reloads the presenter's tellenix on each ten-second tick; if the timer runs out without being
 * cancelled, the view shows the wait-more state.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import android.os.CountDownTimer

internal class PollTimer(
    private val presenter: TellenixCreatingStatePresenter,
    totalMillis: Long
) : CountDownTimer(totalMillis, 10_000L) {

    override fun onTick(millisUntilFinished: Long) {
        presenter.subscribeToTelleNix()
    }

    override fun onFinish() {
        presenter.viewState.showWaitMoreTime()
    }
}

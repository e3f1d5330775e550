/*
 * Ignores its ticks and, three seconds after start, asks the view to close with the given tellenix
 * id, which may be null.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

internal class RedirectTimer(
    private val presenter: TellenixCreatingStatePresenter,
    private val tellenixId: String?
) : CountDownTimer(REDIRECT_TIMEOUT, 1000) {

    companion object {

        private val REDIRECT_TIMEOUT = TimeUnit.SECONDS.toMillis(3)
    }

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        presenter.viewState.closeAfterSuccess(tellenixId)
    }
}

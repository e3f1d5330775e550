/*
 * Each second, turns the time left into a percentage and hands it to the view as progress.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import android.os.CountDownTimer
import kotlin.math.roundToInt

internal class ProgressTimer(
    private val presenter: TellenixCreatingStatePresenter,
    totalMillis: Long
) : CountDownTimer(totalMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // The divisor 600 fits a 60 000 ms span: with 60 000 ms left this gives 0, and with 30 000
        // ms left it gives 50.
        presenter.viewState.showProgress((100 - millisUntilFinished / 600.0).roundToInt())
    }

    override fun onFinish() {}
}

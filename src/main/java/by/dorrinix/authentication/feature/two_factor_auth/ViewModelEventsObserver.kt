/*
 * Binds the view model's flows to the activity: the enable flag drives the decline button, a true
 * support flag hides the keyboard and relabels it, and results go to the activity's collector.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import by.dorrinix.catalog.R
import kotlinx.coroutines.launch
import ui.util.hideKeyboard

class ViewModelEventsObserver(private val activity: TwoFactorAuthActivity) {

    suspend fun observe() {
        // Suspends until the activity is destroyed, so observe() needs its own coroutine; the
        // three collectors stop below STARTED and restart on return.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.viewModel.enableState.collect {
                    activity.binding.decline.isEnabled = it
                }
            }
            launch {
                activity.viewModel.supportState.collect {
                    if (it) {
                        activity.hideKeyboard()
                        activity.binding.decline.setText(R.string.error_get_code_max_try)
                    }
                }
            }
            launch {
                activity.viewModel.events.collect(activity.resultCollector)
            }
        }
    }
}

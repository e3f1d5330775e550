/*
 * Binds the SMS validation screen to its view model. While the activity is at least STARTED, four
 * child coroutines collect the get-code flag, the ban state, the validation state and the error
 * events; they are cancelled on stop and restarted on each start. The suspend invoke returns only
 * once the lifecycle is destroyed, so callers must run it inside a coroutine.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import by.dorrinix.catalog.R
import kotlinx.coroutines.launch
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.show

class ObserveValidationEventsFunction(private val activity: SmsValidationActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.viewModel.getCodeEnabled.collect { enabled ->
                    (activity.binding.scrollView as TextView).isEnabled = enabled
                }
            }
            launch {
                // When not banned, restores the get-code label and the phone information. When
                // banned, hides the keyboard, shows the max-tries label and shows the banned
                // explanation.
                activity.viewModel.supportState.collect { banned ->
                    if (!banned) {
                        (activity.binding.scrollView as TextView).setText(R.string.get_code)
                        activity.binding.phoneInformation.show()
                        activity.binding.explanation.explanation.gone()
                    } else {
                        hideKeyboard(activity)
                        (activity.binding.scrollView as TextView).setText(R.string.error_get_code_max_try)
                        activity.binding.phoneInformation.gone()
                        activity.showExplanation(R.string.user_validation_banned)
                    }
                }
            }
            launch { activity.viewModel.validationState.collect(activity.validationStateCollector) }
            launch { activity.viewModel.errorEvents.collect(activity.smsResultCollector) }
        }
    }
}

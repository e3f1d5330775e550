/*
 * Collects the view model's event flow only while the activity is started, passing each value to a
 * ResultCollector.
 */
package by.dorrinix.authentication.feature.registration

import flows.flowWhenStarted

class RegistrationStateObserver(private val activity: BaseRegistrationActivity) {

    suspend fun observe() {
        activity.viewModel.eventFlow.flowWhenStarted(activity.lifecycle).collect(
            ResultCollector(activity)
        )
    }
}

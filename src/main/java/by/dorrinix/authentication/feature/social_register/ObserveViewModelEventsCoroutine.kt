/*
 * Feeds view model registration results to ViewModelEventCollector, gated on the activity
 * lifecycle through flowWhenStarted.
 */
package by.dorrinix.authentication.feature.social_register

import flows.flowWhenStarted
import kotlinx.coroutines.flow.asSharedFlow

suspend fun SocialRegisterActivity.observeViewModelEvents() {
    viewModel.state.asSharedFlow().flowWhenStarted(lifecycle)
        .collect(ViewModelEventCollector(this))
}

/*
 * Collects the view model's events into ViewModelEventsCollector, gated by flowWhenStarted on the
 * activity lifecycle.
 */
package by.dorrinix.authentication.feature.social_link

import flows.flowWhenStarted
import kotlinx.coroutines.flow.asSharedFlow

suspend fun SocialLinkActivity.observeViewModelEvents() {
    viewModel.eventFlow.asSharedFlow().flowWhenStarted(lifecycle).collect(ViewModelEventsCollector(this@observeViewModelEvents))
}

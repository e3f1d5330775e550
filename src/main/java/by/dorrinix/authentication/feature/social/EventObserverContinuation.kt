package by.dorrinix.authentication.feature.social

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

suspend fun BaseSocialAuthenticationActivity.observeViewModelEvents() {
    // Collects from CREATED, so a result that comes while the screen is stopped is still handled
    // (the flow keeps no replay).
    viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect(EventEmitter(this))
}

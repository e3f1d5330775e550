package by.dorrinix.authentication.feature.social

import androidx.lifecycle.flowWithLifecycle

suspend fun BaseSocialAuthenticationActivity.observeViewModelEvents() {
    // Collects only while the lifecycle is at least STARTED and resumes on return, so no result is
    // handled while stopped.
    viewModel.events.flowWithLifecycle(lifecycle).collect(EventEmitter(this))
}

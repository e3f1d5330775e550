/*
 * Holds the interactor and the result flow that registerProfile writes and the activity collects.
 */
package by.dorrinix.authentication.feature.social_register

import androidx.lifecycle.ViewModel
import app.authentication.entity.RegisterSocialOutcome
import by.dorrinix.authentication.core.interactor.RegisterSocialInteractor
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.MutableSharedFlow

class SocialRegisterViewModel(
    val interactor: RegisterSocialInteractor,
) : ViewModel() {
    /**
     * This flow has no replay or buffer, so results emitted while nothing collects are dropped.
     */
    val state = MutableSharedFlow<NetworkResult<RegisterSocialOutcome>>()
}

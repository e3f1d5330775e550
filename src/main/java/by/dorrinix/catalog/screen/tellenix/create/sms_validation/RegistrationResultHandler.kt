/*
 * Turns each registration result in the SMS step into view and cache updates on the presenter.
 * Progress shows loading, and every Error or Success hides it first. A Success or a
 * TellenixRegistrationException fills presenter.registrationState with the process data and the
 * extra fields still needed, then asks the view to move on. Other errors only show a message.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.core.network.NetworkResult
import api.errors.TellenixRegistrationException
import api.errors.LongWaitException
import api.errors.MessageException

class RegistrationResultHandler(
        private val presenter: TellenixSmsValidationPresenter
) : (NetworkResult<TellenixRegistrationResponse>) -> Unit {
    override fun invoke(networkResult: NetworkResult<TellenixRegistrationResponse>) {
        when (networkResult) {
            is NetworkResult.Progress -> presenter.viewState.setLoading(true)
            is NetworkResult.Error<*> -> {
                presenter.viewState.setLoading(false)
                when (val error = networkResult.error) {
                    is LongWaitException -> {
                        presenter.viewState.showError(message = error.message)
                    }
                    is MessageException -> {
                        presenter.viewState.showBlockedMessage(error.message)
                    }
                    is TellenixRegistrationException -> {
                        // This exception moves the flow forward rather than failing it; when it
                        // carries no response, processId and signExpirationTime become null and
                        // both flags false.
                        val processId = error.tellenixRegistrationResponse?.processId
                        val signExpirationTime = error.tellenixRegistrationResponse?.signExpirationTime
                        // Example: if missingData contains only "birth_place", birthPlaceRequired
                        // becomes true and registrationAddressRequired false; a null missingData
                        // gives false for both.
                        val birthPlace = error.tellenixRegistrationResponse?.missingData
                                ?.contains("birth_place")
                                ?: false
                        val registrationAddress = error.tellenixRegistrationResponse?.missingData
                                ?.contains("registration_address")
                                ?: false

                        // The cache is filled before navigateToNextStep is called, so the values
                        // are already set when the view moves on.
                        presenter.registrationState.apply {
                            birthPlaceRequired = birthPlace
                            registrationAddressRequired = registrationAddress
                            this.processId = processId
                            this.signExpirationTime = signExpirationTime
                        }

                        presenter.viewState.navigateToNextStep()
                    }
                    else -> presenter.handleError(error)
                }
            }
            is NetworkResult.Success<*> -> {
                presenter.viewState.setLoading(false)
                val response = networkResult.value as TellenixRegistrationResponse
                val processId = response.processId
                val signExpirationTime = response.signExpirationTime

                // A plain success means nothing extra is missing, so both flags are reset instead
                // of kept from an earlier attempt.
                presenter.registrationState.apply {
                    birthPlaceRequired = false
                    registrationAddressRequired = false
                    this.processId = processId
                    this.signExpirationTime = signExpirationTime
                }

                presenter.viewState.navigateToNextStep()
            }
            else -> {}
        }
    }
}

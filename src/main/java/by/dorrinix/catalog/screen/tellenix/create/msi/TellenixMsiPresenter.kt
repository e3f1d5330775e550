/*
 * Runs the pre-step connectivity check and routes its outcome to the view. prepareMsiView turns
 * one connectivity result into a Progress, Success or Error stream. A true result opens the web
 * page at msiUrl, which must be set before that call. Failures go through handleError by exception
 * type. A registration exception carries the server response, which applyRegistration copies into
 * the shared TellenixCache before the view is told to move on.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi

import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import api.errors.TellenixRegistrationException
import api.errors.LongWaitException
import api.errors.MessageException
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class TellenixMsiPresenter(
    private val interactor: CatalogInteractor,
    private val schedulers: SchedulerProvider,
    private val registrationState: TellenixCache,
    private val networkModel: NetworkModel
) : BaseMvpPresenter<TellenixMsiView>() {

    lateinit var msiUrl: String

    fun prepareMsiView() {
        // onErrorReturn turns a failed check into an Error item instead of ending the stream with
        // onError. startWith makes Progress the first item, so the view shows progress before the
        // check finishes. The subscription lives until the presenter's DESTROY lifecycle.
        networkModel.checkInternet()
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
            .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Progress -> viewState.showProgress(true)
                    is NetworkResult.Success -> {
                        viewState.showProgress(false)
                        // A false value means the check completed but found no connectivity, which
                        // differs from the check failing and going to handleError.
                        if (result.value) {
                            viewState.openMsiWeb(msiUrl)
                        } else {
                            viewState.showMessage(messageRes = R.string.message_error_no_internet_available)
                        }
                    }
                    is NetworkResult.Error -> handleError(result.error)
                    else -> {}
                }
            }
            .disposeOn(Lifecycle.DESTROY)
    }

    private fun handleError(error: Throwable) {
        Timber.e(error)
        viewState.showProgress(false)
        // Each branch turns progress off first, so no error path leaves the host's next button
        // disabled.
        when (error) {
            is LongWaitException -> {
                viewState.showMessage(message = error.message)
            }
            is MessageException -> {
                viewState.openUnavailable(error.message)
            }
            is TellenixRegistrationException -> {
                // "== true" makes a null response or null missingData count as not required.
                val birthRequired = error.tellenixRegistrationResponse?.missingData?.contains("birth_place") == true
                val addressRequired =
                    error.tellenixRegistrationResponse?.missingData?.contains("registration_address") == true
                // With a null response nothing further happens here: progress stays off and the
                // error is only logged.
                error.tellenixRegistrationResponse?.let { applyRegistration(it, birthRequired, addressRequired) }
            }
            is ValidationException -> {
                // Only the second value of the first error pair is shown. A null or empty list
                // shows no message at all.
                error.httpErrorsMessages?.getErrorsPairList()?.takeIf { it.isNotEmpty() }?.let {
                    val message = it.first().second
                    viewState.showMessage(message = message)
                }
            }
            is InternetException -> {
                viewState.showMessage(messageRes = R.string.message_error_no_internet_available)
            }
            else -> {
                viewState.showMessage(message = error.message)
            }
        }
    }

    /**
     * The cache fields are written before onRegistrationComplete, so the next step opened by the
     * host can read them.
     */
    fun applyRegistration(response: TellenixRegistrationResponse, addBirthPlace: Boolean, addAddress: Boolean) {
        registrationState.birthRequired = addBirthPlace
        registrationState.addressRequired = addAddress
        registrationState.processId = response.processId
        registrationState.signExpirationTime = response.signExpirationTime
        viewState.showProgress(false)
        viewState.onRegistrationComplete()
    }

}

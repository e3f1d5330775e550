/*
 * Resolves the screen's uri through ShopInteractor and turns each result into one view command.
 * resolveUrl emits a loading state first, then the resolved event or the wrapped error, and
 * handles them on the main thread. uri must be set before the first view attaches, because
 * onFirstViewAttach starts resolution. The retry button calls resolveUrl again.
 */
package by.dorrinix.catalog.screen.router

import android.net.Uri
import by.dorrinix.catalog.core.interactor.ShopInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import resolveurl.ResolveUrlEvent
import rxutil.subscribeOnAndLog
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class RouterPresenter(
    private val interactor: ShopInteractor,
    private val resolver: SchedulerProvider
) :
    BaseMvpPresenter<RouterView>() {
    var uri: Uri? = null

    fun resolveUrl() {
        // Errors become NetworkResult.Error values instead of ending the stream, so the subscriber
        // always sees Loading before any outcome.
        val results = interactor.resolve(uri)
            .map<NetworkResult<ResolveUrlEvent>> { NetworkResult.Success(ResolveUrlEvent::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, ResolveUrlEvent::class.java) }
            .startWith(NetworkResult.Loading(ResolveUrlEvent::class.java))
        subscribeOnAndLog(resolver, results)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                when (result) {
                    is NetworkResult.Loading -> viewState.showProgress()
                    is NetworkResult.Error -> {
                        Timber.e(result.error)
                        val error = result.error
                        // An IllegalArgumentException falls back to showing the uri in the
                        // WebView, or the external error when uri is null. Any other error shows
                        // the internal error.
                        when {
                            error is IllegalArgumentException -> {
                                if (uri != null) {
                                    viewState.showUrl(uri.toString())
                                } else {
                                    viewState.showError(null)
                                }
                            }
                            else -> {
                                viewState.showError(error)
                            }
                        }
                    }
                    is NetworkResult.Success -> {
                        val intents = result.value.intents
                        // A null intents list with a uri shows the page in-app, and a non-empty
                        // list is opened. An empty list, or null with no uri, sends no command, so
                        // progress stays shown.
                        when {
                            intents == null && uri != null -> {
                                viewState.showUrl(uri.toString())
                            }
                            !intents.isNullOrEmpty() -> viewState.openIntents(intents)
                        }
                    }
                    else -> Unit
                }
            }.run { addToDisposable(this, 1) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        resolveUrl()
    }
}

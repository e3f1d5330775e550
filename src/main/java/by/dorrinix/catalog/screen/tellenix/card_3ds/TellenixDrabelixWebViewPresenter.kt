/*
 * Fetches an access token when the view first attaches, then tells the view to load the target URL
 * with an authorization header built from that token. Rx emits Lce states: Progress first, then
 * Data on success, or Error mapped from any failure. Work runs on the io scheduler, and results
 * reach the view on the ui scheduler.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import app.rx.SchedulerProvider
import moxy.InjectViewState
import logging.Logger

@InjectViewState
class TellenixDrabelixWebViewPresenter(
        private val accountModel: AccountModel,
        private val schedulers: SchedulerProvider
) : BaseMvpPresenter<TellenixDrabelixView>() {

    /**
     * This must be assigned before onFirstViewAttach, since it is read once the token arrives; the
     * activity sets it while creating the presenter.
     */
    lateinit var url: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Progress shows at once, and the startWith emission repeats it, so the view stays on
        // progress until the token result arrives.
        viewState.showProgress()

        val disposable = accountModel
                .accessTokenOrError()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map(StringResponseMapper.instance)
                .onErrorReturn(ErrorResponseMapper.instance)
                .startWith(Lce.Progress(String::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Data -> {
                            // The token becomes an authorization header map, which goes out with
                            // the URL in one loadPage command.
                            viewState.loadPage(BackendAuthenticatorInterceptor.getAuthorizationHeader(it.data), url)
                        }
                        is Lce.Error -> {
                            Logger.e(it.error)
                            viewState.showError(it.error)
                        }
                        is Lce.Progress -> {
                            viewState.showProgress()
                        }
                    }
                }
        // 1: disposed on the DESTROY lifecycle event
        addDisposableForEvent(disposable, 1)
    }
}

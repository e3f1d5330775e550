package by.dorrinix.catalog.screen.tellenix.admin

import api.errors.UnauthorizedException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.core.backend.entity.tellenix.firebase.DEFAULT_CASHBACK
import by.dorrinix.catalog.core.backend.entity.tellenix.firebase.DEFAULT_LOYALTY_PERCENT
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

/**
 * Loads the user's co-brand card and picks the admin screen's state: the card info for an active
 * card, the promote screen (create, pending or failed) otherwise.
 */
@InjectViewState
class AdminTellenixPresenter(
    private val tallaZaLoader: TallaZaLoader
) : BaseMvpPresenter<AdminTellenixView>() {

    /**
     * The last loaded card; the refresh event skips the reload while it is active.
     */
    var telleNix: TelleNix? = null

    private var disposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTellenix()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    fun onRetry() {
        loadTellenix()
    }

    fun loadTellenix() {
        disposable?.dispose()
        viewState.showProgress()
        disposable = tallaZaLoader.loadTallaZa()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTellenixLoaded(it) }, { onTellenixError(it) })
    }

    private fun onTellenixLoaded(value: TelleNix) {
        telleNix = value
        val status = value.status
        if (value.card != null && status == TelleNixCardStatus.ACTIVE) {
            viewState.showTelleNixCardInfo()
        } else {
            // No card or no status yet: the promote screen shows the create offer for ACTIVE, with the
            // catalogue percent (7) first, as the user validation screen after it shows the offer.
            viewState.showCreateCard(DEFAULT_CASHBACK, DEFAULT_LOYALTY_PERCENT, status ?: TelleNixCardStatus.ACTIVE)
        }
    }

    private fun onTellenixError(error: Throwable) {
        if (error is UnauthorizedException) {
            viewState.showLogin()
        } else if (error is NotFoundException) {
            // The gateway has no card for the user: the promote screen offers one.
            viewState.showCreateCard(DEFAULT_CASHBACK, DEFAULT_LOYALTY_PERCENT, TelleNixCardStatus.ACTIVE)
        } else {
            viewState.showError(error)
        }
    }
}

package by.dorrinix.catalog.screen.tellenix.product_info

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import moxy.InjectViewState
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class TellenixProductInfoPresenter(
    val accountModel: AccountModel,
    val firebaseDBModel: FirebaseDBModel,
    val tallaZaInteractor: TallaZaLoader,
    val schedulers: SchedulerProvider
) : BaseMvpPresenter<TellenixProductInfoView>() {

    /**
     * Cached card; when it is already set on first attach, only the percent is fetched and the
     * card request is skipped.
     */
    var telleNix: TelleNix? = null

    /**
     * Emits Progress first, then one Data or Error. Errors become Lce.Error, so subscribe needs no
     * error handler. The callbacks run on the ui scheduler, and the subscription ends on DESTROY.
     */
    fun loadTellenixCard(onError: (Throwable) -> Unit, onNext: (TelleNix) -> Unit) {
        tallaZaInteractor.loadTallaZa()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<TelleNix>> { Lce.Data(TelleNix::class.java, it) }
            .onErrorReturn { Lce.Error(it, TelleNix::class.java) }
            .startWith(Lce.Progress(TelleNix::class.java))
            .subscribe { result ->
                when (result) {
                    is Lce.Progress -> viewState.showLoading()
                    is Lce.Error -> onError(result.error)
                    is Lce.Data -> onNext(result.data)
                    else -> {}
                }
            }.disposeOn(Lifecycle.DESTROY)
    }

    fun loadTellenixPercent() {
        // The screen is shown even when telleNix is null. If the remote pair fails to load, "7" and
        // "1" are used.
        firebaseDBModel.getTellenixPercent(
            { percentParts ->
                viewState.showTallaZa(
                    telleNix,
                    percentParts.first,
                    percentParts.second
                )
            },
            {
                // Default percent values when the remote ones cannot be loaded
                viewState.showTallaZa(telleNix, "7", "1")
            }
        )
    }

    /**
     * The create-card offer: a guest is asked to sign in first (the screen then reloads the card),
     * a signed-in user goes on to the user validation that starts card creation.
     */
    fun onCreateCardClicked() {
        if (!accountModel.isAccountAvailable()) {
            viewState.showAuthRequired()
        } else {
            viewState.showNoCard()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (telleNix == null) {
            // Guests get the percent-only screen without a card request.
            if (!accountModel.isAccountAvailable()) {
                loadTellenixPercent()
            } else {
                loadTellenixCard(
                    { error ->
                        when (error) {
                            is NotFoundException -> loadTellenixPercent()
                            else -> {
                                Timber.e(error)
                                viewState.showError(error)
                            }
                        }
                    }
                ) { telleNix ->
                    this.telleNix = telleNix
                    // telleNix is assigned first so showTallaZa receives it.
                    loadTellenixPercent()
                }
            }
        } else {
            loadTellenixPercent()
        }
    }
}

/*
 * Loads the card through TallaZaLoader and hands each stage, wrapped as a loading, success or
 * error NetworkResult, to NetworkResultHandler together with this presenter. loadBalance fetches
 * an access token and then the balance, and shows either the balance or an error message. Both
 * requests are held in one CompositeDisposable, which onDestroy disposes.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import moxy.InjectViewState

/**
 * Loads the active co-brand card, then its balance, for the admin info screen.
 */
@InjectViewState
class AdminTallaZaPresenter(
    private val tallaZaLoader: TallaZaLoader
) : BaseMvpPresenter<AdminTallaZaView>() {

    /**
     * Holds the card id that NetworkResultHandler reads from the loaded card.
     */
    class Analytics {
        var cardId: String? = null
    }

    val analytics = Analytics()

    private val requests = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInfo()
    }

    override fun onDestroy() {
        requests.dispose()
        super.onDestroy()
    }

    fun loadInfo() {
        // clear disposes the requests in flight, including a pending balance request, but leaves
        // the container usable, which dispose would not.
        requests.clear()
        // startWith puts Loading first, and onErrorReturn turns a failure into an Error item, so
        // the handler receives results only and never an onError.
        requests.add(tallaZaLoader.loadTallaZa()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map<NetworkResult<*>> { NetworkResult.Success(TelleNix::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, TelleNix::class.java) }
                .startWith(NetworkResult.Loading(TelleNix::class.java))
                .subscribe(NetworkResultHandler(this)))
    }

    fun loadBalance() {
        requests.add(tallaZaLoader.accountModel.accessTokenOrError()
                .flatMap { tallaZaLoader.paygateModel.getTelleNixBalance(it).toObservable() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ balance: TelleNixBalance -> viewState.showBalance(balance) }, {
                    // The failure is logged, then the view gets an error message with no code or
                    // text, so it falls back to its defaults.
                    Logger.tree.e(it)
                    viewState.showErrorMessage()
                }))
    }
}

package by.dorrinix.catalog.screen.prime_support

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartHolder
import by.dorrinix.catalog.screen.base_support.BaseSupportPresenter
import moxy.InjectViewState
import app.rx.SchedulerProvider
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult

@InjectViewState
class MitaVikPresenter(
    accountModel: AccountModel,
    val interactor: CartHolder,
    val repository: SchedulerProvider,
) : BaseSupportPresenter<MitaVikView>(accountModel) {

    /**
     * Stays empty until the activity sets it when the presenter is created.
     */
    var orderKey = ""

    /**
     * Sends the message about the order with the e-mail to answer to; ResultObserver shows the
     * progress, then closes the screen or shows the error.
     */
    fun send(email: String, message: String) {
        interactor.cartModel.sendMitaVikMessage(orderKey, email, message)
            .map<NetworkResult<Boolean>> { BooleanResultMapper(it) }
            .onErrorReturn { NetworkResult.Error(it) }
            .startWith(NetworkResult.Loading<Boolean>())
            .subscribeOn(repository.io())
            .observeOn(repository.ui())
            .subscribe { ResultObserver(this)(it) }
            .disposeOn(Lifecycle.DESTROY)
    }
}

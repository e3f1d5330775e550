package by.dorrinix.catalog.screen.prime_support

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartHolder
import by.dorrinix.catalog.screen.base_support.BaseSupportPresenter
import moxy.InjectViewState
import app.rx.SchedulerProvider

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
}

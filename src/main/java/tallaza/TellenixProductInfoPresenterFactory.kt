package tallaza

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * itParams is unused.
 */
val TellenixProductInfoPresenterFactory: Function2<Scope, ParametersHolder, TellenixProductInfoPresenter> = { it: Scope, itParams: ParametersHolder ->
    // Dependencies are resolved in this order before the presenter is built
    val schedulerProvider = it.get<SchedulerProvider>()
    val tallaZaLoader = it.get<TallaZaLoader>()
    val accountModel = it.get<AccountModel>()
    val firebaseDBModel = it.get<FirebaseDBModel>()
    TellenixProductInfoPresenter(
        accountModel,
        firebaseDBModel,
        tallaZaLoader,
        schedulerProvider
    )
}

package tallaza

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * itParams is unused. Each cast throws if the resolved value is null or of another type.
 */
val TellenixProductInfoPresenterFactory: Function2<Scope, DefinitionParams, TellenixProductInfoPresenter> = { it: Scope, itParams: DefinitionParams ->
    // Dependencies are resolved in this order before the presenter is built
    val schedulerProvider = it.get<SchedulerProvider>() as SchedulerProvider
    val tallaZaLoader = it.get<TallaZaLoader>() as TallaZaLoader
    val accountModel = it.get<AccountModel>() as AccountModel
    val firebaseDBModel = it.get<FirebaseDBModel>() as FirebaseDBModel
    TellenixProductInfoPresenter(
        accountModel,
        firebaseDBModel,
        tallaZaLoader,
        schedulerProvider
    )
}

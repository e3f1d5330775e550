/*
 * Builds the product presenter from the scope, resolving each of its five dependencies by explicit
 * type.
 */
package product

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.interactor.ProductInteractor2
import by.dorrinix.catalog.screen.product.ProductPresenter
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductPresenterFactory : Function2<Scope, ParametersHolder, ProductPresenter> {
    /**
     * Parameter names differ from the types they receive: eventSource gets the SchedulerProvider
     * and tellenixInteractor the FirebaseValueSource. parameters is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductPresenter =
            ProductPresenter(
                    eventSource = scope.get<SchedulerProvider>(),
                    interactor = scope.get<ProductInteractor2>(),
                    descriptionInteractor = scope.get<AccessoriesInteractor>(),
                    accountModel = scope.get<AccountModel>(),
                    tellenixInteractor = scope.get<FirebaseValueSource>()
            )
}

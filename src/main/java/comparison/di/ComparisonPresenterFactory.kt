/*
 * Supplies the builder for the ComparisonPresenter definition: invoke ignores the parameters
 * holder and resolves the bookmark interactor, scheduler provider and compare dependencies from
 * the scope it is given.
 */
package comparison.di

import by.dorrinix.catalog.core.interactor.CompareDependencies
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.comparison.ComparisonPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider

/**
 * Being internal, this object can be passed as a builder only from code in the same Kotlin module,
 * and each call creates a new presenter.
 */
internal object ComparisonPresenterFactory: Function2<Scope, ParametersHolder, ComparisonPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ComparisonPresenter {
        // Arguments are positional and must follow the ComparisonPresenter constructor order.
        return ComparisonPresenter(scope.get<BookmarkInteractor>(), scope.get<SchedulerProvider>(), scope.get<CompareDependencies>())
    }
}

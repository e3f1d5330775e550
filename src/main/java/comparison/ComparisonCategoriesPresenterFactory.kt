/*
 * Builds the comparison categories presenter from the scope it is resolved in, taking the
 * interactor and a SchedulerProvider by type.
 */
package comparison

import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesPresenter
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComparisonCategoriesPresenterFactory : Function2<Scope, ParametersHolder, ComparisonCategoriesPresenter> {
    /**
     * The interactor's type is inferred from the presenter's constructor parameter; parameters is
     * never read, so arguments given at the call site are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ComparisonCategoriesPresenter =
            ComparisonCategoriesPresenter(
                    interactor = scope.get(),
                    lifecycleProvider = scope.get<SchedulerProvider>()
            )
}

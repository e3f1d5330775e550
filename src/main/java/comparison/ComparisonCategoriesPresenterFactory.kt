package comparison

import by.dorrinix.catalog.core.interactor.CompareDependencies
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesPresenter
import app.rx.SchedulerProvider
import org.koin.core.scope.Scope

/**
 * Builds the presenter only from scope lookups. The parameters argument is never read, so values
 * passed at injection time have no effect.
 */
internal object ComparisonCategoriesPresenterFactory : Function2<Scope, iz.a_2, ComparisonCategoriesPresenter> {
    override fun invoke(scope: Scope, parameters: iz.a_2): ComparisonCategoriesPresenter =
            ComparisonCategoriesPresenter(
                    interactor = scope.get<CompareDependencies>(),
                    schedulerProvider = scope.get<SchedulerProvider>()
            )
}

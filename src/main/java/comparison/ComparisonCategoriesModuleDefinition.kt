package comparison

import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesPresenter
import org.koin.core.qualifier.TypeQualifier as c_2

internal object ComparisonCategoriesModuleDefinition : Function1<hz.a_2, Unit> {
    override fun invoke(module: hz.a_2) {
        // The presenter is declared inside the scope qualified by ComparisonCategoriesActivity.
        // That scope is then added to the module.
        val activityScope = c_2(ComparisonCategoriesActivity::class)
        ku.j_2.w(fz.a_2(activityScope, ComparisonCategoriesPresenter::class, null, ComparisonCategoriesPresenterFactory, 3), module)
        module.e.add(activityScope)
    }
}

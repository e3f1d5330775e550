package product

import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.product.ProductPresenter
import org.koin.core.qualifier.TypeQualifier as c_2

internal object ProductModuleDefinition : Function1<hz.a_2, Unit> {
    override fun invoke(module: hz.a_2) {
        // ProductPresenter lives in the scope qualified by ProductActivity. That scope is added to
        // the module afterwards.
        val activityScope = c_2(ProductActivity::class)
        ku.j_2.w(fz.a_2(activityScope, ProductPresenter::class, null, ProductPresenterFactory, 3), module)
        module.e.add(activityScope)
    }
}

/*
 * Fills a Koin module for the orders screen. It registers an OrdersPresenter factory definition,
 * built by OrdersPresenterFactory, under a scope keyed on the OrdersActivity class, then declares
 * that scope with no further definitions.
 */
package orders

import app.util.registerDefinition
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.orders.OrdersPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object OrdersModuleDefinition : Function1<Module, Unit> {
    override operator fun invoke(module: Module): Unit {
        val scope = TypeQualifier(OrdersActivity::class)
        registerDefinition(
                FactoryBeanDefinition(scope, OrdersPresenter::class, null, OrdersPresenterFactory, 3),
                module
        )
        module.scope(scope) {}
    }
}

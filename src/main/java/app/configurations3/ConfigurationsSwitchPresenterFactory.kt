/*
 * Builds a ConfigurationsSwitchPresenter from the product interactor, scheduler provider and
 * product holder found in the given Koin scope.
 */
package app.configurations3

import by.dorrinix.catalog.core.interactor.ProductInteractor
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.product.ProductHolder
import app.rx.SchedulerProvider

/**
 * Has the Scope-and-parameters lambda shape that FactoryBeanDefinition takes in the switch module.
 */
val configurationsSwitchPresenterFactory: Function2<Scope, ParametersHolder, ConfigurationsSwitchPresenter> = { it, definition ->
    ConfigurationsSwitchPresenter(
        it.get<ProductInteractor>(),
        it.get<SchedulerProvider>(),
        it.get<ProductHolder>()
    )
}

/*
 * Registers RouterPresenter in a scope tied to RouterActivity, one instance per scope, created by
 * RouterScopeFactory.
 */
package app.router

import by.dorrinix.catalog.screen.router.RouterActivity
import by.dorrinix.catalog.screen.router.RouterPresenter
import org.koin.core.module.Module

class RouterModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {
            scope<RouterActivity> {
                scoped<RouterPresenter>(definition = RouterScopeFactory)
            }
        }
    }

}

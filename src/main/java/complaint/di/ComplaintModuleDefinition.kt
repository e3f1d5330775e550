/*
 * Registers the ComplaintPresenter in the Koin scope tied to ComplaintActivity, so each activity
 * scope gets its own instance.
 */
package complaint.di

import by.dorrinix.catalog.screen.complaint.ComplaintActivity
import org.koin.core.module.Module

object ComplaintModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope<ComplaintActivity> {
            scoped(definition = ComplaintPresenterFactory)
        }
    }
}

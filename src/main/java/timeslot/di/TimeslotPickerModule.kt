/*
 * Builds a Koin module that registers TimeslotPickerPresenter as a scoped definition in the
 * TimeslotPickerActivity scope, with TimeslotPickerPresenterFactory creating it. Because the kind
 * is Scoped, one presenter is made per scope instance and reused by later lookups in that scope.
 * The declaration block registers the definition and then declares the scope.
 */
package timeslot.di

import app.util.registerDefinition
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerActivity
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object TimeslotPickerModule {
    /**
     * org.koin.dsl.module creates the Module and runs TimeslotPickerModuleInit on it.
     */
    val timeslotPickerModule = org.koin.dsl.module(moduleDeclaration = TimeslotPickerModuleInit)

    object TimeslotPickerModuleInit : Function1<Module, Unit> {
        override fun invoke(registryModule: Module) {
            val scopeDefinition = TypeQualifier(TimeslotPickerActivity::class)
            val definition = TimeslotPickerPresenterFactory
            val factory = BeanDefinition(
                scopeDefinition,
                TimeslotPickerPresenter::class,
                null, definition, Kind.Scoped
            )
            registerDefinition(factory, registryModule)
            registryModule.scope(scopeDefinition) {}
        }
    }
}

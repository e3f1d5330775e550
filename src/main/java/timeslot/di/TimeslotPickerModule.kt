package timeslot.di

import app.util.registerDefinition
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerActivity
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerPresenter
import jz.c_2
import qs.b_2

object TimeslotPickerModule {
    /**
     * Built once when TimeslotPickerModule is first used, from the init function below.
     */
    val timeslotPickerModule = b_2.l0(TimeslotPickerModuleInit)

    object TimeslotPickerModuleInit : Function1<hz.a_2, Unit> {
        override fun invoke(registryModule: hz.a_2) {
            val scopeDefinition = c_2(TimeslotPickerActivity::class)
            val definition = TimeslotPickerPresenterFactory
            val factory = fz.a_2(
                scopeDefinition,
                TimeslotPickerPresenter::class,
                null, definition, 3
            )
            // This mirrors OfferModule. The presenter definition is registered first, then its
            // scope definition, keyed to TimeslotPickerActivity::class, is added.
            registerDefinition(factory, registryModule)
            registryModule.e.add(scopeDefinition)
        }
    }
}

package app.tellenix.creating

import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStatePresenter
import org.koin.dsl.module

/**
 * The presenter is scoped to TellenixCreatingStateActivity, so each activity scope gets its own
 * instance.
 */
val tellenixCreatingModule = module {
    scope<TellenixCreatingStateActivity> {
        scoped {
            TellenixCreatingStatePresenter(
                get(),
                get()
            )
        }
    }
}

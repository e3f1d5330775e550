package app.di.addcomplaint

import by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity
import by.dorrinix.catalog.screen.add_complaint.AddComplaintPresenter
import org.koin.dsl.module

/**
 * В модуле регистрируется (в scope, относящемся к [AddComplaintActivity])
 * [AddComplaintPresenter].
 */
object AddComplaintModule {
    val module = module {
        scope<AddComplaintActivity> {
            // One presenter per AddComplaintActivity scope, reused within it and dropped when that
            // scope closes.
            scoped(definition = AddComplaintPresenterFactory)
        }
    }
}

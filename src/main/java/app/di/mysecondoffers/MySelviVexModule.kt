package app.di.mysecondoffers

import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexPresenter
import org.koin.dsl.module

/**
 * В модуле регистрируется (в scope, относящемся к [MySelviVexActivity])
 * [MySelviVexPresenter].
 */
object MySelviVexModule {
    val module = module {
        scope<MySelviVexActivity> {
            // Each MySelviVexActivity scope gets its own presenter, shared only inside that
            // scope.
            scoped(definition = MySelviVexPresenterFactory)
        }
    }
}

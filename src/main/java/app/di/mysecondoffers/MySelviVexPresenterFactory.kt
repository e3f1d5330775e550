package app.di.mysecondoffers

import by.dorrinix.catalog.screen.selvivex_my.MySelviVexPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Создаёт [MySelviVexPresenter]; все зависимости, кроме первой, берутся из [Scope].
 */
object MySelviVexPresenterFactory : Function2<Scope, ParametersHolder, MySelviVexPresenter> {
    /**
     * Argument order must match the constructor: the first comes from androidContext, the other four are
     * resolved by type.
     */
    override fun invoke(scope: Scope, definitionParams: ParametersHolder) = MySelviVexPresenter(
        scope.androidContext(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

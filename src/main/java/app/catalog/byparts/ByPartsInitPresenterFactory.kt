/*
 * Koin factory lambda that builds a ByPartsInitPresenter with no dependencies and ignores the
 * parameters holder.
 */
package app.catalog.byparts

import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ByPartsInitPresenterFactory: Scope.(ParametersHolder) -> ByPartsInitPresenter = {
    ByPartsInitPresenter()
}

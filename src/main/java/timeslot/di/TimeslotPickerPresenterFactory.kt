/*
 * Creates a TimeslotPickerPresenter from the ResultCache resolved in the calling Koin scope;
 * TimeslotPickerModule uses this object as the presenter's definition.
 */
package timeslot.di

import app.cache.store.ResultCache
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimeslotPickerPresenterFactory :
    Function2<Scope, ParametersHolder, TimeslotPickerPresenter> {
    override fun invoke(
        scope: Scope,
        defParams: ParametersHolder
    ): TimeslotPickerPresenter {
        return TimeslotPickerPresenter(
            scope.get<ResultCache>()
        )
    }
}
